/*
 * Keeps process-wide activity state in ActivityTracker2 up to date from the platform lifecycle
 * callbacks, and decides whether to show an app-open ad when the app comes back to the foreground.
 * Only mode 0 does anything; every other mode leaves each callback empty. Created activities are
 * added to and removed from a shared set, the resumed activity and the last started one are stored
 * and later cleared, and startedCount goes up on each start and down on each stop. A start that
 * finds the count at zero while resumed is false bumps the stored session index. It then runs the
 * ad checks in order: switch, new-user free count, minimum interval, an ad already on screen, and
 * a revenue comparison of two cached ads.
 */
package app.activitytrack

import android.app.Activity
import android.app.Application
import android.os.Bundle

import app.ads2.AdTracker
import app.ads3.AdFormat
import app.ads3.ShortAdCallbacks
import app.ads3.TimestampRecorder
import app.util.AppHelper

import com.tellato.pop.SplashActivity
import com.seldevio.ads.max.MaxShortAppOpenAd
import com.tencent.mmkv.MMKV

import ads.instance.AdInstance
import ads.registry.AdRegistry
import ads.unit.BaseAd
import ads.unit.FullscreenAd

class ActivityTracker(val mode: Int) : Application.ActivityLifecycleCallbacks {

    /**
     * Empty hook called first in mode 0, before any shared state is touched; code added to it or
     * its siblings runs ahead of the tracker's own bookkeeping.
     */
    fun handleResumed(activity: Activity) {

    }

    fun handlePaused(activity: Activity) {

    }


    fun handleCreated(activity: Activity, savedInstanceState: Bundle?) {

    }


    fun handleDestroyed(activity: Activity) {

    }


    fun handleStarted(activity: Activity) {

    }

    fun handleStopped(activity: Activity) {

    }

    // Debug log hook; messages are not written anywhere.
    private fun log(msg: String) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {

                handleCreated(activity, savedInstanceState)

                // Every created activity stays in createdActivities until onActivityDestroyed removes
                // it, so these two calls must stay paired.
                ActivityTracker2.createdActivities.add(activity)

            }
            1 -> {

            }
            2 -> {

            }
            3 -> {

            }
        }

    }

    override fun onActivityStarted(activity: Activity) {


        when (mode) {
            0 -> {
                handleStarted(activity)

                // The started activity is stored before the count check, so act read further down
                // is always this same activity.
                ActivityTracker2.previousActivity = activity

                // A count of zero means no other activity is between start and stop. The
                // resetResumedTask posted by the last stop is cancelled here.
                if (ActivityTracker2.startedCount == 0) {
                    ActivityTracker2.mainHandler.removeCallbacks(ActivityTracker2.resetResumedTask)
                    // The foreground work runs only while resumed is false, and resumed is set
                    // true at once, so a second start before it is cleared counts no extra
                    // session.
                    if (!ActivityTracker2.resumed) {
                        ActivityTracker2.resumed = true


                        // Count a new session when the app comes back to the foreground.
                        run {
                            // The index is read, incremented and written back under the same key;
                            // a missing value starts from 0, so the first foreground return stores
                            // 1.
                            val mmkv = MMKV.mmkvWithID("mv_common_config")
                            var count = mmkv.decodeInt("mv_session_index", 0)
                            count += 1

                            MMKV.mmkvWithID("mv_common_config").encode("mv_session_index", count)
                        }


                        val act = ActivityTracker2.previousActivity

                        // A return that lands on SplashActivity skips every ad check below and
                        // sends no scene event.
                        if (act != null && act !is SplashActivity) {

                            run showAd@{

                                val mmkv = MMKV.mmkvWithID("video_ad_config")
                                // A missing switch value defaults to true, so ads stay on unless
                                // the config stores false.
                                val cacheAppOpenSwitch = mmkv.decodeBool("mv_switch_app_ad_show", true)
                                // isAppOpenAdsEnable
                                if (cacheAppOpenSwitch == false) {
                                    log("前后台切换 广告场景关闭")
                                    return@showAd
                                }

                                // 新手保护期参数
                                val freeCount = run {

                                    val mmkv = MMKV.mmkvWithID("video_ad_config")
                                    mmkv.decodeInt("mv_switch_app_ad_free_count", 0)
                                }


                                var alreadyShowCount = run {

                                    val mmkv = MMKV.mmkvWithID("video_ad_config")
                                    mmkv.decodeInt("mv_switch_app_ad_has_show_count", 0)
                                }


                                // appOpenInterval
                                val duration = run {

                                    val mmkv = MMKV.mmkvWithID("video_ad_config")
                                    mmkv.decodeLong("mv_switch_app_ad_interval_duration", 50_000)
                                }


                                log("前后台切换广告_配置间隔时长_${duration}_配置新手保护次数=${freeCount}_已经展示次数=${alreadyShowCount}")
                                // New-user protection: with freeCount 2 and no stored count, the
                                // first two qualifying returns store 1 and then 2 and report
                                // not_show_new_protect; the third goes on to the interval check. A
                                // freeCount of 0 turns protection off.
                                if (alreadyShowCount < freeCount) {
                                    alreadyShowCount += 1
                                    run {

                                        // A failed write is swallowed, so the count is not raised
                                        // and the same return can be protected again next time.
                                        try {
                                            val mmkv = MMKV.mmkvWithID("video_ad_config")
                                            mmkv.encode("mv_switch_app_ad_has_show_count", alreadyShowCount)
                                        } catch (_: Exception) {

                                        }
                                    }

                                    log("前后台切换 广告场景 新手保护期")

                                    AdTracker.trackSceneReach(
                                        AdFormat.Splash,
                                        "switch_app",
                                        "not_show_new_protect"
                                    )
                                    return@showAd
                                }


                                // The gap is measured from AppHelper.cachedTime, not from the last
                                // ad shown here; with the default 50_000 ms, a gap of 30_000 ms
                                // reports not_show_same_scene and shows nothing.
                                val current = System.currentTimeMillis()
                                val selfDuration = (current - AppHelper.cachedTime)


                                if (selfDuration < duration) {


                                    AdTracker.trackSceneReach(
                                        AdFormat.Splash,
                                        "switch_app",
                                        "not_show_same_scene"
                                    )
                                    log("The app open ad is 在间隔期.")
                                    return@showAd
                                }


                                // Only registry entries under these four names are checked for an
                                // ad already on screen.
                                val adsPlacements = listOf(
                                    *arrayOf(
                                        "reward_ad",
                                        "int_ad",
                                        "splash_start_ad",
                                        "splash_session_ad"
                                    )
                                )

                                val adsRegistry = AdRegistry.adsByName


                                // Yields the head of the first listed queue whose ad is showing
                                // and is a FullscreenAd; null entries, other names and ads not on
                                // screen are passed over.
                                val currentAd: BaseAd? = adsRegistry.firstNotNullOfOrNull { entry ->
                                    val key = entry.key
                                    val inst: AdInstance = entry.value ?: return@firstNotNullOfOrNull null

                                    if (key !in adsPlacements) {
                                        return@firstNotNullOfOrNull null
                                    }

                                    val currentAd = inst.adQueue.peek()

                                    if (currentAd?.isShowing() == true) {

                                        inst.adQueue.peek() as? FullscreenAd

                                    } else {
                                        null
                                    }

                                }



                                if (currentAd?.isShowing() == true) {
                                    log("The app open ad is showing.")
                                    return@showAd
                                }


                                // Both candidates come from the switch_app scene, and either may
                                // be null.
                                val startAd = AdRegistry.getAd("splash_start_ad")
                                    ?.getAdForScene("switch_app")


                                val sessionAd =
                                    (AdRegistry.getAd("splash_session_ad")
                                        ?.getAdForScene("switch_app"))


                                val sessionRevenue = sessionAd?.revenue ?: 0.0
                                val startRevenue = startAd?.revenue ?: 0.0

                                log("前后台切换revenue比价,id=${startAd?.adUnit?.id}_revenue=${startAd?.revenue}_id=${sessionAd?.adUnit?.id}_revenue=${sessionAd?.revenue}")
                                // Higher revenue wins and ties go to startAd: 0.8 against 0.5
                                // picks sessionAd, 0.5 against 0.5 picks startAd. A missing ad
                                // counts as 0.0, so when both are missing the null startAd is
                                // chosen and ends in the not-ready branch.
                                val showedAd = if (sessionRevenue > startRevenue) {
                                    sessionAd
                                } else {
                                    startAd
                                }

                                // Only a ready MaxShortAppOpenAd is shown; any other result, null
                                // included, is reported as not_show_not_ready.
                                if (showedAd is MaxShortAppOpenAd && showedAd.isReady()) {

                                    showedAd.scenesId = "switch_app"

                                    showedAd.show(
                                        act,
                                        ShortAdCallbacks(null, null, null, TimestampRecorder.sessionTimeRecorder)
                                    )

                                } else {


                                    AdTracker.trackSceneReach(
                                        AdFormat.Splash,
                                        "switch_app",
                                        "not_show_not_ready"
                                    )
                                }
                            }
                        }


                    }

                }

                // The increment comes after the zero check, so of several starts with no stop
                // between them only the first can reach the foreground path.
                ActivityTracker2.startedCount++

            }
            1 -> {

            }
            2 -> {

            }
        }

    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {

                handleResumed(activity)

                ActivityTracker2.currentActivity = activity

            }

            else -> {
            }
        }
    }


    override fun onActivityPaused(activity: Activity) {

        when (mode) {
            0 -> {
                handlePaused(activity)

                // Cleared only when the paused activity is the stored one, so a late pause from an
                // older activity does not wipe the activity that has since resumed.
                ActivityTracker2.currentActivity.let {
                    if (it != null && it == activity) {
                        ActivityTracker2.currentActivity = null

                    }
                }

            }

            1 -> {


            }
            2 -> {

            }
        }


    }

    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            0 -> {

                handleStopped(activity)


                ActivityTracker2.previousActivity.let {
                    if (it != null && it == activity) {
                        ActivityTracker2.previousActivity = null

                    }
                }

                // Paired with the increment in onActivityStarted; a value of zero means no
                // activity is between start and stop.
                ActivityTracker2.startedCount--


                if (ActivityTracker2.startedCount == 0) {
                    // Posted to mainHandler instead of run inline, so a start that comes before
                    // the handler gets to it can still cancel it through removeCallbacks.
                    ActivityTracker2.mainHandler.postDelayed(
                        ActivityTracker2.resetResumedTask,
                        0L
                    )
                }

            }
            1 -> {

            }
            2 -> {

            }
        }

    }

    /**
     * No state is saved here in any mode.
     */
    override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {
        when (mode) {
            0 -> {

            }

            1 -> {

            }
            2 -> {

            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> {
                handleDestroyed(activity)


                // Pairs with the add in onActivityCreated.
                ActivityTracker2.createdActivities.remove(activity)

            }
            1 -> {

            }
            2 -> {

            }
        }
    }
}
