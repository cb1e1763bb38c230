/*
 * Turns each edit of the search input into a view model call.
 */
package app.ellatia.data

import android.text.Editable
import android.text.TextWatcher
import com.tellato.pop.ui.search.SearchActivity
import search.SearchViewModel

/** Kind 0, the search input: each change searches the trimmed text, or shows the recommendations when it is empty. */
class SearchTextWatcher(
    private val activity: SearchActivity,
    private val kind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Trimming makes input of spaces alone count as empty, so typing two spaces shows the
        // recommendations instead of searching.
        val keyword = s?.toString()?.trim().orEmpty()
        if (keyword.isEmpty()) {
            activity.viewModel.setSearchMode(SearchViewModel.MODE_RECOMMEND)
        } else {
            // Runs on every change with no delay, so typing abc searches three times: a, ab, then
            // abc.
            activity.viewModel.search(keyword)
        }
    }
}
