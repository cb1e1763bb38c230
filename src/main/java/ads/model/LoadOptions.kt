package ads.model

import ads.unit.BaseAd

/** Passed to BaseAd.load; an ad that is ready already reports through [onLoadSuccess]. */
interface LoadOptions : LoadCallback {
    /** Whether the load ended with an ad; null while it runs. */
    var loaded: Boolean?

    fun onLoadSuccess(ad: BaseAd) = onLoaded(ad)
}
