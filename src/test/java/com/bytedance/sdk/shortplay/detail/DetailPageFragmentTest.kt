/*
 * Robolectric tests for DetailPageFragment, the PSSDK short-play detail pager, run against plays
 * built from JSON and a listener that records every callback. open initialises the app context,
 * attaches the fragment to a real activity and drains the main looper. Tests then drive the
 * fragment through startPlayIndex, immersive-mode requests and play-state changes. They check the
 * pager position, the title text, the adapter's items and the recorded listener calls. calls
 * belongs to the test instance, so it holds only the calls made during the running test.
 */
package com.bytedance.sdk.shortplay.detail

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.PSSDK.ShortPlayDetailPageListener.ItemType
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.detail.adapter.AdItem
import com.pssdk.publish_module.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailPageFragmentTest {
    /**
     * Each listener call is stored as its method name and arguments, so a test can pick the last
     * call of a given name.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * A dynamic proxy implements the whole listener interface. Methods returning primitive boolean
     * get false, because returning null for a primitive return type would throw; every other
     * method gets null.
     */
    private val listener = Proxy.newProxyInstance(javaClass.classLoader,
        arrayOf(PSSDK.ShortPlayDetailPageListener::class.java)) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList())
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as PSSDK.ShortPlayDetailPageListener

    /** A play of [total] episodes; [loaded] ones come with play info, the rest are placeholders. */
    private fun play(total: Int, vararg loaded: Int): ShortPlay {
        // Only the indexes in loaded get an entry with a vid and one 720p play URL. play(3, 1, 2,
        // 3) gives every episode play info, while play(5) gives none.
        val episodes = JSONArray()
        for (i in loaded) episodes.put(JSONObject().put("index", i).put("vid", "v$i").put("play_info_list",
            JSONArray().put(JSONObject().put("MainPlayUrl", "http://video.invalid/$i.mp4").put("Definition", "720p"))))
        return ShortPlay.createFromJSON("US", JSONObject().put("id", 7).put("title", "Play").put("total", total)
            .put("episodes", episodes), 0)
    }

    private fun open(play: ShortPlay, config: PSSDK.DetailPageConfig): DetailPageFragment {
        // The app context is initialised before the fragment is created and attached.
        AppContextHolder.init(RuntimeEnvironment.getApplication(), PSSDK.Config())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DetailPageFragment().apply { setData(play, config, listener) }
        // commitNow attaches synchronously, and idle then runs what the fragment posted while
        // setting up, so the pager has settled when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun config(start: Int) = PSSDK.DetailPageConfig.Builder().build().apply { startPlayIndex = start }

    private fun DetailPageFragment.pager() = requireView().findViewById<ViewPager2>(R.id.pssdk_vp2)!!

    @Test
    fun opensAtStartPlayIndexAndPagesToNextEpisode() {
        val fragment = open(play(5), config(3))
        // Start index 3 lands on pager item 2: episodes count from 1, and no ad provider adds
        // items before them.
        assertEquals(2, fragment.pager().currentItem)
        assertEquals("Episode 3", fragment.titleView.text.toString())
        assertEquals(3, fragment.adapter!!.currentEpisode!!.index)

        fragment.startPlayIndex(4)
        idle()
        assertEquals(3, fragment.pager().currentItem)
        assertEquals("Episode 4", fragment.titleView.text.toString())
        // The reported index for episode 4 is 3, the pager position rather than the episode
        // number, together with the VIDEO item type.
        assertEquals(listOf<Any?>(3, ItemType.VIDEO), calls.last { it.first == "onItemSelected" }.second)
    }

    @Test
    fun singleItemModeFindsItsOnlyEpisode() {
        val fragment = open(play(5), config(3).apply { playSingleItem = true })
        // With playSingleItem only the start episode becomes an item, so episode 3 sits at
        // position 0.
        assertEquals(1, fragment.adapter!!.items.size)
        assertEquals(0, fragment.adapter!!.indexOfEpisode(3))
    }

    @Test
    fun stoppedImmersiveModeLetsTheIdleTimerStartItAgain() {
        val fragment = open(play(5), config(3).apply { idleTimeMs = 1000 })
        fragment.requestStartImmersiveMode()
        assertEquals(View.GONE, fragment.titleView.visibility)
        fragment.requestStopImmersiveMode()
        assertEquals(View.VISIBLE, fragment.titleView.visibility)
        // A play-state change after the stop lets the idle timer run again; moving the clock by
        // the configured 1000 ms hides the title, which shows immersive mode started.
        fragment.onVideoPlayStateChanged(fragment.adapter!!.currentEpisode!!.shortPlay, 3, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(View.GONE, fragment.titleView.visibility)
    }

    @Test
    fun refusedLicenceEndsPlaybackInErrorViewAndOnPlayFailed() {
        // All three episodes carry play info, so the start episode reaches playback. The failure
        // then shows the current holder's error view and gives exactly one onPlayFailed call, with
        // code -1000.
        val fragment = open(play(3, 1, 2, 3), config(2))
        val holder = fragment.adapter!!.currentHolder!!
        assertEquals(2, holder.episode.index)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.pssdk_error_view)!!.visibility)
        val failure = calls.single { it.first == "onPlayFailed" }.second[0] as PSSDK.ErrorInfo
        assertEquals(-1000, failure.code)
    }

    @Test
    fun drawAdSlotInsertsItsAdItemOnce() {
        // Counts how often the provider builds an ad view, to show the slot is filled once.
        var obtained = 0
        val config = config(2).apply {
            adCustomProvider = object : PSSDK.AdCustomProvider {
                override fun getDetailDrawAdPositions() = mutableListOf(2)
                override fun getDrawAdProvider() = object : PSSDK.DrawAdProvider {
                    override fun onPrepareAd() {}
                    override fun onObtainAdView(position: Int, episodeIndex: Int): View {
                        obtained++
                        return TextView(RuntimeEnvironment.getApplication()).apply { text = "ad" }
                    }
                    override fun onDestroy() {}
                }
            }
        }
        val fragment = open(play(5), config)
        // Paging to episode 3 and back to 2 passes the ad slot twice; the ad item must still be
        // inserted only once.
        fragment.startPlayIndex(3)
        idle()
        fragment.startPlayIndex(2)
        idle()
        val items = fragment.adapter!!.items
        // Five episodes plus one ad item make six items. The ad at position 2 pushes episode 3
        // from position 2 to 3.
        assertEquals(6, items.size)
        assertEquals(listOf(2), items.indices.filter { items[it] is AdItem })
        assertEquals(1, obtained)
        assertEquals(3, fragment.adapter!!.indexOfEpisode(3))
    }
}
