/*
 * Tests the search screen, the Mine tab, the records tab and feedback against the local backend.
 * search opens SearchActivity, waits for the recommend list and types a word. It then waits until
 * the backend has seen the search request and loading has ended, and checks the request's query;
 * the tests read the result rows afterwards. Mine and the records tab are shown through show in a
 * plain activity, with the token or stored records prepared before the fragment is created.
 */
package com.tellato.pop

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.profile.MineFragment
import app.util.AppHelper
import com.tellato.pop.ui.mine.FeedbackActivity
import com.tellato.pop.ui.search.SearchActivity
import com.tellato.pop.ui.video.VideoYoutubeDetailActivity
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.follow.HistoryFragment

class SearchMineTest : AppTest() {

    /** Mine and Records are tabs of MainActivity; here each is shown alone in a plain activity. */
    private fun show(fragment: Fragment): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    /**
     * Only children holding a TextView with this id contribute, so other rows are skipped.
     */
    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** Every text the view shows, in order. */
    private fun shown(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun search(word: String): SearchActivity {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.recycler)!!
        // With no keyword the page shows the recommend list.
        waitUntil("recommend list") { texts(list, R.id.tvVideoName).firstOrNull() == "Midnight Heir" }
        search.findViewById<EditText>(R.id.editText)!!.setText(word)
        // Both conditions are needed: waiting only for loading to end could pass before the
        // request is sent, and waiting only for the request could pass before results arrive.
        waitUntil("search") { backend.received.any { it.path == "ellatia/search/v1" } && search.viewModel.searchLoading.value == false }
        // single also asserts that typing the word sent exactly one search request.
        assertEquals("search=$word", backend.received.single { it.path == "ellatia/search/v1" }.query)
        return search
    }

    @Test
    fun searchShowsMatchingTitlesAndOpensTheDetail() {
        val search = search("night")
        val list = search.findViewById<RecyclerView>(R.id.recycler)!!
        waitUntil("rows") { list.childCount == 2 }
        // "night" matches both "Midnight" and "Night", so the search ignores case.
        assertEquals(listOf("Midnight Heir", "Queen of the Night Market"), texts(list, R.id.tvVideoName))
        list.getChildAt(1).performClick()
        val detail = shadowOf(search).nextStartedActivity
        assertEquals(VideoYoutubeDetailActivity::class.java.name, detail.component!!.className)
        val url = detail.getStringExtra("YOUTUBE_URL")!!
        assertEquals("search_page", detail.getStringExtra("open_Source"))
        // The tapped video's info is cached under its URL, where the detail screen reads it.
        assertEquals("Queen of the Night Market", AppHelper.getVideoInfo(url)!!.title)
    }

    @Test
    fun searchWithoutMatchShowsTheEmptyView() {
        val list = search("nothing-like-this").findViewById<RecyclerView>(R.id.recycler)!!
        waitUntil("empty view") { shown(list) == listOf("No results") }
    }

    @Test
    fun mineShowsTheServersUser() {
        val token = login("device-2")
        // The token goes where the app's requests read it, as the Bearer header checked below
        // shows.
        MMKV.mmkvWithID("mv_request_config").encode("mv_token", token)
        val mine = MineFragment()
        show(mine)
        val user = backend.users.getValue("device-2")
        val name = mine.requireView().findViewById<TextView>(R.id.tvName)!!
        waitUntil("user info") { name.text.isNotEmpty() }
        // The name and the ID line are built from the id the backend assigned to that device.
        assertEquals("User${user.id}", name.text.toString())
        assertEquals("ID:  ${user.id}", mine.requireView().findViewById<TextView>(R.id.tvUserId)!!.text.toString())
        assertEquals("Version 1.0.0", mine.requireView().findViewById<TextView>(R.id.tvVersion)!!.text.toString())
        assertEquals("Bearer $token", backend.received.single { it.path == "user/info" }.headers["authorization"])
    }

    @Test
    fun collectedVideoAppearsInTheRecords() {
        val url = "https://youtu.be/dQw4w9WgXcQ"
        // What collecting a video on the detail screen stores.
        AppHelper.updateVideoInfo(url, """{"title":"Midnight Heir","videoUrl":"$url","coverImage":"${backend.url}cover/1.png"}""")
        AppHelper.updateFollowUrl(1, url)
        val records = HistoryFragment()
        val host = show(records)
        // idle lets the pager create and resume the first page, whose onResume reads the follow
        // list.
        idle()
        val list = records.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(listOf("Midnight Heir"), texts(list, R.id.tvTitle))
        list.getChildAt(0).performClick()
        val detail = shadowOf(host).nextStartedActivity
        assertEquals(url, detail.getStringExtra("YOUTUBE_URL"))
        // record_tab is the source setupRecords sends with every grid tap.
        assertEquals("record_tab", detail.getStringExtra("open_Source"))
    }

    @Test
    fun emptyFeedbackIsRefused() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = feedback.findViewById<View>(R.id.btnSubmit)!!
        // With no text, submit shows the empty toast and keeps the activity open; after text is
        // entered it reports success and finishes.
        submit.performClick()
        assertEquals("empty", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)
        feedback.findViewById<EditText>(R.id.etEdit)!!.setText("The video stops")
        submit.performClick()
        assertEquals("success", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
    }
}
