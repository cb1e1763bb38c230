// Stands in for firebase-messaging's SharedPreferencesQueue (not served) under the name
// WorkRunnable's type 28 uses: the queued items, the preferences, the key and the separator.
package prefs

import android.content.SharedPreferences
import java.util.ArrayDeque

class ManifestInfo(@JvmField val prefs: SharedPreferences, @JvmField val key: String, @JvmField val separator: String) {
    @JvmField val items = ArrayDeque<String>()
}
