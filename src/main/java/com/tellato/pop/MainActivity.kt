/*
 * Hosts four fragments in a ViewPager2 driven by a TabLayout, and opens on a tab index saved in
 * MMKV. Swiping is turned off and every page is kept alive, so pages change only through the tab
 * bar and each fragment keeps its state when left. On creation it may show the first interstitial
 * and asks for notification permission on API 33 and up. It also sets up back-to-exit, which needs
 * a second press within 2 seconds.
 */
package com.tellato.pop

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ads3.InterstitialAds
import app.home.HomeFragment
import app.profile.MineFragment
import app.session.AttributionListener
import app.session.DiscardErrorBlock
import app.session.FirstInterShowLogger
import app.session.MainTabSelectedListener
import app.ui.shorts.VideoPagerFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadOnlyProperty
import ui.banner.VideoPagerAdapter
import ui.binding.TabHostBinding
import ui.follow.HistoryFragment

/**
 * The four tabs: home, shorts, records and me.
 */
class MainActivity : AppCompatActivity() {

    /** The tab that was left last, reported as the source of the next tab's show event. */
    var tabSource = ""

    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TabHostBinding

    /** From the splash screen: whether the first interstitial may show. */
    private val showFirstInterAd: Boolean by ReadOnlyProperty { activity: MainActivity, property ->
        DiscardErrorBlock(2)(activity, property) as Boolean
    }

    /**
     * Starting at 0 means the first back press always falls outside the 2-second window and shows
     * the toast.
     */
    private var lastBackTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with a null parent and then cast, so its root must be a
        // LinearLayout or the cast throws ClassCastException.
        val root = LayoutInflater.from(this).inflate(R.layout.activity_main, null) as LinearLayout
        // findViewById returns null for an ID the layout lacks, and !! turns that into a
        // NullPointerException at startup.
        binding = TabHostBinding(
            root,
            root.findViewById<TabLayout>(R.id.tabLayout)!!,
            root.findViewById<ViewPager2>(R.id.viewPager)!!
        )
        setContentView(binding.root)

        // The fragments and the tab layouts must stay in the same order. Position 1 is the shorts
        // pager, and it uses tab_video.
        val fragments = arrayListOf<Fragment>(HomeFragment(), VideoPagerFragment(), HistoryFragment(), MineFragment())
        val tabs = intArrayOf(R.layout.tab_home, R.layout.tab_video, R.layout.tab_history, R.layout.tab_me)
        // With user input off the pager cannot be swiped, so tapping a tab is the only way to
        // change pages.
        binding.viewPager.isUserInputEnabled = false
        // A limit equal to the page count creates all four fragments up front and never destroys
        // one when it goes offscreen.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = VideoPagerAdapter(fragments, this)
        // The two false arguments turn off auto-refresh and smooth scrolling, so a tab tap jumps
        // straight to its page. Each tab gets its custom layout by position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false) { tab, position ->
            tab.setCustomView(tabs[position])
        }.attach()
        // The starting tab comes from the mv_video_info store and defaults to 0, the home tab.
        // ViewPager2 clamps a stored value that is out of range.
        val first = MMKV.mmkvWithID("mv_video_info").decodeInt("mv_main_page_tab_show_position", 0)
        // This runs before the selection listener is attached, so opening the saved tab is not
        // reported as a user selection.
        binding.viewPager.setCurrentItem(first, false)
        binding.tabLayout.addOnTabSelectedListener(MainTabSelectedListener(this))

        if (showFirstInterAd) {
            InterstitialAds.showInterstitial(
                this,
                "first_inter",
                shownCallback = FirstInterShowLogger.firstInterLogger
            )
        }
        requestNotificationPermission()
        // The callback is tied to this activity's lifecycle and stays enabled, so it replaces the
        // default back behaviour while the activity is shown.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val now = System.currentTimeMillis()
                // A press within 2000 ms of the last toast finishes the activity. Presses at 10000
                // and 11500 exit, but presses at 10000 and 12500 show the toast again and restart
                // the window.
                if (now - lastBackTime > 2000) {
                    lastBackTime = now
                    Toast.makeText(this@MainActivity, R.string.tap_again_to_exit_app, Toast.LENGTH_SHORT).show()
                } else {
                    finish()
                }
            }
        })
    }

    private fun requestNotificationPermission() {
        // Below API 33 notifications need no runtime permission, so only newer devices that lack
        // the grant reach the request.
        if (Build.VERSION.SDK_INT < 33 ||
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) return
        val permissions = arrayListOf(Manifest.permission.POST_NOTIFICATIONS)
        val callback = AttributionListener()
        // The launcher is registered during onCreate, before the activity starts, which the
        // Activity Result API requires. The result goes to AttributionListener as granted or
        // denied, together with the one-item permission list.
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) callback.onNotificationPermissionResult(permissions, true)
            else callback.onNotificationPermissionDenied(permissions)
        }.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
