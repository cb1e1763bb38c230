/*
 * Holds the config sync's log tag and a String extension that logs itself at debug level.
 */
package app.adconfig

import android.util.Log

/** Log tags of the config sync. */
object ILaTag {
    const val CONFIG_LOG_TAG = "ad_config"
}

/** Writes this message to the debug log under [tag]. */
fun String.log(tag: String) {
    Log.d(tag, this)
}
