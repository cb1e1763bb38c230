/*
 * Holds callbacks for interstitial shows. firstInterLogger sends FIRST_INTER only on the first
 * call, until the mv_common_config flag is cleared. noOpAction does nothing.
 */
package app.session

import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import com.tencent.mmkv.MMKV

/**
 * 插屏展示回调：首次展示时上报一次。
 */
object FirstInterShowLogger {
    val firstInterLogger: () -> Unit = {
        if (!MMKV.mmkvWithID("mv_common_config").decodeBool("mv_has_log_first_inter_ad_show_event", false)) {
            // The flag is written before the event is sent, so a failed send is never retried.
            MMKV.mmkvWithID("mv_common_config").encode("mv_has_log_first_inter_ad_show_event", true)
            DataEyeTracker.trackEvent(
                name = EventName.FIRST_INTER,
                EventParam.SHOW to "first_inter",
            )
        }
    }

    val noOpAction: () -> Unit = { }
}
