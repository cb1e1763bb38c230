/*
 * Shows one YouTube video with like and collect toggles and a "watch all" bar that is revealed
 * after a delay. onInitView wires the clicks and initializes the player view with the fragment's
 * own listener plus a YoutubePlayerListener. The fragment's listener stores the ready player and
 * uses the reported seconds to hide or show the preview. onResume and onPause play or pause that
 * stored player, and setMenuVisibility schedules or cancels the bar's reveal on mainHandler.
 * onDestroyView cancels the reveal and releases the player.
 */
package app.ui.shorts

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import app.ads.AppContextProvider
import app.util.AppHelper
import com.tellato.pop.baseCommon.BaseBindingFragment
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.tellato.pop.R
import com.tellato.pop.http.data.VideoInfo
import ui.binding.VideoListBinding

class YoutubeVideoFragment : BaseBindingFragment<VideoListBinding>(R.layout.fragment_video_list) {
    /**
     * Holds only the delayed watch-all reveal. Every cancel clears all of its callbacks by passing
     * a null token.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    var isPlaying = false
    var player: YouTubePlayer? = null
    var videoInfo: VideoInfo? = null

    private val playerListener = object :
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            // player stays null until the player is ready, so the play and pause calls in
            // onResume and onPause are skipped until then.
            player = youTubePlayer
        }

        override fun onVideoId(
            youTubePlayer: YouTubePlayer,
            videoId: String
        ) {
            super.onVideoId(youTubePlayer, videoId)
        }

        override fun onCurrentSecond(
            youTubePlayer: YouTubePlayer,
            second: Float
        ) {
            super.onCurrentSecond(youTubePlayer, second)
            // Any second above 0 hides the preview and the spinner. A report of exactly 0 shows
            // them again.
            if(second>0){
                binding!!.preview.isVisible=false
                binding!!.progress.isVisible=false
            }else{
                binding!!.preview.isVisible=true
                binding!!.progress.isVisible=true
            }
            lastPosition=second
        }
    }
    var lastPosition = 0f // 记录最后一个播放位置
    override fun bindView(view: View): VideoListBinding {
        return VideoListBinding.bind(view)
    }

    override fun onInitView() {

        // Tapping the watch-all bar cancels a pending reveal and hides both the bar and the pause
        // icon.
        AppContextProvider.setClickListener(binding!!.llWatchAll)
        {

            mainHandler.removeCallbacksAndMessages(null)
            binding!!.llWatchAll.visibility = View.GONE
            binding!!.ivPause.visibility = View.GONE
        }
        // Opens the detail screen at the current second.
        AppContextProvider.setClickListener(binding.btnWatchAll, ClickAction(this, 0))
        AppContextProvider.setClickListener(binding!!.btnVideoLike)
        {
            // VideoInfo is reloaded from AppHelper on each tap instead of reusing the field. A
            // missing argument gives the empty-string key.
            val url = arguments?.getString("videoUrl") ?: ""
            videoInfo = AppHelper.getVideoInfo(url)
            videoInfo?.let { info ->
                if (info.like == 1) {
                    info.like = 0
                } else {
                    info.like = 1
                }
                binding!!.btnVideoLike.isSelected = info.like == 1
                AppHelper.updateVideoInfo(
                    info.videoUrl ?: "",
                    Gson().toJson(info)
                )
                //点赞处理
                AppHelper.updateLikeUrl(info.like, info.videoUrl ?: "")
            }
        }
        // Follows the same pattern as like, but only collecting (0 to 1) sends the DRAMA_LIKE
        // event.
        AppContextProvider.setClickListener(binding!!.btnVideoAdd)
        {
            val url = arguments?.getString("videoUrl") ?: ""
            videoInfo = AppHelper.getVideoInfo(url)
            videoInfo?.let { info ->
                if (info.collect == 1) {
                    info.collect = 0
                } else {
                    info.collect = 1

                    DataEyeTracker.trackEvent(
                        EventName.DRAMA_LIKE,
                        EventParam.URL to (info.videoUrl ?: ""),
                        EventParam.SDK_TYPE to "youtube",
                    )
                }
                binding!!.btnVideoAdd.isSelected = info.collect == 1
                AppHelper.updateVideoInfo(
                    info.videoUrl ?: "",
                    Gson().toJson(info)
                )
                //收藏处理
                AppHelper.updateFollowUrl(info.collect, info.videoUrl ?: "")
            }
        }



        // Registering the view as a lifecycle observer makes it follow this fragment's lifecycle.
        // It is removed again in onDestroyView.
        lifecycle.addObserver(binding!!.youTubePlayerView)

        val options = IFramePlayerOptions.Builder()
            .controls(1) // 显示播放控制条
            .rel(0) // 不显示相关视频
            .ivLoadPolicy(3) // 隐藏视频信息标签
            .fullscreen(1) // 显示全屏按钮
            .ccLoadPolicy(0) // 不显示字幕
            .controls(0) // 隐藏播放控制条
            .autoplay(0) // 不自动播放
            .build()

        // The app's listener cues this page's video once the player is ready.
        binding.youTubePlayerView.addYouTubePlayerListener(YoutubePlayerListener(this, 0))
        // The true argument turns on the library's network-change handling, so playback can resume
        // once connectivity returns.
        binding!!.youTubePlayerView.initialize(
            playerListener,
            true,
            options
        )
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // The reveal is scheduled only when the page becomes visible and the bar is still hidden,
        // so a bar already shown is not posted again. The bar appears 3000 ms later.
        if(menuVisible&&!binding!!.llWatchAll.isVisible) {
            //界面可见且未显示观看全部入口时，延时处理

            mainHandler.postDelayed({
                binding?.llWatchAll?.visibility = View.VISIBLE
            }, 3000)
        }
        // Leaving the page cancels any reveal that has not fired yet.
        if(!menuVisible)
            mainHandler.removeCallbacksAndMessages(null)
    }

    override fun setListeners() {
    }

    override fun observeLiveData() {

    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        isPlaying = true
        player?.play()
        // requireArguments throws if the fragment has no arguments, unlike the arguments?. lookups
        // in the click handlers.
        val url = requireArguments().getString("videoUrl") ?: ""
        videoInfo = AppHelper.getVideoInfo(url)
        // The buttons are resynced from stored VideoInfo on each resume, so changes made while the
        // page was paused show up.
        videoInfo?.let { info ->
            binding!!.btnVideoLike.isSelected = info.like == 1
            binding!!.btnVideoAdd.isSelected = info.collect == 1
        }

    }
    override fun onPause() {
        super.onPause()
        isPlaying = false
        player?.pause()
    }

    override fun onDestroyView() {

        // The pending reveal is cancelled first, so it does not run after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        binding!!.apply {

            // The observer and the listener are removed before release, and all of this runs
            // before super.onDestroyView.
            lifecycle.removeObserver(youTubePlayerView)
            youTubePlayerView.removeYouTubePlayerListener(playerListener)
            youTubePlayerView.release()
        }

        super.onDestroyView()

    }
}
