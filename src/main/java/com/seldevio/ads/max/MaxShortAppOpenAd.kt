/*
 * Wraps a MAX app-open ad as a fullscreen ad unit. load builds a new MaxAppOpenAd for the unit id,
 * attaches a load listener and arms a timeout. show then swaps in a display listener and a revenue
 * callback before showing. Load results go to LoadOptions and LoadState, while show failures go to
 * the display callbacks registered on the base class, so load must succeed before show.
 */
package com.seldevio.ads.max

import android.app.Activity
import androidx.annotation.Keep
import ads.unit.FullscreenAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAppOpenAd
import util.LoadState
import ads.model.AdCallback
import ads.model.AdUnit
import ads.model.LoadOptions
import ads.registry.AdRegistry
import app.ads.listeners.AppOpenAdListener
import app.ads.listeners.MultiModeAdListener
import app.support2.AppUtils

/** @noinspection unused*/
@Keep
class MaxShortAppOpenAd(adUnit: AdUnit) : FullscreenAd(adUnit) {
    /**
     * Set only by load once a context exists, and cleared by destroy; while null, isReady is
     * false.
     */
    private var srcAd: MaxAppOpenAd? = null

    @JvmField
    var isShowing: Boolean = false
    override fun destroy() {
        super.destroy()
        log("destroy")
        srcAd?.destroy()
        srcAd = null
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
        // A ready ad is reported as loaded at once and is not replaced by a new request.
        if (isReady()) {
            log("load, ad is ready, callback success")
            options?.onLoadSuccess(this)
            options?.let { LoadState.setLoaded(it, true) }
            return
        }
        val context = AdRegistry.context
        if (context == null) {
            log("load, context is null, return")
            options?.let { LoadState.setLoaded(it, false) }
            options?.onLoadFailed("context is null", false)
            return
        }
        val loadStart = System.currentTimeMillis()
        val srcAd = MaxAppOpenAd(adUnit.unitId, context)
        this.srcAd = srcAd
        srcAd.setListener(MultiModeAdListener(this, loadStart, options, 0))
        AdRegistry.listener?.onAdStartLoad(this.adUnit, scenesId)
        log("load start")
        this.srcAd?.loadAd()
        isTimeout = false
        // Drops the timeout from any earlier load, so only the latest request can time out; when
        // it fires it sets isTimeout and reports a load failure.
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.postDelayed({
            log("load timeout")
            isTimeout = true
            options?.onLoadFailed("load time out", false)
        }, timeout)
    }

    fun show(activity: Activity, adCallback: AdCallback?){
        log("show")
        addFullscreenDisplayCallback(adCallback)
        if (!isReady()) {
            log("show, ad is not ready, callback show failed")
            callbackShowFailed("ad is not ready")
            return
        }
        this.srcAd?.setRevenueListener{ ad: MaxAd ->
            AdRegistry.listener?.onPaid(this@MaxShortAppOpenAd.adUnit, scenesId, AppUtils.toAdInfo(ad))
        }
        // Replaces the load listener, so events from here on go to AppOpenAdListener.
        this.srcAd?.setListener(AppOpenAdListener(this))
        log("show, start")
        // A throwing showAd becomes a show failure with an empty reason.
        try {
            this.srcAd?.showAd()
        } catch (e: Exception) {
            callbackShowFailed("")
        }

    }
}
