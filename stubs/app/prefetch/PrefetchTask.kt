// Stands in for Crashlytics' custom-keys map (KeysMap): keeps the keys (entries); a null key is
// refused. WorkRunnable names it CacheEntrySet.
package app.prefetch

class PrefetchTask {
    @JvmField val entries = HashMap<String, String?>()

    @Synchronized
    fun set(key: String?, value: String?) {
        requireNotNull(key) { "Custom attribute key must not be null." }
        entries[key] = value
    }
}
