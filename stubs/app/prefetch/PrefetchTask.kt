// Stands in for Crashlytics' custom-keys map (KeysMap): keeps the keys; a null key is refused.
package app.prefetch

class PrefetchTask {
    private val keys = HashMap<String, String?>()

    @Synchronized
    fun set(key: String?, value: String?) {
        requireNotNull(key) { "Custom attribute key must not be null." }
        keys[key] = value
    }
}
