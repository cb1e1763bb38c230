/*
 * Wraps a MAX rewarded ad as an activity ad with a boolean result. load gets the SDK's rewarded
 * instance for the unit id, listens through RewardAdListener and arms a timeout. show registers
 * the caller's callback, attaches a revenue callback and RewardShowListener with the remainAd
 * flag, then shows in the given activity. The public hasClickAd and isShowing fields back the
 * overridden getters.
 */
package com.seldevio.ads.max

import android.app.Activity
import androidx.annotation.Keep
import ads.unit.ActivityBooleanAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxRewardedAd
import util.LoadState
import ads.model.AdCallback
import ads.model.AdUnit
import ads.model.LoadOptions
import ads.model.ShowExtras
import ads.registry.AdRegistry
import app.ads.listeners.RewardAdListener
import support.RewardShowListener
import app.support2.AppUtils

/** @noinspection unused*/
@Keep
class MaxShortRewardAd(adUnit: AdUnit) : ActivityBooleanAd(adUnit) {

    private var srcAd: MaxRewardedAd? = null


    @JvmField
    var hasClickAd: Boolean = false
    @JvmField
    var isShowing: Boolean = false

    override fun destroy() {
        super.destroy()
        log("destroy")
        srcAd?.destroy()
        srcAd = null
    }

    override fun hasClickAd(): Boolean {
        return hasClickAd
    }

    override fun isReady(): Boolean {
        return srcAd?.isReady ?: false
    }

    override fun isShowing(): Boolean {
        return isShowing
    }

    override fun load(options: LoadOptions?, timeout: Long) {
        log("load, timeout = " + timeout)
        // A ready ad is reported as an immediate success, so repeated loads issue no new request.
        if (isReady()) {
            log("load, ad is ready, callback success")
            options?.onLoadSuccess(this)
            options?.let { LoadState.setLoaded(it, true) }
            return
        }
        val context = AdRegistry.context
        if (context == null) {
            log("load, activity is null, callback failed")
            options?.onLoadFailed("Activity is null", false)
            return
        }
        val loadStart = System.currentTimeMillis()
        // Obtained with getInstance rather than constructed, unlike the interstitial and app-open
        // ads here.
        srcAd = MaxRewardedAd.getInstance(adUnit.unitId, context)
        srcAd?.setListener(RewardAdListener(this,loadStart,options))
        AdRegistry.listener?.onAdStartLoad(this.adUnit, scenesId)
        log("load start_id=" + adUnit.unitId)
        srcAd?.loadAd()
        isTimeout = false
        // Clears any earlier timeout so only this request's timeout can mark isTimeout and report
        // failure.
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.postDelayed({
            log("load timeout")
            isTimeout = true
            options?.onLoadFailed("load time out", false)
        }, timeout)
    }

    /**
     * Returns the inherited revenue value; nothing in this class assigns it.
     */
    override fun revenue(): Double {
        return revenue
    }

    override fun show(activity: Activity, remainAd: Boolean, callback: AdCallback?, showExtras: ShowExtras?){
        // showExtras is only written to the log; show does not use it otherwise.
        log("show ${ " adRewardCallback = " + showExtras}")
        // The callback is registered before the readiness check, so a not-ready failure reaches it
        // as well.
        addFullscreenDisplayCallback(callback)
        if (!isReady()) {
            log("show, ad is not ready, callback show failed")
            callbackShowFailed("ad is not ready")
            return
        }
        srcAd?.setRevenueListener{ ad: MaxAd ->
            AdRegistry.listener?.onPaid(this@MaxShortRewardAd.adUnit, scenesId, AppUtils.toAdInfo(ad))
        }
        // remainAd goes to RewardShowListener, which replaces the load listener for the show
        // phase.
        srcAd?.setListener(RewardShowListener(this,remainAd))
        log("show, start")
        try {
            // A throwing showAd is reported as a show failure with an empty reason.
            srcAd?.showAd(activity)
        } catch (e: Exception) {
            callbackShowFailed("")
        }
    }
}
