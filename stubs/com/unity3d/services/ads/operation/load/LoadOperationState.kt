// Stands in for a Unity Ads SDK internal with the static DispatchRunnable calls. It does nothing.
package com.unity3d.services.ads.operation.load

import com.unity3d.ads.UnityAds

class LoadOperationState {
    companion object {
        fun b(state: LoadOperationState?, error: UnityAds.UnityAdsLoadError?, placementId: String?) {}
    }
}
