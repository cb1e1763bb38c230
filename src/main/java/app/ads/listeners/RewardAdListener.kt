/*
 * Reports the load outcome of one MaxShortRewardAd. A result that arrives once isTimeout is set is
 * logged and ignored. Otherwise success records revenue, tells analytics, calls onLoaded and marks
 * LoadState, while failure reports the error and calls onLoadFailed. Either path then clears the
 * timeout flag and drops every message on timeoutHandler, so a pending timeout cannot fire later.
 * Show events are not overridden here.
 */
package app.ads.listeners

import ads.model.LoadOptions
import ads.registry.AdRegistry
import app.support2.toAdInfo
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.seldevio.ads.max.MaxShortRewardAd
import util.LoadState

/**
 * Load listener for a reward ad.
 */
class RewardAdListener(val rewardAd: MaxShortRewardAd, loadStart: Long, callback: LoadOptions?) : BaseRewardAdListener() {
    /**
     * May be null. Loads then still update revenue and analytics, but no LoadState is marked.
     */
    val callback: LoadOptions?

    init {
        this.callback = callback
    }

    override fun onAdLoaded(ad: MaxAd) {
        rewardAd.log("load, onAdLoaded")
        if (rewardAd.isTimeout) {
            rewardAd.log("load, onAdLoaded, but current is timeout, return")
            return
        }
        val adInfo = ad.toAdInfo()
        // Set before onLoaded, so the callback sees the revenue on the ad.
        rewardAd.revenue = adInfo.revenue
        rewardAd.log("load, onAdLoaded, adInfo = $adInfo")
        val listener4Analytics = AdRegistry.listener
        if (listener4Analytics != null) {
            listener4Analytics.onAdLoaded(rewardAd.adUnit, rewardAd.scenesId, adInfo)
        }
        callback?.onLoaded(rewardAd)
        if (callback != null) {
            LoadState.setLoaded(callback, true)
        }
        rewardAd.isTimeout = false
        rewardAd.timeoutHandler.removeCallbacksAndMessages(null)
    }

    override fun onAdLoadFailed(placementId: String, error: MaxError) {
        rewardAd.log("load, onAdLoadFailed, error = $error")
        if (rewardAd.isTimeout) {
            rewardAd.log("load, onAdLoadFailed, but current is timeout, return")
            return
        }
        AdRegistry.listener?.reportAdLoadError(rewardAd.adUnit, rewardAd.scenesId, error.code, error.message)
        // The error message is passed on with false as the second argument, the same value the
        // other load listeners pass.
        callback?.onLoadFailed(error.message, false)
        rewardAd.isTimeout = false
        rewardAd.timeoutHandler.removeCallbacksAndMessages(null)
    }
}
