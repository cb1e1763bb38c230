// Stands in for the Unity LevelPlay SDK's init request and listener (not served).
package com.unity3d.ironsourceads

class InitRequest

interface InitListener
