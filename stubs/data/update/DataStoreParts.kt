// Stand-ins for androidx.datastore (Google Maven only, not Maven Central): the store that
// DataUpdater writes to, the data migrations, and the step that runs them, under the names that
// data/update and AppUtils.runAllSuspending use.
package data.update

/** Keeps the data that [DataUpdater] hands it. */
interface LocalStore {
    suspend fun updateData(data: Any?)
}

/** One migration of the stored data. */
interface DataMigration {
    suspend fun shouldMigrate(currentData: Any?): Boolean

    suspend fun migrate(currentData: Any?): Any?

    suspend fun cleanUp()
}

/**
 * The update that runs each [DataMigration] of [migrations] that wants to migrate the data, in
 * order; each one that ran adds its clean-up to [cleanUps].
 */
fun collectStep(migrations: List<Any?>, cleanUps: MutableList<suspend () -> Unit>): suspend (Any?) -> Any? = { startingData ->
    var data = startingData
    for (migration in migrations) {
        migration as DataMigration
        if (migration.shouldMigrate(data)) {
            cleanUps.add { migration.cleanUp() }
            data = migration.migrate(data)
        }
    }
    data
}
