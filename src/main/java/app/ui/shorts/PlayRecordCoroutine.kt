/*
 * Runs only on the first play of a video. It prepends the URL to the stored play list, trims that
 * list with limitSize and saves it as JSON, then saves the updated VideoInfo JSON.
 */
package app.ui.shorts

import com.google.gson.Gson
import com.tellato.pop.http.data.VideoInfo
import com.tellato.pop.ui.video.VideoYoutubeDetailActivity
import app.util.AppHelper
import util.collections.CollectionUtils

fun recordPlay(videoInfo:VideoInfo,activity: VideoYoutubeDetailActivity) {
    // 只有当状态变化时才记录
    if (videoInfo.hasPlay != 1) {
        videoInfo.hasPlay = 1
        val url = videoInfo.videoUrl ?: ""

        val isPlay = videoInfo.hasPlay

        // 更新播放URL列表
        val list = CollectionUtils.toArrayList(AppHelper.getPlayUrlList())

        if (isPlay == 1) {
            // The newest play goes first, e.g. [b, c] becomes [a, b, c] before trimming. A URL
            // already in the list is not removed first.
            list.add(0, url)
            CollectionUtils.limitSize(list)
        } else {
            list.remove(url)
        }

        AppHelper.videoInfoStore
            .encode(
                "play_url_list",
                Gson().toJson(list)
            )

        // 更新当前视频信息
        AppHelper.updateVideoInfo(
            activity.getVideoUrl(),
            Gson().toJson(videoInfo)
        )
    }
}
