/*
 * Sends the add-tag request for a popup on the IO dispatcher under a separate SupervisorJob, then
 * suspends until it completes.
 */
package app.drama

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadTags(popup: TagPopupWindow) {
    val click = PreferredClickAction(popup, 1)
    val deferred = (
        async(Dispatchers.IO + SupervisorJob()) {
            addUserTag(click)
        }
    )
    deferred.await()
}
