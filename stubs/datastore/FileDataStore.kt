// Stands in for androidx.datastore's SingleProcessDataStore (internal; datastore is not on the class
// path) as DispatchLambda's classId 10 uses it: its state flow, its file and the shared set of
// active files with its lock. Plain bodies.
package datastore

import java.io.File

class FileDataStore(@JvmField val file: File) {
    @JvmField val downstreamFlow = DownstreamFlow()

    companion object {
        @JvmField val activeFiles = LinkedHashSet<String>()
        @JvmField val activeFilesLock = Any()
    }
}

/** The store's state flow: updateState(expected, state) sets the state. */
class DownstreamFlow {
    var value: Any? = null

    fun updateState(expected: Any?, state: Any) {
        // Ignores expected in this stub, while kotlinx-coroutines' StateFlowImpl.updateState
        // changes nothing when a non-null expected differs from the current value.
        value = state
    }
}

/** The final state of a store that failed. */
class FinalState(@JvmField val finalException: Throwable)
