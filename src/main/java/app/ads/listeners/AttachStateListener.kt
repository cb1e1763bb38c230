/*
 * Ties a native ad's lifecycle to its view's window attachment. Attaching always reports a display
 * with the given extras, whatever type is. On detach, type 0 unregisters this listener, destroys
 * the ad and schedules a 1000 ms delayed release on the placement's current registry ad. Any other
 * type only logs.
 */
package app.ads.listeners

import ads.registry.AdRegistry
import android.view.View
import com.seldevio.ads.max.MaxShortNativeAd

class AttachStateListener(val nativeAd: MaxShortNativeAd, val extras: HashMap<String, String>?, val type: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        when (this.type) {
            0 -> {
                nativeAd.log("show, doOnAttach")
                nativeAd.callbackDisplay(this.extras)
            }

            else -> {
                nativeAd.log("show, doOnAttach")
                nativeAd.callbackDisplay(this.extras)
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        val type = this.type
        when (type) {
            0 -> {
                nativeAd.log("show, doOnDetach")
                // Removing itself first means a later re-attach of srcAd cannot call
                // callbackDisplay on the destroyed ad.
                nativeAd.srcAd?.removeOnAttachStateChangeListener(this)
                nativeAd.destroy()
                val current = AdRegistry.getAd(nativeAd.placement)
                if (current != null) {
                    current.releaseDelayed(nativeAd.scenesId, 1000L, true)
                }
            }

            else -> {
                nativeAd.log("show, doOnDetach")
            }
        }
    }
}
