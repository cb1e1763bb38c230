/*
 * Receives load results and clicks for one MaxShortNativeAd. A result that arrives after isTimeout
 * is set is logged and ignored. On success, any native ad the wrapper already holds is destroyed
 * through its loader, and the new MaxAd becomes srcNativeAd. Revenue and analytics are then
 * recorded and the callback is told. Success and failure both end by clearing the timeout flag and
 * every message pending on timeoutHandler.
 */
package app.ads.listeners

import ads.model.LoadOptions
import ads.registry.AdRegistry
import app.support2.toAdInfo
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.seldevio.ads.max.MaxShortNativeAd
import util.LoadState

/**
 * Load listener for a native ad.
 */
class NativeAdListener(val nativeAd: MaxShortNativeAd, loadStart: Long, callback: LoadOptions?) : MaxNativeAdListener() {
    /**
     * May be null. Results then reach only analytics and the wrapper, and LoadState is not marked.
     */
    val callback: LoadOptions?

    init {
        this.callback = callback
    }

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        nativeAd.log("load, onAdLoaded, nativeAdView = $nativeAdView")
        if (nativeAd.isTimeout) {
            nativeAd.log("load, onAdLoaded, but current is timeout, return")
            return
        }
        // The previous ad is released through the loader before the srcNativeAd reference is
        // overwritten below. A null loader skips this release.
        if (nativeAd.srcNativeAd != null) {
            val adLoader = nativeAd.nativeAdLoader
            adLoader?.destroy(nativeAd.srcNativeAd)
        }
        val adInfo = ad.toAdInfo()
        nativeAd.revenue = adInfo.revenue
        nativeAd.log("load, onAdLoaded, adInfo = $adInfo")
        val listener4Analytics = AdRegistry.listener
        if (listener4Analytics != null) {
            listener4Analytics.onAdLoaded(nativeAd.adUnit, nativeAd.scenesId, adInfo)
        }
        // Stored before onLoaded, so the callback sees the new ad on the wrapper.
        nativeAd.srcNativeAd = ad
        callback?.onLoaded(nativeAd)
        if (callback != null) {
            LoadState.setLoaded(callback, true)
        }
        nativeAd.isTimeout = false
        nativeAd.timeoutHandler.removeCallbacksAndMessages(null)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        nativeAd.log("load, onAdLoadFailed, error = $error")
        if (nativeAd.isTimeout) {
            nativeAd.log("load, onAdLoadFailed, but current is timeout, return")
            return
        }
        // Failure stores nothing on the wrapper and marks no LoadState, only reporting and
        // notifying.
        AdRegistry.listener?.reportAdLoadError(nativeAd.adUnit, nativeAd.scenesId, error.code, error.message)
        callback?.onLoadFailed(error.message, false)
        nativeAd.isTimeout = false
        nativeAd.timeoutHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Clicks go only to analytics; no show callback is invoked here.
     */
    override fun onNativeAdClicked(ad: MaxAd) {
        nativeAd.log("show, onAdClicked")
        AdRegistry.listener?.trackAdClick(nativeAd.adUnit, nativeAd.scenesId, ad.toAdInfo())
        if (nativeAd.displayCallback != null) {
            // the display callback is not notified of clicks
        }
    }
}
