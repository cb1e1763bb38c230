/*
 * Applies a server-sent dynamic config to local MMKV stores, and uses the stored md5 digests to
 * skip sections that have not changed. When the ad digest differs, every scene's ad units are
 * sorted by adType into per-format id lists, and each scene's display, free-count and interval
 * settings are written out. The lists are then deduplicated, serialized to JSON and saved, and the
 * new digest is stored last. When the ad digest matches, the saved JSON is reloaded and registered
 * instead. The function config follows the same digest pattern, and a changed strategy id is
 * stored, tracked and set as a user property.
 */
package app.adconfig

import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import app.ads.AdUtils
import app.ads3.InterstitialAds
import com.tellato.pop.http.data.AdIdConfig
import com.tellato.pop.http.data.AdIdPriorityConfig
import com.tellato.pop.http.data.DynamicConfig
import com.tencent.mmkv.MMKV
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Holds no fields; state between calls lives in the MMKV stores "video_ad_config", "mv_video_info"
 * and "mv_common_config" and in whatever the AdUtils setters keep.
 */
object AdConfigSync {

    /**
     * Runs the ad section, then the function section, then the strategy section inside one try
     * block, so an exception in an earlier section also skips every later one.
     */
    fun syncConfig(dynamicConfig: DynamicConfig) {
        try {
            // Both stored digests are read once, before either section writes, so the change event
            // and both comparisons below see the values left by the previous sync.
            var lastAdConfigMd5 = MMKV.mmkvWithID("video_ad_config").decodeString("mv_ad_config_md5") ?: ""
            var lastFunctionConfigMd5 = MMKV.mmkvWithID("mv_video_info").decodeString("mv_app_function_config_md5") ?: ""
            // An empty stored digest, as on the first sync, suppresses the event; it fires only
            // when both digests were stored before and at least one differs from its online value.
            if (lastAdConfigMd5.length > 0 && lastFunctionConfigMd5.length > 0) {
                if (lastAdConfigMd5 != dynamicConfig.adConfigMd5 ||
                    lastFunctionConfigMd5 != dynamicConfig.functionMd5
                ) {
                    // The event carries the strategy id rather than the digests and is sent before
                    // any stored digest is updated.
                    DataEyeTracker.trackEvent(
                        EventName.CONFIG_CHANGE,
                        EventParam.CONFIG to dynamicConfig.strategyId
                    )
                }
            }
            var configInfo =
                """广告配置 线上MD5=${dynamicConfig.adConfigMd5}_本地MD5=${lastAdConfigMd5}"""
            configInfo.log(ILaTag.CONFIG_LOG_TAG)
            var onLineAdConfigMd5 = dynamicConfig.adConfigMd5
            var appAdConfigs = dynamicConfig.adConfigs
            // The ad section runs only when the online digest is non-empty and the scene list is
            // present; otherwise nothing is rebuilt or registered and the stored digest stays as
            // it was.
            if ((!onLineAdConfigMd5.isNullOrEmpty()) && appAdConfigs != null) {
                // An unchanged digest skips re-parsing entirely; the check above guarantees the
                // online digest compared here is not null or empty.
                if (lastAdConfigMd5 != dynamicConfig.adConfigMd5) {
                    var adIdConfig = AdIdConfig.getEmpty()
                    appAdConfigs?.forEach {
                        // Each unit goes to one list by adType: 1 to native, 3 to reward, 4 to
                        // interstitial, 5 to the open lists; units of any other adType are
                        // ignored.
                        it.adUnitVOList?.forEach { unit ->
                            when (unit.adType) {
                                1 -> {
                                    //原生广告
                                    adIdConfig?.maxNativeIdList?.add(
                                        AdIdPriorityConfig(
                                            priority = unit.sortNum,
                                            id = unit.adId,
                                        )
                                    )

                                }

                                3 -> {

                                    adIdConfig?.maxRewardIdList?.add(
                                        AdIdPriorityConfig(
                                            priority = unit.sortNum,
                                            id = unit.adId,
                                        )
                                    )
                                }

                                4 -> {
                                    adIdConfig?.maxInterstitialIdList?.add(
                                        AdIdPriorityConfig(
                                            priority = unit.sortNum,
                                            id = unit.adId,
                                        )
                                    )
                                }

                                5 -> {
                                    // open ad ids are taken from the scene that owns the unit
                                    if (it.adScenesId == "normal_start") {
                                        // For example, a normal_start unit with sortNum 2 is
                                        // added, while one with sortNum 1 or 3 is dropped; a type
                                        // 5 unit under any scene other than these two is dropped
                                        // entirely.
                                        if (unit.sortNum == 2) {
                                            adIdConfig?.maxOpenIdList?.add(
                                                AdIdPriorityConfig(
                                                    priority = unit.sortNum,
                                                    id = unit.adId,
                                                )
                                            )
                                        }
                                    } else if (it.adScenesId == "switch_app") {
                                        // The kept position is reversed here: under switch_app
                                        // only sortNum 1 reaches the session list.
                                        if (unit.sortNum == 1) {
                                            adIdConfig?.maxOpenSessionIdList?.add(
                                                AdIdPriorityConfig(
                                                    priority = unit.sortNum,
                                                    id = unit.adId,
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        //更新广告场景配置
                        when (it.adScenesId) {

                            "first_inter" -> {

                                try {
                                    // Each MMKV write has its own try so a failed write is
                                    // swallowed and the loop goes on with the remaining scenes.
                                    MMKV.mmkvWithID("video_ad_config").encode("first_inter_ad_show", it.display)
                                } catch (e: Exception) {
                                }

                                """更新广告场景配置=$it""".log(ILaTag.CONFIG_LOG_TAG)

                            }

                            "click_tab" -> {
                                AdUtils.setMvSwitchMainTabAdShow(it.display)
                                AdUtils.setMvSwitchMainTabAdFreeCount(it.newbieProtectionTime)

                                // intervalDuration is multiplied by 1000 as a Long before storing,
                                // so a value of 30 is stored as 30000.
                                AdUtils.setMvSwitchMainTabAdIntervalDuration(it.intervalDuration * 1000L)


                                """更新广告场景配置=$it""".log(ILaTag.CONFIG_LOG_TAG)

                            }

                            "start_play" -> {

                                try {
                                    MMKV.mmkvWithID("video_ad_config").encode("drama_start_play_display", it.display)
                                } catch (e: Exception) {
                                }
                                try {
                                    MMKV.mmkvWithID("video_ad_config")
                                            .encode("drama_start_play_free_count", it.newbieProtectionTime)
                                } catch (e: Exception) {
                                }

                                """更新广告场景配置=$it""".log(ILaTag.CONFIG_LOG_TAG)

                            }

                            "shorts_inter" -> {

                                AdUtils.setDramaShortsInterDisplay(it.display)
                                AdUtils.setDramaShortsInterCount(it.newbieProtectionTime)
                                // Unlike the other scenes, intervalDuration is passed here without
                                // the factor of 1000.
                                AdUtils.setDramaShortsSwapCount(it.intervalDuration)

                            }

                            "normal_start" -> {


                                try {
                                    MMKV.mmkvWithID("video_ad_config").encode("mv_drama_splash_ad_show", it.display)
                                } catch (e: Exception) {
                                }




                                // A negative newbieProtectionTime leaves the previously stored
                                // free count untouched; 0 and above overwrite it.
                                if (it.newbieProtectionTime >= 0) {
                                    try {
                                        MMKV.mmkvWithID("video_ad_config")
                                                .encode("mv_drama_splash_ad_show_free_count", it.newbieProtectionTime)
                                    } catch (e: Exception) {
                                    }

                                }


                                """更新广告场景配置=${it}""".log(ILaTag.CONFIG_LOG_TAG)

                            }

                            "drama_tag_page" -> {

                                try {
                                    MMKV.mmkvWithID("video_ad_config").encode("mv_drama_tag_page_native_show", it.display)
                                } catch (e: Exception) {
                                }


                                """更新广告场景配置=${it}""".log(ILaTag.CONFIG_LOG_TAG)

                            }

                            "pop_close" -> {

                                // Like click_tab, drama_detail_back and switch_app, this scene
                                // hands display, free count and scaled interval to AdUtils instead
                                // of writing MMKV directly.
                                AdUtils.setPopCloseAdShow(it.display)

                                AdUtils.setPopCloseAdFreeCount(it.newbieProtectionTime)

                                AdUtils.setPopCloseAdIntervalDuration(
                                    it.intervalDuration * 1000L
                                )


                                """更新广告场景配置=${it}""".log(ILaTag.CONFIG_LOG_TAG)

                            }

                            "drama_detail_back" -> {

                                AdUtils.setMvDramaDetailBackInterAdFreeCount(it.newbieProtectionTime)

                                AdUtils.setMvDramaDetailBackInterAdIntervalDuration(
                                    it.intervalDuration * 1000L
                                )

                                AdUtils.setMvDramaDetailBackInterAdDisplay(
                                    it.display
                                )

                                """更新广告场景配置=${it}""".log(ILaTag.CONFIG_LOG_TAG)

                            }

                            "drama_pause" -> {

                                try {
                                    MMKV.mmkvWithID("video_ad_config").encode("mv_drama_pause_show", it.display)
                                } catch (e: Exception) {
                                }

                                """更新广告场景配置=${it}""".log(ILaTag.CONFIG_LOG_TAG)

                            }

                            "switch_app" -> {
                                AdUtils.setMvSwitchAppAdShow(it.display)
                                AdUtils.setMvSwitchAppAdIntervalDuration(
                                    it.intervalDuration * 1000L
                                )
                                AdUtils.setMvSwitchAppAdFreeCount(it.newbieProtectionTime)
                                """更新广告场景配置=${it}""".log(ILaTag.CONFIG_LOG_TAG)

                            }


                        }

                    }

                    // distinctBy keeps the first unit seen per id in scene and unit order, so id X
                    // listed with priority 1 and later with priority 3 keeps priority 1; the lists
                    // are not sorted by priority here.
                    adIdConfig?.maxNativeIdList = adIdConfig?.maxNativeIdList
                            ?.distinctBy { it.id }
                            ?.toMutableList()
                    adIdConfig?.maxInterstitialIdList = adIdConfig?.maxInterstitialIdList
                            ?.distinctBy { it.id }
                            ?.toMutableList()
                    adIdConfig?.maxRewardIdList = adIdConfig?.maxRewardIdList
                            ?.distinctBy { it.id }
                            ?.toMutableList()
                    adIdConfig?.maxOpenIdList = adIdConfig?.maxOpenIdList
                            ?.distinctBy { it.id }
                            ?.toMutableList()
                    adIdConfig?.maxOpenSessionIdList = adIdConfig?.maxOpenSessionIdList
                            ?.distinctBy { it.id }
                            ?.toMutableList()

                    """native adIdConfig=${adIdConfig?.maxNativeIdList?.size}""".log(ILaTag.CONFIG_LOG_TAG)
                    """inter adIdConfig=${adIdConfig?.maxInterstitialIdList?.size}""".log(
                        ILaTag.CONFIG_LOG_TAG
                    )
                    """reward adIdConfig=${adIdConfig?.maxRewardIdList?.size}""".log(ILaTag.CONFIG_LOG_TAG)
                    """open adIdConfig=${adIdConfig?.maxOpenIdList?.size}""".log(ILaTag.CONFIG_LOG_TAG)
                    """open ss adIdConfig=${adIdConfig?.maxOpenSessionIdList?.size}""".log(
                        ILaTag.CONFIG_LOG_TAG
                    )


                    """更新广告ID配置 adIdConfig=${adIdConfig}""".log(ILaTag.CONFIG_LOG_TAG)

                    // Called before the JSON is produced, so what is serialized is the object as
                    // it stands after this call.
                    InterstitialAds.fillDefaultAdIds(adIdConfig)
                    try {
                        // This JSON is what the matching-digest branch reloads on later syncs.
                        MMKV.mmkvWithID("video_ad_config").encode(
                            "mv_ad_id_config",
                            Gson().toJson(adIdConfig)
                        )
                    } catch (e: Exception) {
                    }

                    // The digest is stored only after the ids, so an exception thrown earlier in
                    // this branch leaves the old digest and the next sync rebuilds again.
                    MMKV.mmkvWithID("video_ad_config")
                            .encode("mv_ad_config_md5", dynamicConfig.adConfigMd5)
                } else {
                    """广告配置MD5值一致 不需要更新广告配置""".log(ILaTag.CONFIG_LOG_TAG)
                    // The ids saved by the last rebuild are registered for this launch.
                    MMKV.mmkvWithID("video_ad_config").decodeString("mv_ad_id_config")?.let {
                        // When no JSON was ever saved, let is skipped and nothing is registered
                        // for this launch.
                        InterstitialAds.registerPlacements(Gson().fromJson(it, AdIdConfig::class.java))
                    }
                }
            } else {
                """读取不到广告配置MD5 未更新广告ID""".log(ILaTag.CONFIG_LOG_TAG)
            }


            """功能配置 线上MD5=${dynamicConfig.functionMd5}_本地MD5=${lastFunctionConfigMd5}""".log(
                ILaTag.CONFIG_LOG_TAG
            )
            var onlineFunctionMd5 = dynamicConfig.functionMd5
            var functionConfigVOS = dynamicConfig.appFunctions
            // Same gate as the ad section: an empty online digest or a missing function list
            // leaves all function settings and the stored digest unchanged.
            if ((!onlineFunctionMd5.isNullOrEmpty()) && functionConfigVOS != null) {

                if (lastFunctionConfigMd5 != dynamicConfig.functionMd5) {
                    // Entries whose sceneId matches no branch are ignored, and later entries with
                    // the same sceneId overwrite earlier ones.
                    functionConfigVOS.forEach {
                        when (it.sceneId) {

                            "free_episode" -> {
                                val freeEp = it.configValue
                                """免费剧集数=$freeEp""".log(ILaTag.CONFIG_LOG_TAG)


                                // Values are stored exactly as received, with no range check.
                                MMKV.mmkvWithID("mv_video_info").encode("sp_video_config_ep_free", it.configValue)


                            }

                            "unlock_consumption" -> {
                                val unlockConsumption = it.configValue
                                """解锁所需金币数=${unlockConsumption}""".log(ILaTag.CONFIG_LOG_TAG)
                                MMKV.mmkvWithID("mv_video_info")
                                        .encode("sp_video_config_un_lock_cost_coins", it.configValue)

                            }

                            "splashWaitAdTime" -> {
                                val splashWaitAdTime = it.configValue
                                """splash页面等待时长=${splashWaitAdTime}""".log(ILaTag.CONFIG_LOG_TAG)
                                MMKV.mmkvWithID("mv_video_info")
                                        .encode("sp_video_config_splashWaitAdTime", it.configValue)

                            }

                            "ad_unlock_ellatia_config" -> {
                                val unlockEpCount = it.configValue
                                """一次广告解锁集数=${unlockEpCount}""".log(ILaTag.CONFIG_LOG_TAG)
                                MMKV.mmkvWithID("mv_video_info")
                                        .encode("sp_video_config_ad_unlock_ep_count", it.configValue)

                            }

                            "main_tab_show_position" -> {
                                val tabShowPostion = it.configValue
                                """首页展示tab的第几页=${tabShowPostion}""".log(ILaTag.CONFIG_LOG_TAG)

                                // Only 0 and 1 are kept; any other value, such as 2 or -1, is
                                // stored as 1.
                                if (it.configValue == 1 || it.configValue == 0) {
                                    MMKV.mmkvWithID("mv_video_info")
                                            .encode("mv_main_page_tab_show_position", it.configValue)

                                } else {
                                    MMKV.mmkvWithID("mv_video_info").encode("mv_main_page_tab_show_position", 1)

                                }

                            }

                            "interstitialTimeInterval" -> {
                                val interstitialTimeInterval = it.configValue
                                """全局插屏间隔时间(秒)=${interstitialTimeInterval}""".log(
                                    ILaTag.CONFIG_LOG_TAG
                                )

                                // Converted to Long before scaling, so 15 becomes 15000 and large
                                // values are not limited by Int range.
                                MMKV.mmkvWithID("mv_video_info").encode(
                                    "mv_interstitialTimeInterval",
                                    it.configValue.toLong() * 1000L
                                )


                            }

                            "drama_sdk_type" -> {
                                // the value is read but not applied
                                it.configValue

                            }

                            "new_user_pop_show" -> {
                                """新手弹窗是否展示=${it.display}""".log(ILaTag.CONFIG_LOG_TAG)
                                // This entry and tag_page_show store the display flag, not
                                // configValue.
                                MMKV.mmkvWithID("mv_video_info").encode("mv_new_user_page_show", it.display)

                            }
                            "autoAdUnlockEp" -> {
                                """是否开启广告自动解锁剧集=${it.configValue}""".log(ILaTag.CONFIG_LOG_TAG)
                                // Stored as a Boolean that is true only for configValue 1, so 0
                                // and 2 both give false.
                                MMKV.mmkvWithID("mv_video_info").encode("sp_auto_unlock_ep", it.configValue == 1)


                            }
                            "tag_page_show"->{
                                """tag页面是否展示=${it.display}""".log(ILaTag.CONFIG_LOG_TAG)
                                MMKV.mmkvWithID("mv_video_info").encode("mv_tag_page_show", it.display)

                            }

                        }


                    }

                    // Written after the whole loop, so an exception inside it keeps the old digest
                    // and the next sync reapplies the function config.
                    MMKV.mmkvWithID("mv_video_info")
                            .encode("mv_app_function_config_md5", dynamicConfig.functionMd5)

                } else {
                    """功能配置MD5值一致 不需要更新功能配置""".log(ILaTag.CONFIG_LOG_TAG)

                }
            } else {
                """读取不到功能配置MD5 未更新功能配置""".log(ILaTag.CONFIG_LOG_TAG)
            }


            // orEmpty turns a missing stored name into an empty string, so on the first sync any
            // strategy id other than an empty one enters the block.
            if (!MMKV.mmkvWithID("mv_common_config")
                            .decodeString("mv_user_strategy_event_name").orEmpty().equals(
                                    dynamicConfig.strategyId
                            )
            ) {
                // The id is stored before tracking, so the event and user property below are
                // attempted once per change of strategy id.
                MMKV.mmkvWithID("mv_common_config")
                        .encode("mv_user_strategy_event_name", dynamicConfig.strategyId.toString())
                DataEyeTracker.trackEvent(
                    EventName.STRATEGY_CONFIG,
                    EventParam.NAME to dynamicConfig.strategyId
                )

                // The same id is also attached to the user under the STRATEGY_CONFIG property.
                val userProperties = JSONObject()
                userProperties.put(
                    "STRATEGY_CONFIG",
                    dynamicConfig.strategyId
                )

                DataEyeTracker.setUserProperties(userProperties)

            }

        } catch (e: Exception) {
            // Any exception ends the sync here with only a stack trace; writes already made stay
            // in place and the later sections do not run.
            e.printStackTrace()
        }


    }
}
