/*
 * Runs a keyword search on Dispatchers.IO and hands the outcome to the view model. A non-empty
 * list is posted to searchResult. An empty list calls showEmpty(0) instead and leaves searchResult
 * holding its previous value.
 */
package app.ellatia.data

import app.session.RequestConfigurator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import search.SearchViewModel

class SearchLoadAction(
    private val presenter: SearchViewModel,
    private val keyword: String,
) {

    suspend fun load(scope: CoroutineScope) {
        val configurer = RequestConfigurator(keyword, 3)
        val deferred = scope.async(Dispatchers.IO + SupervisorJob()) {
            SearchFetchAction(configurer).fetch(scope = this)
        }
        val results = deferred.await()
        if (results.isNotEmpty()) {
            presenter.searchResult.postValue(results)
        } else {
            presenter.showEmpty(0)
        }
    }
}
