/*
 * Writes session-flow debug messages under the session tag.
 */
package app.session

import android.util.Log

/** Debug log of the session flow. */
fun logd(msg: String) {
    Log.d("session", msg)
}
