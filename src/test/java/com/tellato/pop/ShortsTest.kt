/*
 * Drives the shorts tab under Robolectric. VideoPagerFragment is added to a bare FragmentActivity,
 * and its ViewPager2 is paged one item at a time. Each page's YoutubePlayerListener is found by
 * walking the view tree for the WebViewYouTubePlayer, then fed callbacks with a FakePlayer that
 * records what the app asks for. Assertions read shared state: the backend's recorded requests,
 * the logged events, MMKV counters and AppHelper's URL lists. Order matters: counters are written
 * before the screen that reads them opens, openShorts must wait for the six-item list before
 * page() can find a fragment, and onReady comes before onStateChange.
 */
package com.tellato.pop

import ads.registry.AdRegistry
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads.IntentExtras
import app.ads3.InterstitialAds
import app.ui.shorts.VideoPagerFragment
import app.ui.shorts.YoutubePlayerListener
import app.ui.shorts.YoutubeVideoFragment
import app.util.AppHelper
import com.applovin.mediation.ads.MaxAdStandIn
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer
import com.tellato.pop.http.data.AdIdConfig
import com.tellato.pop.ui.video.VideoYoutubeDetailActivity
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ShortsTest : AppTest() {
    /** The recommended videos of stubs/backend/data.json, in order. */
    private val ids = listOf("dQw4w9WgXcQ", "9bZkp7q19f0", "kJQP7kiw5Fk", "OPf0YbXqDm0", "JGwWNGJdvx8", "RgKAFK5djSk")

    /** A player the test controls: it records what the app asks of it. */
    class FakePlayer : YouTubePlayer {
        // Each call the app makes is logged as text, such as "cue dQw4w9WgXcQ 0.0" for a cue from
        // 0f, since a Float prints with its decimal. Tests compare the whole list, so an extra,
        // missing or reordered call fails, and the methods with empty bodies never appear.
        val calls = mutableListOf<String>()
        override fun loadVideo(videoId: String, startSeconds: Float) { calls += "load $videoId $startSeconds" }
        override fun cueVideo(videoId: String, startSeconds: Float) { calls += "cue $videoId $startSeconds" }
        override fun play() { calls += "play" }
        override fun pause() { calls += "pause" }
        override fun nextVideo() {}
        override fun previousVideo() {}
        override fun playVideoAt(index: Int) {}
        override fun setLoop(loop: Boolean) { calls += "loop $loop" }
        override fun setShuffle(shuffle: Boolean) {}
        override fun mute() {}
        override fun unMute() {}
        override fun setVolume(volumePercent: Int) {}
        override fun seekTo(time: Float) {}
        override fun setPlaybackRate(playbackRate: PlayerConstants.PlaybackRate) {}
        override fun toggleFullscreen() {}
        // Listeners are reported as added but never kept, so the fake never calls back; tests call
        // the app's listener themselves through appListener.
        override fun addListener(listener: YouTubePlayerListener) = true
        override fun removeListener(listener: YouTubePlayerListener) = true
    }

    /** The app's own listener, as attached to the player view under [root]. */
    private fun appListener(root: View): YoutubePlayerListener {
        // Searches depth-first in child order and returns the first WebViewYouTubePlayer. The as?
        // casts make a plain View yield null, which ends that branch.
        fun find(v: View): WebViewYouTubePlayer? = v as? WebViewYouTubePlayer
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // single() fails unless exactly one app listener is attached, so attaching it twice breaks
        // every test; !! throws when no player view is in the tree.
        return find(root)!!.listeners.filterIsInstance<YoutubePlayerListener>().single()
    }

    /**
     * With wait false it returns before the list arrives, so the failure test can watch for the
     * error view instead.
     */
    private fun openShorts(wait: Boolean = true): Pair<FragmentActivity, VideoPagerFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shorts = VideoPagerFragment()
        // commitNow adds the fragment synchronously, so its binding exists when the wait below
        // starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, shorts).commitNow()
        // The list is ready when the adapter holds one item per entry of ids, six here.
        if (wait) waitUntil("shorts list") { shorts.binding.viewPager.adapter?.itemCount == ids.size }
        return activity to shorts
    }

    private fun page(shorts: VideoPagerFragment, position: Int): YoutubeVideoFragment {
        // Passing false jumps straight to the item without a smooth scroll; idle() then runs the
        // main looper so the adapter creates the page fragment.
        shorts.binding.viewPager.setCurrentItem(position, false)
        idle()
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which equals the
        // position when item ids are not overridden, so position 2 is found as "f2".
        return shorts.childFragmentManager.findFragmentByTag("f$position") as YoutubeVideoFragment
    }

    @Test
    fun shortsTabPagesThroughServerVideosAndCuesEachOne() {
        // Written before the fragment opens, so the shorts interstitial gate sees it from the
        // first selection.
        MMKV.mmkvWithID("video_ad_config").encode("drama_shorts_inter_count", 1)
        val (_, shorts) = openShorts()
        // single() also fails if the recommend list was requested twice, and the query must be
        // exactly type=1.
        assertEquals("type=1", backend.received.single { it.path == "ellatia/recommend/v1" }.query)
        ids.forEachIndexed { position, id ->
            val page = page(shorts, position)
            // A new FakePlayer per page keeps calls to that page's own requests, for example cue
            // of 9bZkp7q19f0 from 0.0 and then play at position 1.
            val player = FakePlayer()
            // The page gets the player through onReady and is then told the video is cued;
            // together these must give exactly one cue from second 0 and one play.
            appListener(page.binding.root).onReady(player)
            appListener(page.binding.root).onStateChange(player, PlayerConstants.PlayerState.VIDEO_CUED)
            assertEquals(listOf("cue $id 0.0", "play"), player.calls)
        }
        // drama_shorts_swap_count 2 after one protected hit: the 3rd selection is protected,
        // the 4th and 6th try the interstitial (none is loaded).
        assertEquals(
            listOf("not_show_new_protect", "not_show_not_ready", "not_show_not_ready"),
            events("scene_reach").filter { it.getString("scenes_id") == "shorts_inter" }.map { it.getString("result") }
        )
    }

    @Test
    fun failedListShowsTheErrorViewAndRetryLoadsIt() {
        // Set before opening, so the first recommend request fails and the error view appears
        // instead of the list.
        backend.failing = true
        val (_, shorts) = openShorts(wait = false)
        waitUntil("error view") { shorts.binding.llErrorView.visibility == View.VISIBLE }
        // The spinner must be hidden once the error shows.
        assertEquals(View.GONE, shorts.binding.progress.visibility)
        // Cleared before the retry click, so the request that the click sends succeeds.
        backend.failing = false
        shorts.binding.tvRetry.performClick()
        waitUntil("shorts list") { shorts.binding.viewPager.adapter?.itemCount == ids.size }
        // A successful retry hides the error view again.
        assertEquals(View.GONE, shorts.binding.llErrorView.visibility)
    }

    @Test
    fun likeAndCollectPersistAndShowOnTheDetailScreen() {
        val (activity, shorts) = openShorts()
        val page = page(shorts, 0)
        val url = "https://youtu.be/" + ids[0]
        // Like and collect each store the first video's youtu.be URL in AppHelper's lists, which
        // the detail screen reflects below.
        page.binding.btnVideoLike.performClick()
        page.binding.btnVideoAdd.performClick()
        assertEquals(listOf(url), AppHelper.getLikeUrlList())
        assertEquals(listOf(url), AppHelper.getFollowUrlList())
        // Reports 12.5 seconds watched; the detail screen later resumes from this second.
        appListener(page.binding.root).onCurrentSecond(FakePlayer(), 12.5f)
        // Advancing the main looper three simulated seconds lets any delayed showing of the
        // watch-all bar run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, page.binding.llWatchAll.visibility)

        page.binding.btnWatchAll.performClick()
        // nextStartedActivity takes the intent that the click started; its source extra names the
        // shorts tab, and the same intent builds the detail screen.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("shorts_tab", intent.getStringExtra("open_Source"))
        val detail = Robolectric.buildActivity(VideoYoutubeDetailActivity::class.java, intent).setup().get()
        // Both buttons start selected, matching the like and collect lists written above.
        assertTrue(detail.binding.btnVideoLike.isSelected && detail.binding.btnVideoAdd.isSelected)
        val player = FakePlayer()
        appListener(detail.binding.root).onReady(player)
        // Looping is set before the load, and the load resumes at the reported second: 12.5f
        // prints as "load dQw4w9WgXcQ 12.5".
        assertEquals(listOf("loop true", "load ${ids[0]} 12.5"), player.calls)
        appListener(detail.binding.root).onStateChange(player, PlayerConstants.PlayerState.PLAYING)
        // After a PLAYING state, the played list must hold exactly this one URL.
        waitUntil("play recorded") { AppHelper.getPlayUrlList() == listOf(url) }
    }

    @Test
    fun backPastTheFreeCountShowsTheBackInterstitial() {
        // Stored before either detail screen opens.
        MMKV.mmkvWithID("video_ad_config").encode("mv_drama_detail_back_inter_ad_free_count", 1)
        InterstitialAds.fillDefaultAdIds(AdIdConfig.getEmpty())
        val intent = Intent(ShortApp.instance, VideoYoutubeDetailActivity::class.java)
        IntentExtras.putExtras(intent, "open_Source" to "homepage", "YOUTUBE_URL" to "https://youtu.be/" + ids[0])
        // Each call builds a new detail activity from the same intent, with the homepage source
        // and the first video.
        fun open() = Robolectric.buildActivity(VideoYoutubeDetailActivity::class.java, intent).setup().get()
        // The free back only counts; the next one shows the ad, filled once the screen is open.
        val free = open()
        free.binding.ivBack.performClick()
        // The free back finishes the screen at once.
        assertTrue(free.isFinishing)
        val detail = open()
        // Set before the load, so the int_ad interstitial is ready when back is pressed.
        MaxAdStandIn.fill = true
        // !! fails the test if nothing is registered under int_ad.
        AdRegistry.getAd("int_ad")!!.load("preload", 0L, false)
        idle()
        detail.binding.ivBack.performClick()
        idle()
        // Exactly one impression is logged, and it is tagged with the back scene.
        assertEquals("drama_detail_back", events("ad_impression").single().getString("scenes_id"))
        // The screen stays open while the ad shows.
        assertFalse(detail.isFinishing)
        // Closing the ad records its time and goes back.
        MaxAdStandIn.hideShowing()
        idle()
        assertTrue(detail.isFinishing)
        // Only the free first back leaves a reach result for this scene; the back that showed the
        // ad adds none.
        assertEquals(
            listOf("not_show_new_protect"),
            events("scene_reach").filter { it.getString("scenes_id") == "drama_detail_back" }.map { it.getString("result") }
        )
    }
}
