package app.ellatia.data

import app.session.RequestConfigurator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import q5.U

class SearchLoadAction(
    private val presenter: ResultPresenter,
    private val keyword: String,
) {

    suspend fun load(scope: CoroutineScope) {
        val configurer = RequestConfigurator(keyword, 3)
        // With a SupervisorJob as parent, a failed search does not cancel the scope's job; the
        // error appears only through the deferred.
        val deferred = scope.async(U.b + SupervisorJob()) {
            SearchFetchAction(configurer).fetch(scope = this)
        }
        val results = x1.b_2(deferred).g()
        // An empty result shows the empty state and leaves the adapter unchanged.
        if (results.isNotEmpty()) {
            val adapter = presenter.searchAdapter
            adapter.g(results)
        } else {
            presenter.showEmpty(0)
        }
    }
}
