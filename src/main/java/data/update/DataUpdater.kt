/*
 * Runs a caller's transform on a shared value under a mutex, and writes the result to the
 * LocalStore only when it changed. It throws once the shared initialized flag is set.
 */
package data.update

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DataUpdater(
    private val mutex: Mutex,
    private val initialized: Ref.BooleanRef,
    private val ref: Ref.ObjectRef<Any?>,
    private val store: LocalStore
) {

    suspend fun update(transform: suspend (t: Any?) -> Any?): Any? {
        return mutex.withLock {
            if (initialized.element) {
                error("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val data = transform(ref.element)
            // Uses equals, so an equal new object skips the store write.
            if (data != ref.element) {
                store.updateData(data)
                ref.element = data
            }
            ref.element
        }
    }
}
