/*
 * Provides three shared function objects that record the current time when invoked. Kinds 0 and 1
 * write it to the video_ad_config MMKV store under different keys, and kind 2 stores it in
 * AppHelper.cachedTime. Any other kind does nothing.
 */
package app.ads3

import app.util.AppHelper
import com.tencent.mmkv.MMKV

// 记录广告展示时间或会话时间
class TimestampRecorder(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { // mainTabAdTimeRecorder
                val now = System.currentTimeMillis()
                // If opening or writing the store throws, the error is ignored and no time is
                // recorded.
                try {
                    val preff = MMKV.mmkvWithID("video_ad_config")
                    preff.encode("mv_switch_main_tab_ad_last_show_time", now)
                } catch (e: Exception) {
                }
            }
            1 -> { // detailBackAdTimeRecorder
                val now = System.currentTimeMillis()
                try {
                    val preff = MMKV.mmkvWithID("video_ad_config")
                    preff.encode("mv_drama_detail_back_inter_ad_show_time", now)
                } catch (e: Exception) {
                }
            }
            2 -> { // sessionTimeRecorder
                AppHelper.cachedTime = System.currentTimeMillis()
            }
        }
    }

    companion object {
        @JvmField
        val mainTabAdTimeRecorder = TimestampRecorder(0)
        @JvmField
        val detailBackAdTimeRecorder = TimestampRecorder(1)
        @JvmField
        val sessionTimeRecorder = TimestampRecorder(2)
    }
}
