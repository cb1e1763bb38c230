/*
 * Handles bottom tab changes in MainActivity. Each selection first runs the interstitial gate,
 * which reads its settings from the video_ad_config MMKV store: an on/off switch, a count of
 * ad-free selections for new users, and a minimum interval since the last tab ad. After that it
 * sends the matching tab-show event. TabLayout calls onTabUnselected for the old tab before
 * onTabSelected for the new one. So tabSource, which onTabUnselected writes, names the tab the
 * user just left when the show event reads it.
 */
package app.session

import app.ads2.AdTracker
import app.ads3.AdFormat
import app.ads3.InterstitialAds
import app.ads3.TimestampRecorder
import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayout
import com.tellato.pop.MainActivity
import com.tencent.mmkv.MMKV

/**
 * 首页底部 Tab 切换监听。
 */
class MainTabSelectedListener(val activity: MainActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: Tab?) {
        // The switch defaults to true, so with no stored setting the gate is active.
        if (MMKV.mmkvWithID("video_ad_config").decodeBool("mv_switch_main_tab_ad_show", true)) {
            val configCount =
                MMKV.mmkvWithID("video_ad_config").decodeInt("mv_switch_main_tab_ad_free_count", 0)
            val showCount =
                MMKV.mmkvWithID("video_ad_config").decodeInt("mv_switch_main_tab_ad_has_show_count", 0)
            // The first configCount gated selections show no ad and only advance the counter. For
            // example, with configCount 3, counts 0, 1 and 2 log not_show_new_protect, and the
            // fourth selection reaches the interval check. A default of 0 skips this protection.
            if (showCount < configCount) {
                try {
                    // A failed write is ignored, so the counter may stay where it is and the
                    // protection can last longer than configured.
                    MMKV.mmkvWithID("video_ad_config").encode("mv_switch_main_tab_ad_has_show_count", showCount + 1)
                } catch (e: Exception) {
                }
                AdTracker.trackSceneReach(
                    adFormat = AdFormat.Interstitial,
                    place = "click_tab",
                    blockReason = "not_show_new_protect"
                )
            } else {
                // The default minimum gap between tab ads is 50000 ms.
                val configInterval =
                    MMKV.mmkvWithID("video_ad_config").decodeLong("mv_switch_main_tab_ad_interval_duration", 50000)

                // This listener only reads the last show time. A missing value counts as 0, which
                // makes the interval huge, so the first eligible selection passes the check.
                val interval =
                    System.currentTimeMillis() - MMKV.mmkvWithID("video_ad_config")
                        .decodeLong("mv_switch_main_tab_ad_last_show_time", 0L)

                // For example, with a last show 20000 ms ago and the default 50000, this branch
                // logs not_show_same_scene and shows nothing.
                if (interval < configInterval) {
                    AdTracker.trackSceneReach(
                        adFormat = AdFormat.Interstitial,
                        place = "click_tab",
                        blockReason = "not_show_same_scene"
                    )
                } else {
                    // The final decision and the ad display are left to InterstitialAds, with
                    // mainTabAdTimeRecorder passed along as the callback.
                    InterstitialAds.showInterstitialIfAllowed(
                        activity = activity,
                        scenes = "click_tab",
                        function = TimestampRecorder.mainTabAdTimeRecorder,
                    )
                }
            }
        }
        // 按 Tab 位置上报展示事件
        tab?.let {
            // Positions outside 0–3 send no event. The source is whatever onTabUnselected last stored in
            // tabSource.
            when (it.position) {
                0 -> {
                    DataEyeTracker.trackEvent(
                        EventName.HOME_PAGE_SHOW,
                        EventParam.SHOW to "homepage",
                        EventParam.SOURCE to activity.tabSource
                    )
                }
                1 -> {
                    DataEyeTracker.trackEvent(
                        EventName.SHORTS_TAB_SHOW,
                        EventParam.SHOW to "shorts_tab",
                        EventParam.SOURCE to activity.tabSource
                    )
                }
                2 -> {
                    DataEyeTracker.trackEvent(
                        EventName.RECORD_TAB_SHOW,
                        EventParam.SHOW to "record_tab",
                        EventParam.SOURCE to activity.tabSource
                    )
                }
                3 -> {
                    DataEyeTracker.trackEvent(
                        EventName.ME_TAB_SHOW,
                        EventParam.SHOW to "me_tab",
                        EventParam.SOURCE to activity.tabSource
                    )
                }
            }
        }
    }

    /**
     * Stores the name of the tab being left, which the next onTabSelected sends as the event
     * source. Unknown positions leave the old value.
     */
    override fun onTabUnselected(tab: Tab?) {
        tab?.let {
            when (it.position) {
                0 -> {
                    activity.tabSource = "homepage"
                }
                1 -> {
                    activity.tabSource = "shorts_tab"
                }
                2 -> {
                    activity.tabSource = "record_tab"
                }
                3 -> {
                    activity.tabSource = "me_tab"
                }
            }
        }
    }

    /**
     * Reselecting a tab triggers neither the ad gate nor an event.
     */
    override fun onTabReselected(tab: Tab?) {
    }
}
