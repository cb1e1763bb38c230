/*
 * Holds the search screen's LiveData and at most one running load job. setSearchMode and search
 * cancel the previous job before starting another, and launchLoad turns a load's failure into
 * searchError and clears searchLoading when the load ends. The setters use value, so these methods
 * must run on the main thread; showEmpty uses postValue and may be called from any thread.
 */
package search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ellatia.data.RecommendLoadAction
import app.ellatia.data.SearchLoadAction
import com.tellato.pop.http.data.VideoInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of the search screen. SearchLoadAction and RecommendLoadAction post into it; SearchActivity
 * observes it through SearchResultsUpdater.
 */
class SearchViewModel : ViewModel() {

    /** Videos found for the current keyword (never empty: no match goes to [searchEmpty]). */
    val searchResult = MutableLiveData<List<VideoInfo>>()

    /** True while a keyword search runs. */
    val searchLoading = MutableLiveData<Boolean>()

    /** The failure of the last search or recommend request. */
    val searchError = MutableLiveData<Throwable>()

    /** Posted when the keyword matched nothing; the value is the kind of empty page (0). */
    val searchEmpty = MutableLiveData<Int>()

    /** [MODE_RECOMMEND] while the input is empty, [MODE_SEARCH] while a keyword is searched. */
    val searchMode = MutableLiveData<Int>()

    /** The recommended videos, the list shown while there is no keyword. */
    val recommendAdapter = MutableLiveData<List<VideoInfo>>()

    /** The running request; a new keyword or an emptied input cancels it. */
    private var job: Job? = null

    /**
     * Switches the page. [MODE_RECOMMEND] loads the recommend list the first time (later it is
     * shown from [recommendAdapter]); any other mode only records itself.
     */
    fun setSearchMode(mode: Int) {
        // Cancelling first keeps a superseded search or recommend load from posting to searchError
        // or clearing searchLoading for the new request.
        job?.cancel()
        searchLoading.value = false
        searchMode.value = mode
        // While recommendAdapter holds no value, every switch to MODE_RECOMMEND starts a new load.
        if (mode == MODE_RECOMMEND && recommendAdapter.value == null) {
            job = launchLoad { RecommendLoadAction(this@SearchViewModel, RECOMMEND_TYPE).load(it) }
        }
    }

    /** Searches [keyword]; the results replace those of any earlier keyword still loading. */
    fun search(keyword: String) {
        setSearchMode(MODE_SEARCH)
        // Set after setSearchMode, because setSearchMode resets searchLoading to false.
        searchLoading.value = true
        job = launchLoad { SearchLoadAction(this@SearchViewModel, keyword).load(it) }
    }

    /** The keyword matched nothing. */
    fun showEmpty(kind: Int) {
        searchEmpty.postValue(kind)
    }

    private fun launchLoad(block: suspend (CoroutineScope) -> Unit): Job =
        viewModelScope.launch {
            try {
                block(this)
            } catch (e: CancellationException) {
                // Rethrown so a cancelled job ends as cancelled. No searchError is posted, and
                // searchLoading stays as setSearchMode left it.
                throw e
            } catch (e: Throwable) {
                searchError.value = e
            }
            // Reached after a success or a caught failure.
            searchLoading.value = false
        }

    companion object {
        const val MODE_SEARCH = 1
        const val MODE_RECOMMEND = 2

        /** The recommend list's page type for this screen (the home page asks for 3, shorts 1). */
        const val RECOMMEND_TYPE = 2
    }
}
