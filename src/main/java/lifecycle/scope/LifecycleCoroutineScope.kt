/*
 * Runs coroutines on the given dispatcher under a SupervisorJob, with a ScopeTag of this scope in
 * the context. All teardown goes through cancel. It first cancels calls tagged with that ScopeTag
 * through AppUtils, then cancels the job, which ends every coroutine launched here.
 */
package lifecycle.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.io.Closeable

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlinx.coroutines.SupervisorJob

import app.support2.AppUtils
import tag.ScopeTag
import app.util.AppHelper

open class LifecycleCoroutineScope(
    dispatcher: CoroutineDispatcher,
) : CoroutineScope, Closeable {

    private var job: Job? = null

    /** Runs when a coroutine of this scope fails; set directly or through [catch]. */
    var catchBlock: ((LifecycleCoroutineScope, Throwable) -> Any?)? = null

    init {
        val lifeEvent = Lifecycle.Event.ON_DESTROY
        val lifecycleOwner: LifecycleOwner? = null
        AppHelper.runOnMainThread {
            lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == lifeEvent) cancel()
            })
        }
    }

    /**
     * Must stay above coroutineContext, because initializers run top to bottom and a later
     * declaration would still be null there.
     */
    private val lifecycleObserver = ScopeTag(this)

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings.
     */
    override val coroutineContext: CoroutineContext = dispatcher + lifecycleObserver + SupervisorJob()

    /**
     * When the child ends, whether normally, by failure or by cancellation, the whole scope is
     * cancelled, so later launches start already cancelled.
     */
    fun launchBlock(block: suspend CoroutineScope.() -> Unit) {
        (launch(EmptyCoroutineContext) { block() }).invokeOnCompletion { cancel() }
    }

    fun catch(block: LifecycleCoroutineScope.(Throwable) -> Unit): LifecycleCoroutineScope {
        catchBlock = block
        return this
    }

    /**
     * Allows use {} to cancel the scope on exit.
     */
    override fun close() {
        cancel()
    }

    // Cancels the calls tagged with this scope, then the scope's job.
    fun cancel() {
        AppUtils.cancelCallsTagged(lifecycleObserver)
        val job = coroutineContext[Job] ?: error("Scope cannot be cancelled " +
                        "because it does not have a job: $this")
        job.cancel(null)
    }
}
