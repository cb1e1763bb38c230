/*
 * Polls once a second while the splash screen waits for its app-open ad. With Long.MAX_VALUE as
 * the duration, onFinish is never reached in practice, and each tick ends the wait in one of three
 * ways. A ready ad is shown after the load time is logged and the three SplashCallback handlers
 * are installed. If the wait limit passes first, the splash ends without an ad. When the splash ad
 * is turned off or protected, the splash ends at once if AttributionListener.skipSplashAd is set.
 */
package app.session

import android.os.CountDownTimer
import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import com.tellato.pop.SplashActivity
import com.tencent.mmkv.MMKV

/** 启动页开屏广告等待计时 */
class SplashAdTimer(val activity: SplashActivity) : CountDownTimer(Long.MAX_VALUE, 1000) {
    override fun onFinish() {}
    override fun onTick(millisUntilFinished: Long) {
        // When the switch is off or SplashAdGuard protects the splash, control falls through to
        // the skip check. If skipSplashAd is false, the timer keeps ticking with no effect.
        if (MMKV.mmkvWithID("video_ad_config").decodeBool("mv_drama_splash_ad_show", true)) {
            if (!SplashAdGuard.isSplashProtected()) {
                if (activity.appOpenAd?.isReady == true) {
                    // Returning without cancelling means the ad is tried again on the next tick
                    // once the app is back in the foreground.
                    if (activity.isAppBackground) return
                    // Cancelling first stops later ticks from calling showAd again while the ad is
                    // on screen.
                    activity.timer?.cancel()
                    // Elapsed milliseconds become seconds with one decimal. For example, 2345 ms
                    // gives 2.345, which formats as "2.3".
                    activity.timeDuration =
                        String.format("%.1f", (System.currentTimeMillis() - activity.startTime) / 1000.0f)
                    DataEyeTracker.trackEvent(
                        EventName.LOAD_SPLASH_AD_TIME,
                        EventParam.LOAD_DURATION to String.format(
                            "%.1f",
                            (System.currentTimeMillis() - activity.startTime) / 1000.0f
                        )
                    )
                    // Kinds 0, 1 and 2 map to the first-splash log, onSplashAdFinished(false) and
                    // onSplashAdFinished(true). They are stored on the activity before showAd, so
                    // they are in place when the ad reports back.
                    val displayCallback = SplashCallback(activity, 0)
                    val loadFailCallback = SplashCallback(activity, 1)
                    val hiddenCallback = SplashCallback(activity, 2)
                    activity.displayCallback = displayCallback
                    activity.loadFailCallback = loadFailCallback
                    activity.hiddenCallback = hiddenCallback
                    activity.appOpenAd?.showAd()
                    return
                }
                // Long.MAX_VALUE - millisUntilFinished is the elapsed ms, floored to whole seconds. For
                // example, after about 10000 ms it reaches the default of 10, and the splash ends
                // without an ad.
                if (((Long.MAX_VALUE - millisUntilFinished) / 1000).toInt() >=
                    MMKV.mmkvWithID("mv_video_info").decodeInt("sp_video_config_splashWaitAdTime", 10)
                ) {
                    activity.timer?.cancel()
                    activity.onSplashAdFinished(false)
                }
                // While waiting for the ad, this return keeps ticks from reaching the skipSplashAd
                // check.
                return
            }
        }
        if (AttributionListener.skipSplashAd) {
            activity.timer?.cancel()
            activity.onSplashAdFinished(true)
        }
    }
}
