/*
 * Click handler for the detail screen's buttons, chosen by actionType. 0 goes back, 1 toggles
 * like, and any other value toggles collect. Each toggle flips a 0/1 flag on the activity's
 * current VideoInfo, mirrors it in the button's selected state, saves the VideoInfo JSON under its
 * URL, and passes the new flag to the like or follow URL update. When videoInfo is null, nothing
 * happens.
 */
package app.ui.shorts

import android.view.View
import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import app.util.AppHelper
import com.google.gson.Gson
import com.tellato.pop.ui.video.VideoYoutubeDetailActivity

class VideoActionListener(
    private val activity: VideoYoutubeDetailActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            // 返回按钮
            0 -> activity.onBackPressed()

            // 点赞按钮
            1 -> activity.videoInfo?.let { info ->
                info.like = if (info.like == 1) 0 else 1
                // The button is selected only when the new value is 1, e.g. like 0 becomes 1 and
                // the button is selected.
                activity.binding.btnVideoLike.isSelected = info.like == 1
                AppHelper.updateVideoInfo(
                    info.videoUrl ?: "",
                    Gson().toJson(info)
                )
                //点赞处理
                AppHelper.updateLikeUrl(info.like, info.videoUrl ?: "")

            }

            // 收藏按钮
            else -> activity.videoInfo?.let { info ->
                if (info.collect == 1) {
                    info.collect = 0
                } else {
                    info.collect = 1

                    // Only the change from not collected to collected is tracked. Uncollecting
                    // sends no event.
                    DataEyeTracker.trackEvent(
                        EventName.DRAMA_LIKE,
                        EventParam.URL to (info.videoUrl ?: ""),
                        EventParam.SDK_TYPE to "youtube",
                    )
                }
                activity.binding.btnVideoAdd.isSelected = info.collect == 1
                AppHelper.updateVideoInfo(
                    info.videoUrl ?: "",
                    Gson().toJson(info)
                )
                //收藏处理
                AppHelper.updateFollowUrl(info.collect, info.videoUrl ?: "")
            }
        }
    }
}
