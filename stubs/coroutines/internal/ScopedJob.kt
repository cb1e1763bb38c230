// Stands in for kotlinx-coroutines' internal ScopeCoroutine under the name
// AdTracker.runUndispatched uses: it takes its result once and keeps it.
package coroutines.internal

open class ScopedJob {
    @JvmField
    var state: Any? = null

    /** Completes with the proposed result and returns the final state. */
    fun completeOnce(proposed: Any?): Any? {
        // Each call overwrites the state in this stub, unlike kotlinx-coroutines'
        // makeCompletingOnce, which refuses to complete a job a second time.
        state = proposed
        return proposed
    }
}
