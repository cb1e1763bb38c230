/*
 * Hides the search keyboard when the user starts to drag the result list.
 */
package app.ellatia.data

import androidx.recyclerview.widget.RecyclerView
import com.tellato.pop.ui.search.SearchActivity

/** Dragging the list hides the keyboard, as a tap outside the input does. */
class SearchScrollListener(
    private val activity: SearchActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Reuses the outside-tap action; only the start of a drag triggers it, not the
            // settling or idle states.
            SearchClickListener(activity, 1).onClick(recyclerView)
        }
    }
}
