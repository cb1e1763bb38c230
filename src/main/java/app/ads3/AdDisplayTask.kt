/*
 * Requests one native ad as soon as it is constructed and puts the rendered view into the
 * container. The unit id comes from the stored ad id config. An ad that loads after isActive has
 * been cleared is destroyed. Load failures and clicks go to the registry's listener under the
 * drama_tag_page placement, with a unit built on the spot for the report.
 */
package app.ads3

import ads.model.AdUnit
import ads.registry.AdRegistry
import ads.unit.PlacementRegistry
import android.widget.FrameLayout
import app.ads.listeners.NativeAdViewFactory
import app.support2.toAdInfo
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.gson.Gson
import com.tellato.pop.SplashActivity
import com.tellato.pop.http.data.AdIdConfig
import com.tencent.mmkv.MMKV
import lifecycle.WorkRunnable

/**
 * The tag page's native ad: loads one MAX native ad of the configured native unit and shows it in
 * [container]; once shown, WorkRunnable(this, 6) reports it.
 */
class AdDisplayTask(val activity: SplashActivity, val container: FrameLayout) : MaxNativeAdListener() {
    /**
     * When false, an ad that finishes loading is destroyed instead of shown.
     */
    var isActive = true
    var adLoader: MaxNativeAdLoader? = null
    var nativeAd: MaxAd? = null
    val maxAd: MaxAd? get() = nativeAd
    val isReady: Boolean get() = nativeAd != null

    /**
     * Parses the JSON stored under mv_ad_id_config and takes the first native id. A missing value,
     * an empty list or a null id falls back to the fixed default. Malformed JSON throws from the
     * constructor.
     */
    private val unitId: String = MMKV.mmkvWithID("video_ad_config").decodeString("mv_ad_id_config")
        ?.let { Gson().fromJson(it, AdIdConfig::class.java).maxNativeIdList?.firstOrNull()?.id }
        ?: "YOUR_MAX_NATIVE_AD_UNIT_ID"

    init {
        // The load starts in the constructor, so creating the task is enough to request an ad;
        // results arrive at this listener.
        adLoader = MaxNativeAdLoader(unitId, activity).also {
            it.setNativeAdListener(this)
            it.loadAd()
        }
    }

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        if (!isActive) {
            adLoader?.destroy(ad)
            return
        }
        // Set before rendering, so isReady and maxAd become true as soon as an ad has arrived.
        nativeAd = ad
        // The view layout comes from the drama_tag_page native config.
        val adView = NativeAdViewFactory.createNativeAdView(PlacementRegistry.forPlacement("drama_tag_page"), activity)
        adLoader?.render(adView, ad)
        // Removes any earlier ad view so the container holds only this ad.
        container.removeAllViews()
        container.addView(adView)
        // Posted so the report runs on a later main-loop pass, after the view has been added.
        container.post(WorkRunnable(this, 6))
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        AdRegistry.listener?.reportAdLoadError(nativeUnit(adUnitId), "drama_tag_page", error.code, error.message)
    }

    override fun onNativeAdClicked(ad: MaxAd) {
        AdRegistry.listener?.trackAdClick(nativeUnit(ad.adUnitId), "drama_tag_page", ad.toAdInfo())
    }

    /**
     * Builds a report-only unit named native with priority 1 and NATIVE format, so the reports
     * carry the native ad type.
     */
    private fun nativeUnit(id: String) = AdUnit("native", 1, id).also { it.format = ads.model.AdFormat.NATIVE }
}
