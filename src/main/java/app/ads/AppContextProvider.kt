/*
 * Supplies the application instance as a context and attaches debounced click listeners.
 */
package app.ads

import android.content.Context
import android.view.View
import com.tellato.pop.ShortApp
import util.DebouncedClickListener

/** The application context, and clicks that ignore repeats within a second. */
object AppContextProvider {
    val appContext: Context get() = ShortApp.instance

    /**
     * Each call installs a new DebouncedClickListener, which replaces any listener the view
     * already had.
     */
    fun setClickListener(view: View, action: (View) -> Unit) {
        view.setOnClickListener(DebouncedClickListener(action))
    }
}
