/*
 * Adds an empty reward callback to the no-op listener, giving a complete rewarded-ad listener to
 * subclass.
 */
package app.ads.listeners

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.MaxReward

/** A MAX rewarded-ad listener that ignores every event. */
open class BaseRewardAdListener : BaseAdListener(), MaxRewardedAdListener {
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}
}
