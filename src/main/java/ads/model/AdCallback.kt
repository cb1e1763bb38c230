/*
 * Event hooks of a fullscreen ad, all empty by default, so an implementer overrides only the
 * events it needs.
 */
package ads.model

/** Events of one shown fullscreen ad. A failed show is reported as [onError]. */
interface AdCallback {
    fun onLoaded() {}
    fun onShown() {}
    fun onError(msg: String) {}
    fun onReward() {}
    fun onClosed() {}
    fun onClick() {}
    fun onManuallyClosed() {}
    fun onShowFailed(msg: String) = onError(msg)
}
