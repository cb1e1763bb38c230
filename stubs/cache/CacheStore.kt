// Stands in for Crashlytics' MetaDataStore (not served): writes a session's user id and its keys.
// Nothing is written here.
package cache

class CacheStore {
    fun upsert(sessionId: String, userId: String?) {}

    fun upsertAll(sessionId: String, keys: Map<String, String?>, isInternal: Boolean) {}
}
