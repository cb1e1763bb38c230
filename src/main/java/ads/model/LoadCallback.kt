/*
 * The success and failure callbacks of a single ad load.
 */
package ads.model

import ads.unit.BaseAd

/** The outcome of one load. */
interface LoadCallback {
    fun onLoaded(ad: BaseAd)
    fun onLoadFailed(msg: String, timeout: Boolean)
}
