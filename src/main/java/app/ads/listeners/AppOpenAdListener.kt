/*
 * Handles the show-time events of one app-open ad. The ad's isShowing flag follows what is on
 * screen, and display, show failure and click are reported to the AdRegistry analytics listener
 * when one is set. Each event is then passed to the ad's own callbacks. Both ending events,
 * display failure and hide, destroy the ad and ask the registry for a delayed release.
 */
package app.ads.listeners

import ads.registry.AdRegistry
import app.support2.toAdInfo
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.seldevio.ads.max.MaxShortAppOpenAd

class AppOpenAdListener(val appOpenAd: MaxShortAppOpenAd) : BaseAdListener() {
    override fun onAdDisplayed(ad: MaxAd) {
        appOpenAd.isShowing = true
        appOpenAd.log("show, onAdDisplayed")
        AdRegistry.listener?.reportAdEvent(appOpenAd.adUnit, true, null, appOpenAd.scenesId, ad.toAdInfo())
        appOpenAd.callbackShown()
    }

    /**
     * Unlike onAdHidden, the failure callback runs before analytics is told, and no close callback
     * is sent.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        appOpenAd.isShowing = false
        appOpenAd.log("show, onAdDisplayFailed, error = " + error.message)
        appOpenAd.callbackShowFailed(error.message)
        val listener4Analytics = AdRegistry.listener
        if (listener4Analytics != null) {
            listener4Analytics.reportAdShowError(appOpenAd.adUnit, appOpenAd.scenesId, ad.toAdInfo(), error.code, error.message)
        }
        appOpenAd.destroy()
        // The lookup is by placement, not by this instance, so the ad released after 1000 ms need
        // not be appOpenAd itself.
        val current = AdRegistry.getAd(appOpenAd.placement)
        if (current != null) {
            current.releaseDelayed(appOpenAd.scenesId, 1000L, true)
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        appOpenAd.isShowing = false
        appOpenAd.log("show, onAdHidden")
        appOpenAd.callbackClose()
        appOpenAd.destroy()
        val current = AdRegistry.getAd(appOpenAd.placement)
        if (current != null) {
            current.releaseDelayed(appOpenAd.scenesId, 1000L, true)
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        appOpenAd.log("show, onAdClicked")
        AdRegistry.listener?.trackAdClick(appOpenAd.adUnit, appOpenAd.scenesId, ad.toAdInfo())
        appOpenAd.callbackClick()
    }
}
