// Stand-in for the Kotlin runtime's continuation base class (kotlin.coroutines.jvm.internal
// .ContinuationImpl, internal to the standard library), under the name that
// app.imageloader.BitmapLoadContinuation uses: resuming runs invokeSuspend and hands a finished
// result on to the completion.
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class ContinuationBase(private val completion: ContinuationBase?) : Continuation<Any?> {
    /**
     * A null completion gives EmptyCoroutineContext in this stub, while the standard library's
     * ContinuationImpl throws when reading the context of a missing completion.
     */
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.getOrThrow())
        } catch (e: Throwable) {
            completion?.resumeWith(Result.failure(e)) ?: throw e
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion?.resumeWith(Result.success(outcome))
    }
}
