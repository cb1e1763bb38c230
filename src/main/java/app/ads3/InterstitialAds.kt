/*
 * Builds ad placements from an AdIdConfig, registers them in AdRegistry and shows the interstitial
 * placement. fillDefaultAdIds fills every null or empty id list and then calls registerPlacements,
 * which creates or updates one AdInstance per placement name. showInterstitialIfAllowed gates
 * showInterstitial behind a minimum interval read from MMKV. showInterstitial looks up the
 * registered int_ad instance, so placements must be registered before an interstitial can be
 * shown.
 */
package app.ads3

import ads.registry.AdRegistry
import ads.unit.ActivityAd
import android.app.Activity
import app.dispatch.AdFunctionWrapper
import com.tellato.pop.http.data.AdIdConfig
import com.tellato.pop.http.data.AdIdPriorityConfig
import com.tencent.mmkv.MMKV
import ads.instance.AdInstance
import ads.model.AdFormat
import ads.model.AdPlacement
import ads.model.AdUnit
import app.ads3.AdFormat as AdType

/**
 * 广告位注册与配置
 * 注册三类广告位: 插屏(int_ad)、会话开屏(splash_session_ad)、启动开屏(splash_start_ad)
 */
object InterstitialAds {

    @JvmStatic
    fun registerPlacements(adIdConfig: AdIdConfig?) {
        // Each entry becomes an AdUnit named from a per-list prefix and its priority; priority 3
        // gives int_max_3, and two entries with the same priority get the same name.
        val intAdUnits = adIdConfig?.maxInterstitialIdList
            ?.mapIndexed { _, p -> AdUnit("int_max_${p.priority}", p.priority, p.id) }

        val openSessionUnits = adIdConfig?.maxOpenSessionIdList
            ?.mapIndexed { _, p -> AdUnit("appopen_session_max_${p.priority}", p.priority, p.id) }

        val openStartUnits = adIdConfig?.maxOpenIdList
            ?.mapIndexed { _, p -> AdUnit("appopen_start_max_${p.priority}", p.priority, p.id) }

        // A null list adds no placement, so a registry entry of that name keeps its old placement;
        // an empty list still adds a placement with zero units.
        val placements = ArrayList<AdPlacement>()
        intAdUnits?.let { placements.add(AdPlacement("int_ad", AdFormat.INTERSTITIAL, it.size, it)) }
        openSessionUnits?.let { placements.add(AdPlacement("splash_session_ad", AdFormat.SPLASH, it.size, it)) }
        openStartUnits?.let { placements.add(AdPlacement("splash_start_ad", AdFormat.SPLASH, it.size, it)) }

        placements.forEach { placement ->
            val map = AdRegistry.adsByName
            val existedAd = map[placement.name]
            if (existedAd == null) {
                val instance = AdInstance(placement)
                map[placement.name] = instance
            } else {
                // The existing instance is updated in place, not replaced, so holders of that
                // AdInstance see the new placement.
                existedAd.placement = placement
            }
        }
        // The first timed preload starts once placements are registered; it posts itself again
        // every cacheTimeoutMillis, and its first run drops any second post made before it.
        if (AdRegistry.defaultScene == "preload") AdRegistry.mainHandler.post(AdRegistry.timedLoadTask)
    }

    /**
     * 距上次展示超过配置间隔时展示插屏广告，返回是否已尝试展示
     */
    @JvmStatic
    fun showInterstitialIfAllowed(
        activity: Activity,
        scenes: String,
        loadedCallback: CallbackInvoker? = null,
        errorCallback: CallbackInvoker? = null,
        notReadyCallback: CallbackInvoker? = null,
        function: (() -> Unit)?
    ): Boolean {
        // 1. 最近展示间隔检测（广告间隔）
        val mv = MMKV.mmkvWithID("mv_video_info")
        // The interval defaults to 60000 ms. For example, a last show at 100000 and now at 130000
        // give 30000 < 60000, so the call reports not_show_all_scene and returns false.
        val configInterval = mv.decodeLong("mv_interstitialTimeInterval", 60000)
        val now = System.currentTimeMillis()
        val intervalLastShowTime = mv.decodeLong("mv_interstitialIntervalLastShowTime", 0)
        if (now - intervalLastShowTime < configInterval) {
            app.ads2.AdTracker.trackSceneReach(AdType.Interstitial, scenes, "not_show_all_scene")
            return false
        } else {
            // 2. 展示插屏广告
            showInterstitial(
                activity = activity,
                scenes = scenes,
                loadedCallback = loadedCallback,
                errorCallback = errorCallback,
                notReadyCallback = notReadyCallback,
                closeCallback = AdFunctionWrapper(function, 6)
            )
            // True means a show was attempted, not that an ad was ready; when none is ready,
            // showInterstitial runs notReadyCallback instead.
            return true
        }
    }

    @JvmStatic
    fun showInterstitial(
        activity: Activity,
        scenes: String,
        loadedCallback: (() -> Unit)? = null,
        errorCallback: (() -> Unit)? = null,
        shownCallback: (() -> Unit)? = null,
        notReadyCallback: (() -> Unit)? = null,
        closeCallback: (() -> Unit)? = null
    ) {
        val ad = AdRegistry.getAd("int_ad")

        // If int_ad is not registered, getAd yields null, loadedAd becomes null and the not-ready
        // branch runs.
        val loadedAd = ad?.getAdForScene(scenes)
        if (loadedAd is ActivityAd && loadedAd.isReady()) {
            loadedAd.scenesId = scenes
            // No reward lambda is passed to the adapter, so onReward does nothing for
            // interstitials.
            loadedAd.show(
                activity = activity,
                adValue = null,
                options = null,
                callback = AdCallbackAdapter(loadedCallback, errorCallback, shownCallback, closeCallback, null)
            )
        } else {
            notReadyCallback?.invoke()
            app.ads2.AdTracker.trackSceneReach(AdType.Interstitial, scenes, "not_show_not_ready")
        }
    }

    /**
     * 填充默认广告位配置，然后注册广告位
     */
    @JvmStatic
    fun fillDefaultAdIds(adIdConfig: AdIdConfig) {
        // A list is replaced only when it is null or empty, with one entry of fixed priority;
        // lists that already have entries are kept.
        if (adIdConfig.maxRewardIdList == null || adIdConfig.maxRewardIdList!!.isEmpty()) {
            adIdConfig.maxRewardIdList = mutableListOf(
                AdIdPriorityConfig(3,"YOUR_MAX_REWARD_AD_UNIT_ID")
            )
        }
        if (adIdConfig.maxInterstitialIdList == null || adIdConfig.maxInterstitialIdList!!.isEmpty()) {
            adIdConfig.maxInterstitialIdList = mutableListOf(
                AdIdPriorityConfig(3,"YOUR_MAX_INTERSTITIAL_AD_UNIT_ID")
            )
        }
        if (adIdConfig.maxOpenIdList == null || adIdConfig.maxOpenIdList!!.isEmpty()) {
            adIdConfig.maxOpenIdList = mutableListOf(
                AdIdPriorityConfig(2,"YOUR_MAX_APP_OPEN_AD_UNIT_ID")
            )
        }
        if (adIdConfig.maxOpenSessionIdList == null || adIdConfig.maxOpenSessionIdList!!.isEmpty()) {
            adIdConfig.maxOpenSessionIdList = mutableListOf(
                AdIdPriorityConfig(1,"YOUR_MAX_APP_OPEN_SESSION_AD_UNIT_ID")
            )
        }
        if (adIdConfig.maxNativeIdList == null || adIdConfig.maxNativeIdList!!.isEmpty()) {
            adIdConfig.maxNativeIdList = mutableListOf(
                AdIdPriorityConfig(1,"YOUR_MAX_NATIVE_AD_UNIT_ID")
            )
        }
        // Registering after filling means the interstitial and both splash placements always get
        // at least one unit here.
        registerPlacements(adIdConfig)
    }
}
