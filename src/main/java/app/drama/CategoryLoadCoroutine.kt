/*
 * Fetches categories off the main thread, replaces the popup's items with selection wrappers,
 * pushes them to the list when one is attached, then refreshes the count text.
 */
package app.drama

import com.tellato.pop.http.data.PreferredTypeItem
import com.drake.brv.utils.models
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadCategories(host: TagPopupWindow) {
    val categories = async(Dispatchers.IO + SupervisorJob()) { fetchCategories() }.await()
    host.items.clear()
    host.items.addAll(categories.map { PreferredTypeItem(data = it) })
    // Without an attached RecyclerView only host.items changes.
    if (host.recyclerView != null) {
        host.recyclerView!!.models = host.items
    }
    TagPopupWindow.updateCountText(host)
}
