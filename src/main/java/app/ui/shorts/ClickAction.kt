/*
 * Handles three click kinds for a shorts video page, chosen by kind: 0 opens the full episode, 1
 * toggles like, and any other value toggles collect. All three read and change the fragment's
 * videoInfo in place. The two toggles then write its Gson JSON through AppHelper.updateVideoInfo
 * and report the new flag with the url. Kind 0 first saves the playback position that the player
 * listener left in lastPosition.
 */
package app.ui.shorts

import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import app.ads.IntentExtras
import app.util.AppHelper
import com.google.gson.Gson
import app.util.Lg
import android.view.View
import com.tencent.mmkv.MMKV

class ClickAction(private val fragment: YoutubeVideoFragment, private val kind: Int):Function1<View,Unit> {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                DataEyeTracker.trackEvent(
                    EventName.SHORTS_TAB_ACTION,
                    Pair(EventParam.ACTION, "click_full_ep")
                )
                fragment.videoInfo?.let {
                    val position = fragment.lastPosition
                    // Only a positive position is saved, so a video that never started keeps its
                    // stored second; e.g. a lastPosition of 42.5 becomes youtubeCurrentSecond 42.5
                    // before serialization.
                    if (position > 0) {
                        it.youtubeCurrentSecond = position
                        val key = it.videoUrl.orEmpty()
                        val data = Gson().toJson(it)
                        Lg.d("youtube_update_info_url=$key" + "_data=$data")
                        // The whole videoInfo JSON goes into the MMKV store mv_video_info under
                        // the video url, replacing any earlier entry for that url.
                        val mmkv = MMKV.mmkvWithID("mv_video_info")
                        mmkv.encode(key, data)
                    }
                }
                // The url passed on comes from the fragment arguments, not from videoInfo, so it
                // is sent even when videoInfo is null.
                IntentExtras.openWithExtras(fragment,
                    Pair("open_Source", "shorts_tab"),
                    Pair(
                        "YOUTUBE_URL",
                        fragment.requireArguments().getString("videoUrl").orEmpty()
                    )
                )
            }
            1 -> {
                fragment.videoInfo?.let { videoInfo ->
                    if (videoInfo.like == 1) {
                        videoInfo.like = 0
                    } else {
                        videoInfo.like = 1
                    }
                    val binding = fragment.binding
                    binding.btnVideoLike.isSelected = videoInfo.like == 1
                    AppHelper.updateVideoInfo(
                        videoInfo.videoUrl.orEmpty(),
                        Gson().toJson(videoInfo)
                    )
                    AppHelper.updateLikeUrl(videoInfo.like, videoInfo.videoUrl.orEmpty())
                }
            }
            else -> {
                fragment.videoInfo?.let { videoInfo ->
                    if (videoInfo.collect == 1) {
                        videoInfo.collect = 0
                    } else {
                        videoInfo.collect = 1
                        // Only switching collect on is tracked; turning it off sends no event.
                        DataEyeTracker.trackEvent(
                            EventName.DRAMA_LIKE,
                            Pair(EventParam.URL, videoInfo.videoUrl.orEmpty()),
                            Pair(EventParam.SDK_TYPE, "youtube")
                        )
                    }
                    val binding = fragment.binding
                    binding.btnVideoAdd.isSelected = videoInfo.collect == 1
                    AppHelper.updateVideoInfo(
                        videoInfo.videoUrl.orEmpty(),
                        Gson().toJson(videoInfo)
                    )
                    AppHelper.updateFollowUrl(
                        videoInfo.collect,
                        videoInfo.videoUrl.orEmpty()
                    )
                }
            }
        }
    }
}
