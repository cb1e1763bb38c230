/*
 * Fetches recommendations on Dispatchers.IO and posts the resulting list, even an empty one, to
 * the view model's recommendAdapter. If the fetch fails, await rethrows the error and nothing is
 * posted.
 */
package app.ellatia.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import search.SearchViewModel

class RecommendLoadAction(
    private val presenter: SearchViewModel,
    private val type: Int,
) {

    suspend fun load(scope: CoroutineScope) {
        val requestSetter = RequestParamSetter(type, 1)
        val deferred = scope.async(Dispatchers.IO + SupervisorJob()) {
            RecommendFetchAction(requestSetter).fetch(scope = this)
        }
        val recommendations = deferred.await()
        presenter.recommendAdapter.postValue(recommendations)
    }
}
