// Stand-in for androidx.datastore's internal store (Google Maven only, not Maven Central), under
// the name that data.update.DataUpdater uses: what DataUpdater writes its new data to.
package data.update

/** Keeps the data that [DataUpdater] hands it. */
interface LocalStore {
    suspend fun updateData(data: Any?)
}
