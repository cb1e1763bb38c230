/*
 * Handles two clicks of the search screen, chosen by the action code given at construction.
 * SearchScrollListener also calls it directly to hide the keyboard.
 */
package app.ellatia.data

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.tellato.pop.ui.search.SearchActivity

/** Action 0 (the back arrow) leaves the screen; action 1 (a tap outside the input) hides the keyboard. */
class SearchClickListener(
    private val activity: SearchActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.onBackPressed()
            else -> {
                // Every action other than 0 takes this branch, not only 1.
                val input = activity.binding.searchInput
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The input's window token identifies the window whose keyboard is hidden; flags 0
                // means no special hide mode.
                imm.hideSoftInputFromWindow(input.windowToken, 0)
                input.clearFocus()
            }
        }
    }
}
