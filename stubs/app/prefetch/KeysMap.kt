// Stands in for Crashlytics' custom-keys map (KeysMap): keeps the keys (entries); a null key is
// refused.
package app.prefetch

class KeysMap {
    @JvmField val entries = HashMap<String, String?>()

    /**
     * Neither trims nor truncates keys and sets no entry limit, unlike Crashlytics' KeysMap.
     */
    @Synchronized
    fun set(key: String?, value: String?) {
        requireNotNull(key) { "Custom attribute key must not be null." }
        entries[key] = value
    }
}
