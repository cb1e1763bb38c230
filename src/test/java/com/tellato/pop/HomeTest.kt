/*
 * Tests the home tab inside MainActivity against the backend's feed: the rows built from server
 * data, the error view and its retry, taps that open the video detail screen, and the search bar.
 * Rows are read from the list's models and described as text, so the whole feed compares in one
 * assertion. Row views are reached by scrolling and then waiting, since the RecyclerView binds
 * only rows that are laid out.
 */
package com.tellato.pop

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragment
import app.util.AppHelper
import com.drake.brv.utils.models
import com.tellato.pop.http.data.AllVideoBean
import com.tellato.pop.http.data.BannerBean
import com.tellato.pop.http.data.VideoPageBean
import com.tellato.pop.http.data.VideoPageHotBean
import com.tellato.pop.http.data.VideoTitleBean
import com.tellato.pop.ui.search.SearchActivity
import com.tellato.pop.ui.video.VideoYoutubeDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {
    /** Opens the app's main screen, whose first tab is home. */
    private fun openHome(): Pair<MainActivity, HomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single also asserts that MainActivity added exactly one HomeFragment during setup.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        return main to home
    }

    private fun HomeFragment.rows() = binding.resultList.models.orEmpty()

    /** Each row as the user reads it: a title's text, or a row's video titles. */
    private fun describe(row: Any?): String = when (row) {
        is BannerBean -> "banner " + row.data.map { it.title }
        is VideoTitleBean -> "title " + row.type
        is VideoPageBean -> "carousel " + row.content.map { it.title }
        is VideoPageHotBean -> "grid " + row.content.map { it.title }
        is AllVideoBean -> "row " + row.data.title
        else -> row.toString()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun RecyclerView.rowView(position: Int): View {
        scrollToPosition(position)
        // Scrolling lays the row out on a later frame, so the holder is polled for instead of read
        // at once.
        waitUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun homeShowsTheRowsBuiltFromTheServersData() {
        val (_, home) = openHome()
        waitUntil("home rows") { home.rows().isNotEmpty() }
        // Sixteen rows in all: the banner, three titled sections, the All Dramas title and eight
        // single-video rows, the same count the retry test expects.
        assertEquals(
            listOf(
                "banner [Midnight Heir, The CEO's Secret Bride, Return of the Dragon King, Love After Divorce, The Hidden Billionaire, Revenge in Red]",
                "title Recommended",
                "carousel [Midnight Heir, The CEO's Secret Bride, Return of the Dragon King, Love After Divorce]",
                "title Hot Drama",
                "grid [The Hidden Billionaire, Revenge in Red, My Bodyguard Husband, Queen of the Night Market]",
                "title Hot Dramas",
                "grid [Return of the Dragon King, Revenge in Red, The Runaway Princess, Alpha's Rejected Mate]",
                "title All Dramas"
            ) + listOf(
                "Midnight Heir", "The CEO's Secret Bride", "Love After Divorce", "The Hidden Billionaire",
                "My Bodyguard Husband", "Queen of the Night Market", "Second Chance Romance", "The Lost Twin"
            ).map { "row $it" },
            home.rows().map { describe(it) }
        )
        val list = home.binding.resultList
        // The banner's first page shows the first recommended video, its cover loaded from the server.
        val banner = list.rowView(0)
        // The cover comes over HTTP, so the test waits until the ImageView holds a decoded bitmap.
        waitUntil("banner cover") { banner.findViewById<ImageView>(R.id.ivBanner)?.drawable is BitmapDrawable }
        assertEquals("Midnight Heir", banner.text(R.id.tvTitle))
        assertEquals("Recommended", list.rowView(1).text(R.id.tvTitle))
        assertEquals("Midnight Heir", list.rowView(2).text(R.id.tvTitle))
        // Position 15 is the last of the eight all-dramas rows.
        val last = list.rowView(15)
        assertEquals("The Lost Twin", last.text(R.id.tvVideoName))
        assertEquals("Episode guide of The Lost Twin.", last.text(R.id.tvVideoDes))
        waitUntil("row cover") { last.findViewById<ImageView>(R.id.ivVideoImage)?.drawable is BitmapDrawable }
    }

    @Test
    fun failingServerShowsRetryAndRetryLoadsTheFeed() {
        backend.failing = true
        val (_, home) = openHome()
        val error = home.binding.listLayout
        waitUntil("error view") { error.visibility == View.VISIBLE }
        // After the failure the progress bar is gone and no rows are set.
        assertEquals(View.GONE, home.binding.progressBar.visibility)
        assertEquals(0, home.rows().size)
        backend.failing = false
        // emptyText acts as the retry control, and the backend is healthy again before the click.
        home.binding.emptyText.performClick()
        waitUntil("home rows") { home.rows().isNotEmpty() }
        assertEquals(View.GONE, error.visibility)
        assertEquals(16, home.rows().size)
    }

    @Test
    fun tapsOnHomeItemsOpenTheirVideo() {
        val (main, home) = openHome()
        waitUntil("home rows") { home.rows().isNotEmpty() }
        fun opened(): String {
            // nextStartedActivity consumes the intent, so each call checks the launch made by the
            // latest tap.
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(VideoYoutubeDetailActivity::class.java.name, intent.component!!.className)
            assertEquals("homepage", intent.getStringExtra("open_Source"))
            return intent.getStringExtra("YOUTUBE_URL")!!
        }
        val list = home.binding.resultList
        // The hot row of category 8: its second cell is "Revenge in Red".
        val grid = list.rowView(6) as RecyclerView
        // The inner grid binds its four cells later, so the test waits for them.
        waitUntil("grid cells") { grid.childCount == 4 }
        grid.getChildAt(1).findViewById<View>(R.id.ivVideoImage)!!.performClick()
        assertEquals("https://youtu.be/RgKAFK5djSk", opened())
        // The detail screen plays what home cached under that URL.
        assertEquals("Revenge in Red", AppHelper.getVideoInfo("https://youtu.be/RgKAFK5djSk")!!.title)
        // The banner's page, the carousel's play button and an all-dramas row open theirs too.
        (list.rowView(0).findViewById<View>(R.id.ivBanner)!!.parent as View).performClick()
        assertEquals("https://youtu.be/dQw4w9WgXcQ", opened())
        // The carousel's play button opens the same first video as the banner's first page.
        list.rowView(2).findViewById<View>(R.id.btnPlay)!!.performClick()
        assertEquals("https://youtu.be/dQw4w9WgXcQ", opened())
        list.rowView(15).performClick()
        assertEquals("https://youtu.be/60ItHLz5WEA", opened())
    }

    @Test
    fun searchBarOpensSearch() {
        val (main, home) = openHome()
        home.binding.divider.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
