/*
 * Runs one of three actions on a detail activity, chosen by actionType when invoked, so one class
 * can stand in for several no-argument callbacks.
 */
package app.ui.shorts

import com.tellato.pop.ui.video.VideoYoutubeDetailActivity
import com.tencent.mmkv.MMKV

class DetailActionCallback(
    private val activity: VideoYoutubeDetailActivity,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            // Only resets the start timestamp and saves nothing.
            0 -> activity.startTime = System.currentTimeMillis()

            1 -> {
                // 记录插屏广告显示时间
                MMKV.mmkvWithID("mv_video_info")
                    .encode(
                        "mv_interstitialIntervalLastShowTime",
                        System.currentTimeMillis()
                    )
                // The timer restarts after the ad time is saved. Playback resumes only if
                // player is set.
                activity.startTime = System.currentTimeMillis()
                activity.player?.play()
            }
            
            else -> VideoYoutubeDetailActivity.recordPlayback(activity)
        }
    }
}
