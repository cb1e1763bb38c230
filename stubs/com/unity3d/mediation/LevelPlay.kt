// Stands in for the Unity LevelPlay mediation SDK's public types (not served) that DispatchRunnable
// casts to.
package com.unity3d.mediation

class LevelPlayAdError

class LevelPlayAdInfo

class LevelPlayInitRequest

interface LevelPlayInitListener
