/*
 * Wraps a MAX interstitial as an activity ad. load creates a new MaxInterstitialAd, listens
 * through MultiModeAdListener and arms a timeout. show re-points the same SDK object at a
 * show-phase listener and a revenue callback, then shows it in the given activity. The public
 * hasClickAd and isShowing fields back the overridden getters and can be set from outside this
 * class, which is how listener code can update them.
 */
package com.seldevio.ads.max

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import ads.unit.ActivityAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd
import util.LoadState
import ads.model.AdCallback
import ads.model.AdUnit
import ads.model.LoadOptions
import ads.model.ShowOptions
import ads.registry.AdRegistry
import app.ads.listeners.MultiModeAdListener
import app.support2.AppUtils
import java.util.HashMap

/** @noinspection unused*/
@Keep
class MaxShortInterstitialAd(adUnit: AdUnit) : ActivityAd(adUnit) {
    private var srcAd: MaxInterstitialAd? = null

    @JvmField
    var hasClickAd: Boolean = false
    @JvmField
    var isShowing: Boolean = false

    /**
     * A main-thread handler whose pending callbacks destroy clears before releasing the SDK ad.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun destroy() {
        handler.removeCallbacksAndMessages(null)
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

    override fun load(
        options: LoadOptions?,
        timeout: Long
    ) {
        log("load, timeout = " + timeout)
        // A ready ad counts as an immediate success, so no second request is made.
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
        // Each load after the early returns builds a fresh SDK object and replaces srcAd, so
        // isReady reflects only the newest request.
        val srcAd = MaxInterstitialAd(adUnit.unitId, context)
        this.srcAd = srcAd
        srcAd.setListener(MultiModeAdListener(this, loadStart, options, 1))
        AdRegistry.listener?.onAdStartLoad(this.adUnit, scenesId)
        log("load start")
        this.srcAd?.loadAd()
        isTimeout = false
        // Only one timeout is pending at a time; it marks isTimeout and reports failure if it
        // fires before being removed.
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.postDelayed({
            log("load timeout")
            isTimeout = true
            options?.onLoadFailed("load time out", false)
        }, timeout)
    }

    fun show(activity: Activity, adCallback: AdCallback?) {
        // Shows with no extra ad values and no show options.
        show(activity, null, null, adCallback)
    }

    /**
     * Registers adCallback before the readiness check, so a not-ready failure reaches it too.
     */
    override fun show(activity: Activity, adValue: HashMap<String, String>?, options: ShowOptions?, adCallback: AdCallback?) {
        log("show")
        addFullscreenDisplayCallback(adCallback)
        if (!isReady()) {
            log("show, ad is not ready, callback show failed")
            callbackShowFailed("ad is not ready")
            return
        }
        this.srcAd?.setRevenueListener{ ad: MaxAd ->
            AdRegistry.listener?.onPaid(this@MaxShortInterstitialAd.adUnit, scenesId, AppUtils.toAdInfo(ad))
        }
        // The caller's extra ad values go to the show-phase listener, which replaces the load
        // listener set in load.
        this.srcAd?.setListener(MultiModeAdListener(this, adValue))
        log("show, start")
        try {
            // Exceptions from showAd become a show failure with an empty reason.
            this.srcAd?.showAd(activity)
        } catch (e: Exception) {
            callbackShowFailed("")
        }
    }
}
