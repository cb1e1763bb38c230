/*
 * Drives one MaxShortRewardAd through a showing. Each MAX callback updates the ad's isShowing and
 * hasClickAd flags, forwards to the ad's own callbacks, and reports through AdRegistry.listener
 * when one is set. A display failure and a hide both end the showing: they destroy the ad and ask
 * the placement's registered ad to releaseDelayed.
 */
package support

import ads.registry.AdRegistry
import app.ads.listeners.BaseRewardAdListener
import app.support2.toAdInfo
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.seldevio.ads.max.MaxShortRewardAd

/** Follows a reward ad while it is shown: display, failure, click, reward and hide. */
class RewardShowListener(val rewardAd: MaxShortRewardAd, val remainAd: Boolean) : BaseRewardAdListener() {
    override fun onAdDisplayed(ad: MaxAd) {
        rewardAd.log("show, onAdDisplayed")
        rewardAd.isShowing = true
        // Cleared on every display and every hide, so a click counts only for the current showing.
        rewardAd.hasClickAd = false
        AdRegistry.listener?.reportAdEvent(rewardAd.adUnit, true, null, rewardAd.scenesId, ad.toAdInfo())
        rewardAd.callbackShown()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        rewardAd.log("show, onAdDisplayFailed, error = " + error.message)
        rewardAd.isShowing = false
        rewardAd.callbackShowFailed(error.message)
        AdRegistry.listener?.reportAdShowError(rewardAd.adUnit, rewardAd.scenesId, ad.toAdInfo(), error.code, error.message)
        rewardAd.destroy()
        // If AdRegistry has no ad for this placement, nothing is released.
        AdRegistry.getAd(rewardAd.placement)?.releaseDelayed(rewardAd.scenesId, 1000L, true)
    }

    override fun onAdClicked(ad: MaxAd) {
        rewardAd.hasClickAd = true
        AdRegistry.listener?.trackAdClick(rewardAd.adUnit, rewardAd.scenesId, ad.toAdInfo())
        rewardAd.callbackClick()
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        rewardAd.log("show, onUserRewarded")
        // The reward goes only to fullscreenDisplayCallbacks; nothing is reported to
        // AdRegistry.listener.
        rewardAd.fullscreenDisplayCallbacks.forEach { it.onReward() }
    }

    override fun onAdHidden(ad: MaxAd) {
        rewardAd.log("show, onAdHidden")
        rewardAd.isShowing = false
        rewardAd.hasClickAd = false
        rewardAd.callbackClose()
        rewardAd.destroy()
        AdRegistry.getAd(rewardAd.placement)?.releaseDelayed(rewardAd.scenesId, 1000L, true)
    }
}
