/*
 * When the popup closes, this releases the native ad the popup holds and clears the reference. It
 * then passes the stored first-interstitial flag, which is true when unset, to the callback.
 */
package app.drama

import android.widget.PopupWindow
import com.tencent.mmkv.MMKV

internal class PreferredDismissListener(
    private val pop: TagPopupWindow,
    private val onDismiss: (Boolean) -> Unit,
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        pop.nativeAd?.let { adTask ->
            adTask.isActive = false
            adTask.nativeAd?.let { adTask.adLoader?.destroy(it) }
            adTask.adLoader?.destroy()
        }
        pop.nativeAd = null
        val shown = MMKV.mmkvWithID("video_ad_config").decodeBool(
            "first_inter_ad_show", true
        )
        onDismiss(shown)
    }

}
