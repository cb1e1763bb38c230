package app.ui.shorts

import androidx.viewpager2.widget.ViewPager2
import app.ads2.AdTracker
import app.ads3.AdFormat
import app.ads3.InterstitialAds
import app.text.LogMessage
import app.ads.AdUtils

class ShortsPageChangeListener(
    private val fragment: VideoPagerFragment,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val swapCount = AdUtils.getVideoAdConfig()
            .decodeInt("drama_shorts_swap_count", 2)
        val logTag = LogMessage.format(
            swapCount,
            "shorts_inter configCount=",
            "_swapCount=",
        ).append(fragment.swipesSinceAd).toString()
        val displayFlag = AdUtils.getVideoAdConfig()
            .decodeBool("drama_shorts_inter_display", true)
        // When display is off, swipesSinceAd never advances, so no interstitial can ever
        // trigger.
        if (displayFlag) {
            // Each selected page counts one swipe. For example, with swapCount 2 the second
            // selection reaches the threshold.
            val newIndex = fragment.swipesSinceAd + 1
            fragment.swipesSinceAd = newIndex
            if (newIndex >= swapCount) {
                val hasShow = AdUtils.getVideoAdConfig()
                    .decodeInt("drama_shorts_inter_has_show_count", 0)
                val maxShow = AdUtils.getVideoAdConfig()
                    .decodeInt("drama_shorts_inter_count", 0)
                // While hasShow is below maxShow, the swipe only raises the stored count and is
                // tracked as protected. swipesSinceAd is not reset, so every later swipe also
                // counts until the cap is reached. For example, maxShow 3 and hasShow 0 protect
                // three swipes, and the fourth shows an ad.
                if (hasShow < maxShow) {
                    val protectCount = AdUtils.getVideoAdConfig()
                        .decodeInt("drama_shorts_inter_has_show_count", 0) + 1
                    try {
                        val config = AdUtils.getVideoAdConfig()
                        config.encode("drama_shorts_inter_has_show_count", protectCount)
                    } catch (e: Exception) {
                        // A failed write leaves the stored count unchanged
                    }
                    AdTracker.trackSceneReach(AdFormat.Interstitial, "shorts_inter", "not_show_new_protect")
                } else {
                    // The counter is reset before showing the ad, so another swapCount swipes are
                    // needed. It is reset even when there is no activity and nothing is shown.
                    fragment.swipesSinceAd = 0
                    val activity = fragment.activity
                    if (activity != null) {
                        InterstitialAds.showInterstitial(
                            activity,
                            "shorts_inter",
                            null,
                            null,
                            null,
                            null,
                            null,
                        )
                    }
                }
            }
        }
    }
}
