/*
 * One class serves several observers and a click, switched by kind. Each call reads the activity's
 * binding and view model afresh and replaces the result list's models. The mode check keeps search
 * output and recommendations from overwriting each other: search kinds apply only in search mode,
 * and the recommend kind only outside it.
 */
package app.ellatia.data

import android.view.View
import com.drake.brv.utils.models
import com.tellato.pop.http.data.EmptyVideoBean
import com.tellato.pop.http.data.VideoInfo
import com.tellato.pop.ui.search.SearchActivity
import search.SearchViewModel

/**
 * Puts the view model's state on the screen. Kinds 0-4 observe searchResult, searchLoading,
 * searchError, searchEmpty and searchMode, kind 6 recommendAdapter; kind 5 is the clear icon's
 * click.
 */
class SearchResultsUpdater(
    private val activity: SearchActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val binding = activity.binding
        val viewModel = activity.viewModel
        // Read at call time, so search results that arrive after the user has cleared the input
        // are ignored.
        val searching = viewModel.searchMode.value == SearchViewModel.MODE_SEARCH
        when (kind) {
            // Results of a keyword that is still in the input.
            0 -> if (searching) binding.resultList.models = value as List<*>
            // A new keyword: the rows of the previous one go.
            1 -> if (value == true) binding.resultList.models = emptyList<Any>()
            // Neither a failure nor a keyword without match has rows: the empty page shows.
            2, 3 -> if (searching) binding.resultList.models = listOf(EmptyVideoBean())
            4 -> {
                // Switching to recommend mode restores the stored recommendations, so search rows
                // do not stay on screen.
                val recommend = value == SearchViewModel.MODE_RECOMMEND
                binding.searchIcon.visibility = if (recommend) View.GONE else View.VISIBLE
                if (recommend) binding.resultList.models = viewModel.recommendAdapter.value.orEmpty()
            }
            // If SearchTextWatcher is attached, the empty text switches back to recommend mode.
            5 -> binding.searchInput.setText("")
            else -> if (!searching) binding.resultList.models = value as List<VideoInfo>
        }
    }
}
