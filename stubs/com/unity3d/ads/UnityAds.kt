// Stands in for the Unity Ads SDK's public types (not served) that DispatchRunnable casts to.
package com.unity3d.ads

class UnityAds {
    enum class UnityAdsLoadError

    enum class UnityAdsInitializationError
}

interface IUnityAdsInitializationListener
