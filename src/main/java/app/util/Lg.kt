/*
 * Logs debug messages under the fixed Lg tag.
 */
package app.util

import android.util.Log

/** The app's debug log. */
object Lg {
    private const val TAG = "Lg"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
