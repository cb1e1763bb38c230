/*
 * Loads a MAX native ad through MaxNativeAdLoader and renders it into a caller's container. load
 * only starts the request with a NativeAdListener, and it never assigns srcNativeAd. That field is
 * public and set outside this class, and readiness depends on it. The two show methods build a
 * view for a placement, render the loaded ad into it through the same loader and add it to the
 * container. They also attach an AttachStateListener, and callbackDisplay then reports the
 * impression once. destroy detaches the view and hands the ad back to the loader.
 */
package com.seldevio.ads.max

import android.view.ViewGroup
import androidx.annotation.Keep
import ads.unit.BaseAd
import ads.unit.PlacementRegistry
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import util.LoadState
import ads.model.AdUnit
import ads.model.DisplayCallback
import ads.model.LoadOptions
import ads.registry.AdRegistry
import app.ads.listeners.AttachStateListener
import app.ads.listeners.NativeAdListener
import app.ads.listeners.NativeAdViewFactory
import app.support2.AppUtils
import java.util.HashMap

/** @noinspection unused*/
@Keep
class MaxShortNativeAd(adUnit: AdUnit) : BaseAd(adUnit) {
    /**
     * The loaded ad; non-null means ready unless its inner native ad reports expired.
     */
    @JvmField
    var srcNativeAd: MaxAd? = null
    @JvmField
    var srcAd: MaxNativeAdView? = null
    @JvmField
    var nativeAdLoader: MaxNativeAdLoader? = null

    /**
     * One-shot guard so repeated calls, such as several attach events, report the display only
     * once.
     */
    private var isDisplayCallback = false
    @JvmField
    var displayCallback: DisplayCallback? = null

    fun callbackDisplay(extraAdValue: HashMap<String, String>?) {
        // The flag is set even when no ad is present, so in that case a later call reports
        // nothing.
        if (isDisplayCallback) return
        val srcNativeAd = this.srcNativeAd
        if (srcNativeAd != null) {
            AdRegistry.listener?.reportAdEvent(adUnit, true, extraAdValue, scenesId, AppUtils.toAdInfo(srcNativeAd))
            AdRegistry.listener?.onPaid(adUnit, scenesId, AppUtils.toAdInfo(srcNativeAd))
            displayCallback?.onDisplayed(this)
        }
        isDisplayCallback = true
    }

    fun destroy() {
        log("destroy")
        try {
            // The view is detached from its parent before the loader destroys the ad, so no
            // rendered view of a destroyed ad stays on screen.
            if (srcAd != null && srcAd?.parent is ViewGroup) {
                (srcAd?.parent as ViewGroup).removeView(srcAd)
            }
            nativeAdLoader?.destroy(srcNativeAd)
        } catch (e: Exception) {
            log("destroyError=" + e.message)
        }
        srcAd = null
        srcNativeAd = null
    }

    override fun isReady(): Boolean {
        // Checking readiness has a side effect: an expired ad is passed to the loader's destroy.
        if (srcNativeAd != null) {
            if (srcNativeAd != null) {
                if (srcNativeAd?.nativeAd!= null){
                    // An expired ad is destroyed and no longer counts as ready
                    if (srcNativeAd?.nativeAd?.isExpired == true) {
                        nativeAdLoader?.destroy(srcNativeAd)
                        return false
                    }
                }
            }
        }
        // When the ad has no inner native ad object, a non-null srcNativeAd alone counts as ready.
        return srcNativeAd != null
    }

    override fun load(options: LoadOptions?, timeout: Long) {
        log("load, timeout = " + timeout)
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
        AdRegistry.listener?.onAdStartLoad(this.adUnit, scenesId)
        log("load start")
        val loadStart = System.currentTimeMillis()
        // A new loader is created for each load, and render and destroy later use whichever loader
        // is current.
        nativeAdLoader = MaxNativeAdLoader(adUnit.unitId, context)
        nativeAdLoader?.setNativeAdListener(NativeAdListener(this, loadStart, options))
        nativeAdLoader?.loadAd()
        isTimeout = false
        // Only the latest load's timeout stays pending; if it fires first, isTimeout is set and
        // the load is reported failed.
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.postDelayed({
            log("load timeout")
            isTimeout = true
            options?.onLoadFailed("load time out", false)
        }, timeout)
    }

    /**
     * The scenesId parameter hides the property and chooses the layout, with null mapped to an
     * empty placement key; displayCallback here is used only for the not-ready failure.
     */
    fun show(adContainer: ViewGroup, adValue: HashMap<String, String>?, scenesId: String?, displayCallback: DisplayCallback?) {
        log("show, srcAd = $srcAd" + "_maxAd=" + srcNativeAd)
        if (!isReady()) {
            log("show, ad is not ready, callback show failed")
            displayCallback?.onDisplayFailed("ad is not ready")
            return
        }
        val scenes = scenesId ?: ""
        val nativeAdConfig = PlacementRegistry.forPlacement(scenes)
        srcAd = NativeAdViewFactory.createNativeAdView(nativeAdConfig, adContainer.context)
        nativeAdLoader?.render(srcAd, srcNativeAd)
        // Attach events drive display reporting; this path passes 0 as the last argument and
        // showForPlacement passes 1.
        srcAd?.addOnAttachStateChangeListener(AttachStateListener(this, adValue, 0))
        // Clears the container first so the ad replaces any view already shown there.
        adContainer.removeAllViews()
        adContainer.addView(srcAd)
    }

    /**
     * Same as show, but the layout comes from the ad unit's own placement rather than from the
     * caller.
     */
    fun showForPlacement(adContainer: ViewGroup, adValue: HashMap<String, String>?, displayCallback: DisplayCallback?) {
        log("show, srcAd = $srcAd" + "_maxAd=" + srcNativeAd)
        if (!isReady()) {
            log("show, ad is not ready, callback show failed")
            displayCallback?.onDisplayFailed("ad is not ready")
            return
        }
        val nativeAdConfig = PlacementRegistry.forPlacement(adUnit.placement)
        srcAd = NativeAdViewFactory.createNativeAdView(nativeAdConfig, adContainer.context)
        nativeAdLoader?.render(srcAd, srcNativeAd)
        srcAd?.addOnAttachStateChangeListener(AttachStateListener(this, adValue, 1))
        try {
            adContainer.removeAllViews()
            // An Android view that already has a parent cannot be added again, so any old parent
            // gives it up first.
            if (srcAd?.parent != null && srcAd?.parent is ViewGroup){
                (srcAd?.parent as ViewGroup).removeView(srcAd)
            }
            adContainer.addView(srcAd)
        } catch (e: Exception) {
        }
    }
}
