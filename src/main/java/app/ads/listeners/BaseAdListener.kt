/*
 * Empty implementations of every MAX ad listener callback, so subclasses override only the events
 * they handle and the rest are dropped silently.
 */
package app.ads.listeners

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/** A MAX listener that ignores every event; subclasses override the ones they follow. */
open class BaseAdListener : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {}
    override fun onAdLoadFailed(placementId: String, error: MaxError) {}
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
}
