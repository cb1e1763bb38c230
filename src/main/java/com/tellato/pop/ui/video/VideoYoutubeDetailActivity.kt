/*
 * Plays a YouTube video whose URL and open source come from delegated properties, and wraps
 * playback with saved state, tracking and interstitial ads. setupListeners shows a start_play
 * interstitial, looks up VideoInfo by URL to set the like and add buttons, reports the detail-show
 * event and attaches the player listener. parseIntent wires the buttons and binds the player view
 * to the activity lifecycle. On back, the position is saved to MMKV and play time is reported. A
 * back interstitial is then gated by a config flag, a free count and a minimum interval before
 * DetailActionCallback index 2 runs. onDestroy undoes the registrations and releases the player.
 */
package com.tellato.pop.ui.video

import app.ads3.AdFormat
import app.ads3.CallbackInvoker
import app.ads3.InterstitialAds
import app.ads3.TimestampRecorder
import analytics.EventName
import analytics.EventParam
import analytics.DataEyeTracker
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.VideoDetailBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.tellato.pop.R
import com.tellato.pop.baseCommon.BaseActivity
import com.tellato.pop.http.data.VideoInfo
import com.tencent.mmkv.MMKV
import app.ads.AdUtils
import delegate.PropertyDelegate
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import app.ui.shorts.DetailActionCallback
import app.ui.shorts.ExtraUrlReader
import app.ui.shorts.VideoActionListener
import app.ui.shorts.YoutubePlayerListener
import app.ads2.AdTracker
import app.util.AppHelper
import app.support2.AppUtils as ViewFinder

class VideoYoutubeDetailActivity : BaseActivity<VideoDetailBinding>() {

    /**
     * Stays null if AppHelper.getVideoInfo returns null. In that case the like and add buttons
     * keep their default selection and onBackPressed saves no position.
     */
    var videoInfo: VideoInfo? = null
    var player: YouTubePlayer? = null
    /**
     * Millisecond timestamp compared with System.currentTimeMillis; while it is 0, onBackPressed
     * reports an empty play time.
     */
    var startTime: Long = 0
    /**
     * Copied into videoInfo.youtubeCurrentSecond on back, but only when it is above 0.
     */
    var currentSecond: Float = 0.0f

    private val youtubeUrl: String by PropertyDelegate(ExtraUrlReader(0))
    private val openSource: String by PropertyDelegate(ExtraUrlReader(1))
    /**
     * Held in a field so that the instance added in setupListeners is the same one removed in
     * onDestroy.
     */
    private val youTubePlayerListener = YoutubePlayerListener(this, 1)

    /** 加载布局并填充 VideoDetailBinding，缺少必需的子 View 时抛出异常。 */
    override fun createBinding(): VideoDetailBinding {
        val view = layoutInflater.inflate(R.layout.activity_video_detail, null, false)
        // id tracks the lookup in progress, so the exception names the first view that could not
        // be found.
        var id = R.id.btnVideoAdd
        val btnVideoAdd = ViewFinder.findViewRecursive(id, view) as ImageView?
        if (btnVideoAdd != null) {
            id = R.id.btnVideoLike
            val btnVideoLike = ViewFinder.findViewRecursive(id, view) as ImageView?
            if (btnVideoLike != null) {
                id = R.id.ivBack
                val ivBack = ViewFinder.findViewRecursive(id, view) as ImageView?
                if (ivBack != null) {
                    id = R.id.ivPause
                    val ivPause = ViewFinder.findViewRecursive(id, view) as ImageView?
                    if (ivPause != null) {
                        id = R.id.preview
                        val preview: View? = ViewFinder.findViewRecursive(id, view)
                        if (preview != null) {
                            id = R.id.progress
                            val progress = ViewFinder.findViewRecursive(id, view) as ProgressBar?
                            if (progress != null) {
                                // tvVideoAdd and tvVideoLike are only checked for presence and are
                                // not passed into VideoDetailBinding, yet a missing one still
                                // throws.
                                id = R.id.tvVideoAdd
                                if ((ViewFinder.findViewRecursive(id, view) as TextView?) != null) {
                                    id = R.id.tvVideoLike
                                    if ((ViewFinder.findViewRecursive(id, view) as TextView?) != null) {
                                        id = R.id.youTubePlayerView
                                        val youTubePlayerView = ViewFinder.findViewRecursive(id, view) as YouTubePlayerView?
                                        if (youTubePlayerView != null) {
                                            return VideoDetailBinding(view as ConstraintLayout, btnVideoAdd, btnVideoLike,
                                                ivBack, ivPause, preview, progress, youTubePlayerView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {}

    override fun setupListeners() {
        // Requested with the start_play placement before VideoInfo is loaded, with
        // DetailActionCallback indices 0 and 1 as its last two arguments.
        InterstitialAds.showInterstitial(this, "start_play", null, null, null,
            DetailActionCallback(this, 0), DetailActionCallback(this, 1))

        videoInfo = AppHelper.getVideoInfo(getVideoUrl())
        videoInfo?.let {
            // Only a value of exactly 1 selects a button; any other like or collect value leaves
            // it unselected.
            binding.btnVideoLike.setSelected(it.like == 1)
            binding.btnVideoAdd.setSelected(it.collect == 1)
        }

        DataEyeTracker.trackEvent(
            EventName.DRAMA_DETAIL_SHOW,
            Pair(EventParam.SHOW, "drama_detail_show"),
            Pair(EventParam.URL, getVideoUrl()),
            Pair(EventParam.SOURCE, openSource)
        )

        binding.youTubePlayerView.addYouTubePlayerListener(youTubePlayerListener)
    }

    override fun parseIntent() {
        binding.ivBack.setOnClickListener(VideoActionListener(this, 0))
        binding.btnVideoLike.setOnClickListener(VideoActionListener(this, 1))
        binding.btnVideoAdd.setOnClickListener(VideoActionListener(this, 2))

        // YouTubePlayerView is a LifecycleObserver, so adding it lets the player follow this
        // activity's lifecycle; onDestroy removes it again.
        lifecycle.addObserver(binding.youTubePlayerView)
    }

    /**
     * This URL is the MMKV key for the saved position and the URL value in both tracking events.
     */
    fun getVideoUrl(): String {
        return youtubeUrl
    }

    override fun onBackPressed() {
        videoInfo?.let {
            // A position of 0 is never written, so an earlier saved entry for this URL stays
            // intact when nothing was played.
            if (currentSecond > 0.0f) {
                it.youtubeCurrentSecond = currentSecond
                val url = getVideoUrl()
                val json = Gson().toJson(it)
                // The whole VideoInfo is stored as Gson JSON under the URL in the mv_video_info
                // MMKV instance, replacing any earlier entry for that URL.
                val mmkv = MMKV.mmkvWithID("mv_video_info")
                mmkv.encode(url, json)
            }
        }

        // Elapsed seconds with one decimal: a start 12,340 ms ago gives 12.34, which is formatted
        // as 12.3.
        val playTime = if (startTime > 0) {
            val duration = System.currentTimeMillis() - startTime
            String.format("%.1f", duration / 1000.0f)
        } else {
            ""
        }

        DataEyeTracker.trackEvent(
            EventName.PLAY_TIME,
            Pair(EventParam.TIME, playTime),
            Pair(EventParam.URL, getVideoUrl())
        )

        val callback = DetailActionCallback(this, 2)
        // Back ads count as enabled when the flag has never been stored. When they are disabled,
        // the back action runs at once.
        val enabled = AdUtils.getVideoAdConfig().decodeBool("mv_drama_detail_back_inter_ad_display", true)

        if (!enabled) {
            callback.invoke()
            return
        }

        // New-user protection: with the default free count of 3 and a stored count starting at 0,
        // the first three back presses (counts 0, 1 and 2) only raise the count and skip the ad.
        // From the fourth press on, with the count at 3, the interval check runs. The count stops
        // growing once it reaches maxShow.
        val maxShow = AdUtils.getVideoAdConfig().decodeInt("mv_drama_detail_back_inter_ad_free_count", 3)
        val size = AdUtils.getVideoAdConfig().decodeInt("mv_drama_detail_back_inter_ad_has_show_count", 0)
        if (size < maxShow) {
            // 写入失败时忽略，不影响返回流程
            try {
                AdUtils.getVideoAdConfig().encode("mv_drama_detail_back_inter_ad_has_show_count", size + 1)
            } catch (e: Exception) {
            }
            AdTracker.trackSceneReach(AdFormat.Interstitial, "drama_detail_back", "not_show_new_protect")
            callback.invoke()
            return
        }

        // Allows at most one back ad per interval, 180000 ms (three minutes) by default. Because
        // showTime defaults to 0, the check passes while no show time has been stored.
        val interval = AdUtils.getVideoAdConfig().decodeLong("mv_drama_detail_back_inter_ad_interval_duration", 180000L)
        val showTime = AdUtils.getVideoAdConfig().decodeLong("mv_drama_detail_back_inter_ad_show_time", 0L)
        if (System.currentTimeMillis() - showTime < interval) {
            AdTracker.trackSceneReach(AdFormat.Interstitial, "drama_detail_back", "not_show_same_scene")
            callback.invoke()
            return
        }

        // The three CallbackInvoker wrappers pass callback with indices 0 to 2. The last lambda
        // records the ad time through TimestampRecorder and then runs the back action.
        val success = InterstitialAds.showInterstitialIfAllowed(
            this, "drama_detail_back",
            CallbackInvoker(callback, 0),
            CallbackInvoker(callback, 1),
            CallbackInvoker(callback, 2),
            { TimestampRecorder.detailBackAdTimeRecorder(); callback() },
        )

        // When no ad is shown, the back action runs here. Otherwise it runs when the ad closes,
        // or through the wrapped callbacks passed above.
        if (!success) {
            callback.invoke()
        }
    }

    override fun onDestroy() {
        // Removes the listener and lifecycle observer before release, so the released view keeps
        // nothing registered by this activity. super.onDestroy runs last.
        binding.youTubePlayerView.removeYouTubePlayerListener(youTubePlayerListener)
        lifecycle.removeObserver(binding.youTubePlayerView)
        binding.youTubePlayerView.release()
        super.onDestroy()
    }

    companion object {
        /** Ends the back action with the default back handling, which finishes this screen. */
        fun recordPlayback(activity: VideoYoutubeDetailActivity) {
            activity.finishBack()
        }
    }

    /**
     * Calls Activity's own back handling and bypasses this class's override; calling
     * onBackPressed() here instead would run the saving, tracking and ad gating again. Being
     * private, it is reached from the companion's recordPlayback.
     */
    private fun finishBack() {
        super.onBackPressed()
    }
}
