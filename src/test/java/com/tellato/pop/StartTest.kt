/*
 * Tests the cold start from SplashActivity: anonymous login or a token check against the local
 * backend, the ad config sync, the first-run preferred-tags popup, and the hand-off to
 * MainActivity with its tab-switch interstitial gate. Each test seeds three MMKV stores before the
 * splash starts: request holds the token, common the popup flag, and ads the ad counters. The main
 * looper only moves when advanced by hand with idleFor, so splash delays pass in simulated seconds
 * inside waitForMain and inside the wait conditions that call idleFor. Results are read from the
 * backend's recorded requests, the stores and the logged events.
 */
package com.tellato.pop

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.drama.PreferredClickAction
import app.drama.TagPopupWindow
import app.drama.addUserTag
import app.session.AttributionListener
import com.applovin.mediation.ads.MaxAdStandIn
import com.tencent.mmkv.MMKV
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    /**
     * These are getters, so each use looks the store up by id again instead of once when the test
     * object is built.
     */
    private val request get() = MMKV.mmkvWithID("mv_request_config")
    private val common get() = MMKV.mmkvWithID("mv_common_config")
    private val ads get() = MMKV.mmkvWithID("video_ad_config")

    /**
     * setup() runs create, start and resume before the test continues.
     */
    private fun startSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** Lets the splash wait out its ad time in one-second ticks; returns the activity it opens. */
    private fun waitForMain(splash: SplashActivity): Intent {
        // Waits at most 15 simulated seconds. peekNextStartedActivity leaves the intent queued, so
        // a later nextStartedActivity, as in the popup test, still gets it. The return inside
        // repeat leaves waitForMain itself.
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            shadowOf(splash).peekNextStartedActivity()?.let { return it }
        }
        throw AssertionError("the splash opened nothing")
    }

    /** A config sync still running would write into the next test's storage. */
    @After
    fun finishConfigSync() {
        // The wait ends once the ads store holds an ad config md5.
        if (!backend.failing && request.decodeString("mv_token") != null) waitUntil("ad config sync") { ads.decodeString("mv_ad_config_md5") != null }
    }

    @Test
    fun coldStartLogsInAnonymouslyAndOpensMain() {
        // With the popup flag set, the splash goes straight to MainActivity; the popup test leaves
        // it unset and gets the popup.
        common.encode("mv_user_has_show_preferred", true)
        val splash = startSplash()
        waitUntil("login") { request.decodeString("mv_token") != null }
        // The first login request must carry the app's bundle id in its JSON body.
        val login = backend.received.first { it.path == "login/v1" }
        assertEquals("com.tellato.pop", JSONObject(login.body).getString("bundleId"))
        // With no stored token, check/token is never called.
        assertFalse("check/token" in backend.paths())
        waitUntil("ad config") { "ellatia/ad/function/config" in backend.paths() }
        assertEquals(MainActivity::class.java.name, waitForMain(splash).component!!.className)
        // loading_page_end's result is itself a JSON string, and single() requires the event
        // exactly once.
        val end = JSONObject(events("loading_page_end").single().getString("result"))
        assertTrue(end.getBoolean("token"))
        // The reported userId must be the id of the one backend user holding the stored token.
        assertEquals(backend.users.values.single { it.token == request.decodeString("mv_token") }.id.toString(), end.getString("userId"))
    }

    @Test
    fun storedValidTokenSkipsLogin() {
        // Gets a real token from the backend; clearing received makes paths() hold only this
        // start's requests.
        val token = login("device-1")
        backend.received.clear()
        request.encode("mv_token", token)
        startSplash()
        waitUntil("ad config") { "ellatia/ad/function/config" in backend.paths() }
        // check/token is the first request, so the stored token is checked before anything else.
        assertEquals("check/token", backend.paths().first())
        assertFalse("login/v1" in backend.paths())
        // The config request carries the checked token as a Bearer authorization header.
        assertEquals("Bearer $token", backend.received.first { it.path == "ellatia/ad/function/config" }.headers["authorization"])
    }

    @Test
    fun failedTokenCheckKeepsTheTokenAndEndsTheSplash() {
        common.encode("mv_user_has_show_preferred", true)
        // A splash free count of 2 protects this start, as in
        // protectedSplashSkipsTheAdAndCountsTheStart.
        ads.encode("mv_drama_splash_ad_show_free_count", 2)
        // A token the backend never issued; with failing set, the check cannot succeed.
        request.encode("mv_token", "stored")
        backend.failing = true
        val splash = startSplash()
        assertEquals(MainActivity::class.java.name, waitForMain(splash).component!!.className)
        waitUntil("config fetch") { "ellatia/ad/function/config" in backend.paths() }
        // A failed check neither removes nor replaces the stored token.
        assertEquals("stored", request.decodeString("mv_token"))
    }

    @Test
    fun firstRunPopupSendsChosenTagsAndOpensMain() {
        val splash = startSplash()
        waitUntil("login") { request.decodeString("mv_token") != null }
        // Calling idleFor inside the condition advances one simulated second per check, so the
        // splash's delayed steps run while the test waits for the popup.
        waitUntil("popup") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            splash.preferredPopup != null
        }
        val popup = splash.preferredPopup!!
        waitUntil("tags") {
            // Advancing 50 ms per check lets the tag list load and lay out its rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            popup.recyclerView!!.childCount > 0
        }
        val first = (popup.recyclerView as RecyclerView).getChildAt(0)
        // Tapping the first tag's content selects it, and the counter then shows 1 of 5.
        first.findViewById<View>(R.id.tv_content)!!.performClick()
        assertEquals("1/5", popup.progressText!!.text.toString())
        popup.contentView.findViewById<View>(R.id.tv_start)!!.performClick()
        waitUntil("tags sent") { "ellatia/user/add/tag" in backend.paths() }
        val body = JSONObject(backend.received.first { it.path == "ellatia/user/add/tag" }.body)
        // The first tag's category id, 1, is sent first in categoryTags.
        assertEquals(1L, body.getJSONArray("categoryTags").getLong(0))
        // The backend answers a submit with no data, which is its success.
        assertEquals(null, runBlocking { addUserTag(PreferredClickAction(popup, 1)) })
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The popup path asks MainActivity to show its first interstitial.
        assertTrue(main.getBooleanExtra("showFirstInterAd", false))
    }

    @Test
    fun tabSwitchSendsItsEventAndTabAdsKeepTheirGates() {
        // Allows one free switch before the click_tab ad is tried.
        ads.encode("mv_switch_main_tab_ad_free_count", 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.binding.tabLayout
        // Tab 0 is selected at start, then 3, then 1. Each show event names the tab left as its
        // source: homepage for tab 3 and me_tab for tab 1.
        tabs.getTabAt(3)!!.select()
        tabs.getTabAt(1)!!.select()
        // idle() lets work posted by the switches run before the checks.
        idle()
        assertEquals(listOf("homepage"), events("me_tab_show").map { it.getString("source") })
        assertEquals(listOf("me_tab"), events("shorts_tab_show").map { it.getString("source") })
        // The first switch is within the free count; the second reaches the ad, which isn't ready.
        assertEquals(
            listOf("not_show_new_protect", "not_show_not_ready"),
            events("scene_reach").filter { it.getString("scenes_id") == "click_tab" }.map { it.getString("result") }
        )
    }

    @Test
    fun placementsRegisteredAtTheSplashLoadSoATabAdShows() {
        idle() // as a device runs what the Application posted before the splash's replies come
        // fill makes interstitial loads succeed, so the preloaded ad is ready by the second
        // switch.
        MaxAdStandIn.fill = true
        common.encode("mv_user_has_show_preferred", true)
        val splash = startSplash()
        // Main opens only after the config md5 is stored.
        waitUntil("ad config") { ads.decodeString("mv_ad_config_md5") != null }
        // Built from the splash's own intent, so Main gets the extras the splash set.
        val main = Robolectric.buildActivity(MainActivity::class.java, waitForMain(splash)).setup().get()
        main.binding.tabLayout.getTabAt(1)!!.select()
        main.binding.tabLayout.getTabAt(0)!!.select()
        idle()
        // The first switch is within click_tab's free count; the second shows the preloaded ad.
        val impression = events("ad_impression").single { it.getString("scenes_id") == "click_tab" }
        assertEquals("interstitial-unit", impression.getString("placementId"))
    }

    @Test
    fun protectedSplashSkipsTheAdAndCountsTheStart() {
        common.encode("mv_user_has_show_preferred", true)
        // A free count of 2 protects this start; the shown count afterwards is 1, so the start was
        // counted without an ad.
        ads.encode("mv_drama_splash_ad_show_free_count", 2)
        val splash = startSplash()
        // The login sets skipSplashAd just after it stores the token.
        waitUntil("login") { AttributionListener.skipSplashAd }
        waitForMain(splash)
        assertEquals(1, ads.decodeInt("mv_drama_splash_ad_has_show_count", 0))
        assertEquals(
            listOf("not_show_new_protect"),
            events("scene_reach").filter { it.getString("scenes_id") == "normal_start" }.map { it.getString("result") }
        )
    }

    @Test
    fun unreadySplashAdEndsTheSplashAfterItsWaitTime() {
        common.encode("mv_user_has_show_preferred", true)
        // Two starts already counted take this one past the protection, so the splash tries its
        // ad, which is not loaded.
        ads.encode("mv_drama_splash_ad_has_show_count", 2)
        val splash = startSplash()
        waitUntil("ad config") { "ellatia/ad/function/config" in backend.paths() && ads.decodeString("mv_ad_config_md5") != null }
        // The ad wait is 10 seconds (ad config): nothing opens before it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        assertEquals(MainActivity::class.java.name, waitForMain(splash).component!!.className)
        assertEquals(
            listOf("not_show_not_ready"),
            events("scene_reach").filter { it.getString("scenes_id") == "normal_start" }.map { it.getString("result") }
        )
    }
}
