/*
 * Keeps the callbacks that listen to one full-screen ad and sends display events to each of them
 * in the order they were added.
 */
package ads.unit

import ads.model.AdCallback
import ads.model.AdUnit

abstract class FullscreenAd(adUnit: AdUnit) : BaseAd(adUnit) {
    private val _fullscreenDisplayCallbacks = mutableListOf<AdCallback>()
    /**
     * This is a read-only view of the same list, so it reflects later adds and clears.
     */
    val fullscreenDisplayCallbacks: List<AdCallback> get() = _fullscreenDisplayCallbacks

    /**
     * Null values and callbacks already in the list are ignored, so a callback that is added twice
     * is notified once.
     */
    fun addFullscreenDisplayCallback(value: AdCallback?) {
        if (value != null && !_fullscreenDisplayCallbacks.contains(value)) {
            _fullscreenDisplayCallbacks.add(value)
        }
    }

    fun callbackClick() {
        for (callback in fullscreenDisplayCallbacks) {
            callback.onClick()
        }
    }

    /**
     * Clears the list after the close event, so later events reach only callbacks added
     * afterwards.
     */
    fun callbackClose() {
        for (callback in fullscreenDisplayCallbacks) {
            callback.onClosed()
        }
        _fullscreenDisplayCallbacks.clear()
    }

    fun callbackManuallyClose() {
        for (callback in fullscreenDisplayCallbacks) {
            callback.onManuallyClosed()
        }
    }

    /**
     * Also clears the list, like a close event.
     */
    fun callbackShowFailed(msg: String) {
        for (callback in fullscreenDisplayCallbacks) {
            callback.onShowFailed(msg)
        }
        _fullscreenDisplayCallbacks.clear()
    }

    fun callbackShown() {
        for (callback in fullscreenDisplayCallbacks) {
            callback.onShown()
        }
    }

    open fun destroy() {
        _fullscreenDisplayCallbacks.clear()
    }
}
