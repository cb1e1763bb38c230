// Stands in for work-runtime's JobListenableFuture (internal; work-runtime is not on the class path)
// as DispatchLambda's classId 14 uses it: the underlying settable future.
package androidx.work

import java.util.concurrent.CompletableFuture

/**
 * Takes no coroutine job and is no ListenableFuture, unlike work-runtime's.
 */
class JobListenableFuture {
    @JvmField val underlying = SettableFuture()
}

/** work-runtime's SettableFuture: a future completed from outside. */
class SettableFuture : CompletableFuture<Any?>() {
    fun setException(error: Throwable): Boolean = completeExceptionally(error)
}
