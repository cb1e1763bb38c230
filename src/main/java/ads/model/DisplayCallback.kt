/*
 * The callbacks through which a native ad reports whether it was displayed.
 */
package ads.model

import ads.unit.BaseAd

/** Display events of a native ad. */
interface DisplayCallback {
    fun onDisplayed(ad: BaseAd)
    fun onDisplayFailed(msg: String)
}
