/*
 * Tests the ad stack on top of AppTest: syncing a DynamicConfig into MMKV scene switches and
 * AdRegistry placements, reporting load failures and impressions as DataEye events, dropping late
 * reward failures, and the interstitial gates that report scene_reach. AppTest clears AdRegistry
 * before each test, and placements exist only after a sync, so most tests call sync first.
 * MaxAdStandIn.fill makes loads succeed, and AppTest turns it off after each test.
 */
package com.tellato.pop

import ads.model.AdFormat
import ads.model.AdUnit
import ads.model.LoadOptions
import ads.registry.AdRegistry
import ads.unit.BaseAd
import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import android.app.Activity
import app.adconfig.AdConfigSync
import app.ads.listeners.RewardAdListener
import app.ads3.InterstitialAds
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdStandIn
import com.seldevio.ads.max.MaxShortRewardAd
import com.tellato.pop.http.data.AdScenesConfig
import com.tellato.pop.http.data.AdScenesIdConfig
import com.tellato.pop.http.data.DynamicConfig
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AdsTest : AppTest() {
    /**
     * The positional fields come back in the first test: normal_start's 2 and false become the
     * splash free count and switch, and click_tab's 1 and 30 become the tab-switch free count and
     * a 30000 ms interval.
     */
    private fun sync(md5: String = "ads-1") = AdConfigSync.syncConfig(
        DynamicConfig(
            null, null, null,
            listOf(
                AdScenesConfig("normal_start", 2, 0, 0, false, listOf(AdScenesIdConfig(5, "open-1", 2))),
                AdScenesConfig("click_tab", 1, 30, 0, true, listOf(AdScenesIdConfig(4, "inter-1", 1)))
            ),
            emptyList(), md5, "fn-1", "s-1", "strategy"
        )
    )

    /**
     * Returns the unit ids of a registered placement in order; !! throws if sync never registered
     * that name.
     */
    private fun units(name: String) = AdRegistry.getAd(name)!!.placement.units.map { it.id }

    @Test
    fun configSyncWritesSceneSwitchesAndRegistersPlacements() {
        sync()
        val config = MMKV.mmkvWithID("video_ad_config")
        assertFalse(config.decodeBool("mv_drama_splash_ad_show", true))
        assertEquals(2, config.decodeInt("mv_drama_splash_ad_show_free_count", 0))
        assertEquals(1, config.decodeInt("mv_switch_main_tab_ad_free_count", 0))
        assertEquals(30000L, config.decodeLong("mv_switch_main_tab_ad_interval_duration", 0))
        assertEquals(listOf("inter-1"), units("int_ad"))
        assertEquals(listOf("open-1"), units("splash_start_ad"))
        // Lists the server left empty get the built-in unit.
        assertEquals(listOf("YOUR_MAX_APP_OPEN_SESSION_AD_UNIT_ID"), units("splash_session_ad"))

        // A later launch with the same config registers the stored ids again.
        AdRegistry.adsByName.clear()
        sync()
        assertEquals(listOf("inter-1"), units("int_ad"))
    }

    @Test
    fun failedLoadIsReported() {
        sync()
        // With fill off the load fails, and the failure event carries the placement id, error code
        // 204 and the scene passed to load.
        AdRegistry.getAd("int_ad")!!.load("preload", 0L, false)
        idle()
        val fail = events("load_fail").single { it.getString("ad_type") == "Interstitial" }
        assertEquals("Interstitial", fail.getString("ad_type"))
        assertEquals("inter-1", fail.getString("placementId"))
        assertEquals("204", fail.getString("error_code"))
        assertEquals("preload", fail.getString("scenes_id"))
    }

    @Test
    fun rewardFailureAfterItsTimeoutIsDropped() {
        val outcomes = mutableListOf<String>()
        val options = object : LoadOptions {
            override var loaded: Boolean? = null
            override fun onLoaded(ad: BaseAd) { outcomes += "loaded" }
            override fun onLoadFailed(msg: String, timeout: Boolean) { outcomes += msg }
        }
        val reward = MaxShortRewardAd(AdUnit("reward", 1, "reward-1").apply { format = AdFormat.REWARD })
        reward.isTimeout = true // as the load's timer leaves it once it has reported "load time out"
        // The failure arrives after isTimeout is set, so neither options callback may run and no
        // load_fail event may be sent.
        RewardAdListener(reward, 0L, options).onAdLoadFailed("reward-1", MaxError(204, "No Fill"))
        assertEquals(emptyList<String>(), outcomes)
        assertEquals(emptyList<Any>(), events("load_fail"))
    }

    @Test
    fun interstitialShowsReportsImpressionAndRunsCloseCallback() {
        // Filling lets the preload succeed, so the interstitial is ready when it is shown.
        MaxAdStandIn.fill = true
        sync()
        AdRegistry.getAd("int_ad")!!.load("preload", 0L, false)
        idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var closed = false
        assertTrue(InterstitialAds.showInterstitialIfAllowed(activity, "click_tab", function = { closed = true }))
        idle()
        val impression = events("ad_impression").single { it.getString("scenes_id") == "click_tab" }
        assertEquals("inter-1", impression.getString("placementId"))
        assertEquals("MAX", impression.getString("ad_channel"))
        assertEquals("click_tab", impression.getString("scenes_id"))
        // Revenue 0.01 and Ecpm 10.0 agree with eCPM as revenue per thousand impressions: 0.01 ×
        // 1000 = 10.
        assertEquals(0.01, impression.getDouble("Revenue"), 1e-9)
        assertEquals(10.0, impression.getDouble("Ecpm"), 1e-6)
        // Hiding the showing ad drives the close path, which must run the function given to
        // showInterstitialIfAllowed.
        MaxAdStandIn.hideShowing()
        idle()
        assertTrue(closed)
    }

    @Test
    fun interstitialGatesReportSceneReach() {
        sync()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var notReady = false
        // Nothing was loaded, so showInterstitial takes the not-ready path, runs the callback and
        // reports not_show_not_ready.
        InterstitialAds.showInterstitial(activity, "click_tab", notReadyCallback = { notReady = true })
        assertTrue(notReady)
        // Recording the current time as the last interstitial show puts click_tab inside its 30 s
        // interval, so the gate refuses and reports not_show_all_scene.
        MMKV.mmkvWithID("mv_video_info").encode("mv_interstitialIntervalLastShowTime", System.currentTimeMillis())
        assertFalse(InterstitialAds.showInterstitialIfAllowed(activity, "click_tab", function = null))
        assertEquals(
            listOf("not_show_not_ready", "not_show_all_scene"),
            events("scene_reach").filter { it.getString("scenes_id") == "click_tab" }.map { it.getString("result") }
        )
    }

    @Test
    fun appEventsGoToDataEyeUnderLowerCasedNames() {
        // The EventName and EventParam constants arrive in the tracked record as lower-case event
        // and property names.
        DataEyeTracker.trackEvent(EventName.HOME_PAGE_SHOW, EventParam.SHOW to "homepage", EventParam.SOURCE to "me_tab")
        val event = DataEyeTracker.sdk!!.tracked.last()
        assertEquals("home_page_show", event.name)
        assertEquals("homepage", event.properties.getString("show"))
        assertEquals("me_tab", event.properties.getString("source"))
    }
}
