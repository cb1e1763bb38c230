/*
 * Adapts YouTube player events for two hosts picked by kind: 0 casts owner to
 * YoutubeVideoFragment, and any other value casts it to VideoYoutubeDetailActivity, so a
 * mismatched owner fails with ClassCastException on the first callback. On ready it hides the
 * preview, turns the stored youtu.be url into a video id and hands the player back to the host.
 * After that it keeps the host's position field current, hides the preview on errors and toggles
 * the pause and progress views on state changes. The fragment cues without playing and starts
 * later on VIDEO_CUED, while the activity loops and loads at once from a saved second.
 */
package app.ui.shorts

import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import app.util.Lg
import com.tellato.pop.ui.video.VideoYoutubeDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YoutubePlayerListener(private val owner: Any, private val kind: Int) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        when(kind) {
            0 -> {
                val fragment = owner as YoutubeVideoFragment
                try {
                    fragment.binding.preview.isVisible = false
                    Lg.d(
                        "youtube_url=" + fragment.arguments!!.getString("videoUrl")
                    )
                    val videoId = fragment.arguments!!.getString("videoUrl")!!.replace(
                        "https://youtu.be/", ""
                    )
                    // cueVideo loads the video at second 0 without starting it; playback begins in
                    // onStateChange once VIDEO_CUED arrives and isPlaying is true.
                    youTubePlayer.cueVideo(videoId, 0f)
                    fragment.player = youTubePlayer
                } catch (e: Exception) {
                }
            }
            else -> {
                val activity = owner as VideoYoutubeDetailActivity
                activity.binding.preview.isVisible = false
                try {
                    // Looping is set before loading; loadVideo starts playback at
                    // videoInfo.youtubeCurrentSecond, so a value of 42.5 resumes 42.5 seconds in.
                    youTubePlayer.setLoop(true)
                    // When videoInfo is null no video is loaded, yet the player is still stored on
                    // the activity.
                    activity.videoInfo?.let {
                        val videoId: String = activity.getVideoUrl().replace("https://youtu.be/", "")
                        youTubePlayer.loadVideo(
                                videoId,
                                it.youtubeCurrentSecond
                        )
                    }
                    activity.player = youTubePlayer
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        when(kind) {
            0 -> {
                // Called repeatedly during playback; the fragment's lastPosition is what
                // ClickAction saves as youtubeCurrentSecond before opening the full episode.
                super.onCurrentSecond(youTubePlayer, second)
                (owner as YoutubeVideoFragment).lastPosition = second
            }
            else -> {
                super.onCurrentSecond(youTubePlayer, second)
                (owner as VideoYoutubeDetailActivity).currentSecond = second
            }
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        when(kind) {
            0 -> {
                super.onError(youTubePlayer, error)
                (owner as YoutubeVideoFragment).binding.preview.isVisible = false
            }
            else -> {
                super.onError(youTubePlayer, error)
                (owner as VideoYoutubeDetailActivity).binding.preview.isVisible = false
            }
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        when(kind) {
            0 -> {
                super.onStateChange(youTubePlayer, state)
                val fragment = owner as YoutubeVideoFragment
                // The pause icon shows only in PAUSED and is hidden for every other state,
                // including buffering and ended.
                fragment.binding.ivPause.isVisible = state == PlayerState.PAUSED
                if (state == PlayerState.VIDEO_CUED) {
                    fragment.binding.progress.isVisible = false
                    // Because the fragment only cues, a page whose isPlaying flag is already set
                    // when cueing finishes must be started here, through the stored player.
                    if (fragment.isPlaying) {
                        fragment.player?.play()
                    }
                }
                if (state == PlayerState.PLAYING) {
                    fragment.binding.progress.isVisible = false
                }

                if (state == PlayerState.ENDED) {
                    DataEyeTracker.trackEvent(
                        EventName.DRAMA_PLAY_END,
                        Pair(EventParam.URL, fragment.arguments!!.getString("videoUrl")),
                        Pair(EventParam.SOURCE, "shorts_tab")
                    )
                }
            }
            else -> {
                super.onStateChange(youTubePlayer, state)
                val activity = owner as VideoYoutubeDetailActivity
                activity.binding.ivPause.isVisible = state == PlayerState.PAUSED
                if (state == PlayerState.VIDEO_CUED) {
                    activity.binding.progress.isVisible = false
                }
                if (state == PlayerState.PLAYING) {
                    activity.binding.progress.isVisible = false
                    // recordPlay runs on the IO dispatcher in the activity's lifecycleScope. It
                    // runs again each time PLAYING is reported, e.g. after every resume from
                    // pause.
                    activity.videoInfo?.let {
                        activity.lifecycleScope.launch(
                            Dispatchers.IO,
                            block = { recordPlay(it, activity) }
                        )
                    }
                }

                // Both hosts send DRAMA_PLAY_END with the url; only the SOURCE value tells them
                // apart, shorts_tab versus drama_detail.
                if (state == PlayerState.ENDED) {
                    DataEyeTracker.trackEvent(
                        EventName.DRAMA_PLAY_END,
                        Pair(EventParam.URL, activity.getVideoUrl()),
                        Pair(EventParam.SOURCE, "drama_detail")
                    )
                }
            }
        }
    }
}
