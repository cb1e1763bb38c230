/*
 * Acts as a zero-argument function whose result depends on kind. Kind 0 logs FIRST_SPLASH once,
 * guarded by a flag in mv_common_config. Kinds 1 and 2 end the splash with false or true. Kinds 3
 * and 4 return the activity's default ViewModel factory and its ViewModelStore, and any other kind
 * returns the default creation extras.
 */
package app.session

import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import com.tellato.pop.SplashActivity
import com.tencent.mmkv.MMKV

/** 启动页开屏广告回调及 ViewModel 相关取值 */
class SplashCallback(val activity: SplashActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when(kind) {
            0 -> {
                activity.splashGuard
                if (!MMKV.mmkvWithID("mv_common_config").decodeBool("mv_has_log_first_splash_ad_show_event", false)) {
                    MMKV.mmkvWithID("mv_common_config").encode("mv_has_log_first_splash_ad_show_event", true)
                    DataEyeTracker.trackEvent(
                        name = EventName.FIRST_SPLASH,
                        EventParam.SHOW to "first_splash"
                    )
                }
                return Unit
            }
            // The return value is whatever onSplashAdFinished returns. SplashAdTimer uses kind 1
            // for load failure and kind 2 for the ad being hidden.
            1 -> return activity.onSplashAdFinished(false)
            2 -> return activity.onSplashAdFinished(true)
            3 -> return activity.defaultViewModelProviderFactory
            4 -> return activity.viewModelStore
        }
        return activity.defaultViewModelCreationExtras
    }
}
