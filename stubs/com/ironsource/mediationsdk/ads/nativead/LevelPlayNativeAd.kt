// Stands in for the IronSource mediation SDK's LevelPlayNativeAd (not served) with the static
// WorkRunnable's type 1 calls. It does nothing.
package com.ironsource.mediationsdk.ads.nativead

class LevelPlayNativeAd {
    companion object {
        fun c(ad: LevelPlayNativeAd) {}
    }
}
