/*
 * Handles the tag popup's action in one of two ways, chosen by kind. Kind 0 reacts to the start
 * click: it logs the selected category ids, reports a native ad that is not ready, closes the
 * popup and launches loadTags on the IO dispatcher. Any other kind writes the selected category
 * ids into a JSON request body.
 */
package app.drama

import app.ads3.AdFormat
import analytics.EventName
import analytics.EventParam
import analytics.DataEyeTracker
import app.ads2.AdTracker
import android.view.View
import kotlinx.coroutines.Dispatchers
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import com.drake.net.request.BodyRequest
import com.drake.net.request.MediaConst

internal class PreferredClickAction(
    private val host: TagPopupWindow,
    private val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * For kind 0, p1 is the clicked View. For any other kind, p1 is the BodyRequest whose body
     * is filled here.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val view: View = p1 as View
                val selectedTagNames = StringBuilder()
                host.items.filter { it.isSelected }.forEach {
                    // Each selected id gets a trailing underscore; for example, ids 3 and 7 give
                    // "3_7_", and with nothing selected the TYPE is "none_tag".
                    selectedTagNames.append("${it.data.categoryId}_")
                }
                DataEyeTracker.trackEvent(
                    EventName.TAG_PAGE_ACTION,
                    EventParam.ACTION to "start",
                    EventParam.TYPE to (selectedTagNames.takeIf { it.isNotEmpty() } ?: "none_tag"),
                )
                val adHolder = host.nativeAd
                // The not-ready report is sent only when an ad holder exists; with no holder
                // nothing is tracked.
                if (adHolder != null) {
                    if (adHolder.isReady.not()) {
                        AdTracker.trackSceneReach(AdFormat.Native, "drama_tag_page", "not_show_not_ready")
                    }
                }
                host.dismiss()
                AdTracker.launchOnDispatcher(Dispatchers.IO) { loadTags(host) }
            }

            else -> {
                val request: BodyRequest = p1 as BodyRequest
                val payload = JSONObject()
                val categoryTags = JSONArray()
                host.items.filter { it.isSelected }
                    .forEach { categoryTags.put(it.data.categoryId) }
                payload.put("categoryTags", categoryTags)
                // For example, the body is {"categoryTags":[3,7]}; with nothing selected the array
                // is empty.
                request.body = payload.toString().toRequestBody(MediaConst.JSON)
            }
        }
    }

}
