/*
 * Shows a full-screen, focusable popup built from drama_tag_pop. It wires a start button, a
 * flex-wrapped list of PreferredTypeItem tags and a selection counter. It logs a tag-page show
 * event and preloads the "int_ad" ad when that ad is not ready. A native ad task is created only
 * when its container exists and a stored flag allows it. Category loading starts in a coroutine
 * scope tied to the content view. updateCountText reads progressText and items, which are set
 * during init.
 */
package app.drama

import ads.registry.AdRegistry
import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AppContextProvider
import app.ads3.AdDisplayTask
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.tellato.pop.R
import com.tellato.pop.SplashActivity
import com.tellato.pop.http.data.PreferredTypeItem
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycle.scope.ViewCoroutineScope
import com.drake.brv.utils.setup
import java.util.ArrayList

class TagPopupWindow(activity: SplashActivity) : PopupWindow(activity) {

    companion object {
        @JvmField
        val STATE_NONE = 0

        /** Shows the number of selected items out of all items, as "selected/total". */
        @JvmStatic
        fun updateCountText(popup: TagPopupWindow) {
        val countText = popup.progressText
        // When the popup has no progress view, the count is skipped.
        if (countText != null) {
        val sb = StringBuilder()
        val items = popup.items
        val list: MutableList<Any> = java.util.ArrayList()
        for (element in items) {
            if (element.isSelected) {
                list.add(element)
            }
        }
            // Only selected items go into the list, so its size is the count. For example, 2
            // selected of 5 gives "2/5".
            countText.text = sb.append(list.size).append('/').append(items.size).toString()
        }
    }
    }
    val nativeAdLayout: FrameLayout?
    val recyclerView: RecyclerView?
    val progressText: TextView?
    var nativeAd: AdDisplayTask? = null
    val items: ArrayList<PreferredTypeItem>
    init {
        this.setContentView(LayoutInflater.from(activity).inflate(R.layout.drama_tag_pop, null))
        this.nativeAdLayout = getContentView().findViewById(R.id.nativeLayout1)
        val textView = getContentView().findViewById<View?>(R.id.tv_start) as TextView?
        this.recyclerView = getContentView().findViewById(R.id.recycler_view)
        this.progressText = getContentView().findViewById<View?>(R.id.tv_choose_progress) as TextView?
        DataEyeTracker.trackEvent(EventName.TAG_PAGE_SHOW, EventParam.SHOW to "drama_tag_page")
        val ad = AdRegistry.getAd("int_ad")
        ad?.let { adInstance ->
            adInstance.log("load, scenesId = preload")
            // A fresh load is started only when the ad is not ready. The handler is cleared before
            // a task is posted to run 30000 ms later, so a repeated preload leaves just one
            // delayed task pending.
            if (!adInstance.isReady(false)) {
                adInstance.load("preload", 0L, false)
                val handler = adInstance.handler
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(com.ironsource.environment.thread.a_2(adInstance, 11), 30000L)
            }
        }?: Unit
        this.nativeAd = if (nativeAdLayout != null) {
            // The flag defaults to true, so when no value is stored the native ad is shown.
            if (MMKV.mmkvWithID("video_ad_config").decodeBool("mv_drama_tag_page_native_show", true)) {
                AdDisplayTask(activity, nativeAdLayout)
            } else {
                null
            }
        } else {
            null
        }
        if (textView != null) {
            // The start button uses PreferredClickAction kind 0, while loadTags uses kind 1 with
            // the same popup.
            AppContextProvider.setClickListener(textView, PreferredClickAction(this, 0))
        }
        val layoutManager = FlexboxLayoutManager(activity)
        // WRAP with FLEX_START lays tags out left to right and starts a new row when one fills.
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        recyclerView?.let { rv ->
            rv.setLayoutManager(layoutManager)
        }
        recyclerView?.let { rv1 ->
            rv1.setup { PopupSetupLambda(this@TagPopupWindow, 0)(this, it) }
        }
        // The scope is bound to the content view and runs loadCategories on the main dispatcher.
        val viewCoroutineScope = ViewCoroutineScope(getContentView(), Dispatchers.Main)
        val block: suspend CoroutineScope.() -> Unit = { loadCategories(this@TagPopupWindow) }
        viewCoroutineScope.launch(block = block)
        setOutsideTouchable(false)
        // The popup ignores touches outside it but takes input focus.
        setFocusable(true)
        // -1 is MATCH_PARENT, so the popup spans the full width and height of the window.
        setWidth(-1)
        setHeight(-1)
        setBackgroundDrawable(BitmapDrawable())
        // items starts empty and is set as the last step of init.
        this.items = ArrayList()
    }
}
