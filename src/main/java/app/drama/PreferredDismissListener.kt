package app.drama

import android.widget.PopupWindow
import com.tencent.mmkv.MMKV

internal class PreferredDismissListener(
    private val pop: TagPopupWindow,
    private val onDismiss: (Boolean) -> Unit,
) : PopupWindow.OnDismissListener {

    /**
     * Marks the native ad inactive and destroys its ad and loader before clearing the holder. Only
     * then does onDismiss receive the first_inter_ad_show value.
     */
    override fun onDismiss() {
        val ctl = pop
        val onDismiss = onDismiss
        ctl.nativeAd?.let { ContentAd ->
            ContentAd.isActive = false
            ContentAd.nativeAd?.let { ContentAd.adLoader?.destroy(it) }
            ContentAd.adLoader?.destroy()
        }
        ctl.nativeAd = null
        val shown = MMKV.mmkvWithID("video_ad_config").decodeBool(
            "first_inter_ad_show", true
        )
        onDismiss(shown)
    }

}
