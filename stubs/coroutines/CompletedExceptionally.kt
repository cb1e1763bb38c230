// Stands in for kotlinx-coroutines' internal CompletedExceptionally (a job's failed final state)
// under the name AdTracker.runUndispatched uses.
package coroutines

class CompletedExceptionally(@JvmField val handled: Boolean, @JvmField val cause: Throwable)
