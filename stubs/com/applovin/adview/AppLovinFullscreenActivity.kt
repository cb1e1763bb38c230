// Stands in for AppLovin's AppLovinFullscreenActivity (not served) with the static WorkRunnable's
// type 17 calls. It does nothing.
package com.applovin.adview

class AppLovinFullscreenActivity {
    companion object {
        fun a(activity: AppLovinFullscreenActivity) {}
    }
}
