// Stands in for kotlinx-coroutines' internal job-state markers and unboxing under the name
// AdTracker.runUndispatched uses.
package coroutines

object JobStates {
    /** The state of a job that finished its block but still waits for its children. */
    @JvmField
    val WAITING_CHILDREN: Any = Any()

    /** The value a final state holds. */
    fun unbox(state: Any?): Any? = state
}
