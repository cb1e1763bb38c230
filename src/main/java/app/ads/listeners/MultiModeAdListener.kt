/*
 * Handles MAX load and show events for fullscreen ads, and mode picks the branch. Modes 0 and 1
 * act only on load results, and mode 2 acts only on display, click, hide and show failure. Every
 * other combination falls through to BaseAdListener. A load result is dropped once the ad's
 * timeout flag is set. Otherwise it reaches analytics and the LoadOptions passed as extra, and
 * then the timeout state is cleared.
 */
package app.ads.listeners

import ads.model.LoadOptions
import ads.registry.AdRegistry
import ads.unit.FullscreenAd
import app.support2.toAdInfo
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.seldevio.ads.max.MaxShortAppOpenAd
import com.seldevio.ads.max.MaxShortInterstitialAd
import util.LoadState

/**
 * Serves three roles, picked by [mode]: 0 loads an app-open ad, 1 loads an interstitial,
 * 2 follows an interstitial while it is shown.
 */
class MultiModeAdListener(val shortAd: FullscreenAd, loadStart: Long, val extra: Any?, val mode: Int) : BaseAdListener() {
    /**
     * Show-time constructor: loadStart is 0 and mode is 2, so extra is the report map later handed
     * to reportAdEvent.
     */
    constructor(shortAd: MaxShortInterstitialAd, extra: HashMap<String, String>?) : this(shortAd, 0, extra, 2)

    /**
     * Modes 0 and 1 differ only in the cast on shortAd. A FullscreenAd of the other subtype throws
     * ClassCastException.
     */
    override fun onAdLoaded(ad: MaxAd) {
        when (this.mode) {
            0 -> {
                val max = this.shortAd as MaxShortAppOpenAd
                max.log("load, onAdLoaded")
                // A set isTimeout means the load was already given up on. The late result is then
                // dropped without touching revenue, analytics or the callback.
                if (max.isTimeout) {
                    max.log("load, onAdLoaded, but current is timeout, return")
                    return
                }
                val adInfo = ad.toAdInfo()
                // Revenue is stored before onLoaded, so the callback can read it from the ad.
                max.revenue = adInfo.revenue
                max.log("load, onAdLoaded, adInfo = $adInfo")
                val listener4Analytics = AdRegistry.listener
                if (listener4Analytics != null) {
                    listener4Analytics.onAdLoaded(max.adUnit, max.scenesId, adInfo)
                }
                // In load modes extra must be null or a LoadOptions; any other type throws
                // ClassCastException.
                val callback = this.extra as LoadOptions?
                callback?.onLoaded(max)
                if (callback != null) {
                    LoadState.setLoaded(callback, true)
                }
                // removeCallbacksAndMessages(null) drops every post on timeoutHandler, so no
                // queued timeout can fire after this result.
                max.isTimeout = false
                max.timeoutHandler.removeCallbacksAndMessages(null)
            }

            1 -> {
                val maxShortInterstitialAd: MaxShortInterstitialAd = this.shortAd as MaxShortInterstitialAd
                maxShortInterstitialAd.log("load, onAdLoaded")
                if (maxShortInterstitialAd.isTimeout) {
                    maxShortInterstitialAd.log("load, onAdLoaded, but current is timeout, return")
                    return
                }
                val adInfo = ad.toAdInfo()
                maxShortInterstitialAd.revenue = adInfo.revenue
                maxShortInterstitialAd.log("load, onAdLoaded, adInfo = $adInfo")
                val listener4Analytics = AdRegistry.listener
                if (listener4Analytics != null) {
                    listener4Analytics.onAdLoaded(maxShortInterstitialAd.adUnit, maxShortInterstitialAd.scenesId, adInfo)
                }
                // Same steps as mode 0, applied to an interstitial.
                val callback = this.extra as LoadOptions?
                callback?.onLoaded(maxShortInterstitialAd)
                if (callback != null) {
                    LoadState.setLoaded(callback, true)
                }
                maxShortInterstitialAd.isTimeout = false
                maxShortInterstitialAd.timeoutHandler.removeCallbacksAndMessages(null)
            }

            else -> super.onAdLoaded(ad)
        }
    }

    /**
     * Mirrors onAdLoaded, with stale results dropped the same way. On failure no revenue is stored
     * and LoadState is not marked.
     */
    override fun onAdLoadFailed(placementId: String, error: MaxError) {
        when (this.mode) {
            0 -> {
                val max = this.shortAd as MaxShortAppOpenAd
                max.log("load, onAdLoadFailed, error = $error")
                if (max.isTimeout) {
                    max.log("load, onAdLoadFailed, but current is timeout, return")
                    return
                }
                val listener4Analytics = AdRegistry.listener
                if (listener4Analytics != null) {
                    listener4Analytics.reportAdLoadError(max.adUnit, max.scenesId, error.code, error.message)
                }
                val callback = this.extra as LoadOptions?
                callback?.onLoadFailed(error.message, false)
                max.isTimeout = false
                max.timeoutHandler.removeCallbacksAndMessages(null)
            }

            1 -> {
                val maxShortInterstitialAd: MaxShortInterstitialAd = this.shortAd as MaxShortInterstitialAd
                maxShortInterstitialAd.log("load, onAdLoadFailed, error = $error")
                if (maxShortInterstitialAd.isTimeout) {
                    maxShortInterstitialAd.log("load, onAdLoadFailed, but current is timeout, return")
                    return
                }
                val listener4Analytics = AdRegistry.listener
                if (listener4Analytics != null) {
                    listener4Analytics.reportAdLoadError(maxShortInterstitialAd.adUnit, maxShortInterstitialAd.scenesId, error.code, error.message)
                }
                val callback = this.extra as LoadOptions?
                callback?.onLoadFailed(error.message, false)
                maxShortInterstitialAd.isTimeout = false
                maxShortInterstitialAd.timeoutHandler.removeCallbacksAndMessages(null)
            }

            else -> super.onAdLoadFailed(placementId, error)
        }
    }

    /**
     * Only mode 2 handles a show failure; the load modes defer to the base class.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        if (this.mode != 2) {
            super.onAdDisplayFailed(ad, error)
            return
        }
        val maxShortInterstitialAd: MaxShortInterstitialAd = this.shortAd as MaxShortInterstitialAd
        maxShortInterstitialAd.log("show, onAdDisplayFailed, error = " + error.message)
        maxShortInterstitialAd.isShowing = false
        // hasClickAd is reset on display, hide and show failure and set only by a click. It is
        // therefore true only between a click and the end of that show.
        maxShortInterstitialAd.hasClickAd = false
        // The failure callback runs before analytics and destroy, the same order AppOpenAdListener
        // uses.
        maxShortInterstitialAd.callbackShowFailed(error.message)
        val analyticsListener = AdRegistry.listener
        if (analyticsListener != null) {
            analyticsListener.reportAdShowError(maxShortInterstitialAd.adUnit, maxShortInterstitialAd.scenesId, ad.toAdInfo(), error.code, error.message)
        }
        maxShortInterstitialAd.destroy()
        // The registry is looked up by placement, so the 1000 ms delayed release targets whichever
        // ad is currently held there.
        val current = AdRegistry.getAd(maxShortInterstitialAd.placement)
        if (current != null) {
            current.releaseDelayed(maxShortInterstitialAd.scenesId, 1000L, true)
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        when (this.mode) {
            2 -> {
                val maxShortInterstitialAd: MaxShortInterstitialAd = this.shortAd as MaxShortInterstitialAd
                maxShortInterstitialAd.log("show, onAdDisplayed")
                maxShortInterstitialAd.isShowing = true
                maxShortInterstitialAd.hasClickAd = false
                val listener4Analytics = AdRegistry.listener
                if (listener4Analytics != null) {
                    // The cast checks only that extra is a HashMap or null; the key and value
                    // types are not verified at runtime.
                    listener4Analytics.reportAdEvent(maxShortInterstitialAd.adUnit, true, this.extra as HashMap<String, String>?, maxShortInterstitialAd.scenesId, ad.toAdInfo())
                }
                maxShortInterstitialAd.callbackShown()
            }

            else -> super.onAdDisplayed(ad)
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        if (mode != 2) {
            super.onAdClicked(ad)
            return
        }

        val interstitial = shortAd as MaxShortInterstitialAd
        interstitial.log("show, onAdClicked")
        // Cleared again on hide, so the flag never carries into the next show.
        interstitial.hasClickAd = true
        AdRegistry.listener?.trackAdClick(interstitial.adUnit, interstitial.scenesId, ad.toAdInfo())
        interstitial.callbackClick()
    }

    override fun onAdHidden(ad: MaxAd) {
        when (this.mode) {
            2 -> {
                val maxShortInterstitialAd: MaxShortInterstitialAd = this.shortAd as MaxShortInterstitialAd
                maxShortInterstitialAd.log("show, onAdHidden")
                maxShortInterstitialAd.isShowing = false
                maxShortInterstitialAd.hasClickAd = false
                // The close callback runs before destroy, so the ad is still intact while callers
                // react.
                maxShortInterstitialAd.callbackClose()
                maxShortInterstitialAd.destroy()
                val current = AdRegistry.getAd(maxShortInterstitialAd.placement)
                if (current != null) {
                    current.releaseDelayed(maxShortInterstitialAd.scenesId, 1000L, true)
                }
            }

            else -> super.onAdHidden(ad)
        }
    }
}
