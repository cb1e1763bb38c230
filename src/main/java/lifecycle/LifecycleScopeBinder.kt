/*
 * Observer that, for each emitted lifecycle owner, registers an EventTriggerObserver that ties the
 * held scope to the chosen event.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import lifecycle.scope.LifecycleCoroutineScope

/**
 * Binds the provided scope to the [Lifecycle.Event]
 */
class LifecycleScopeBinder(
    val lifeEvent: Lifecycle.Event,
    val coroutineScope: LifecycleCoroutineScope,
) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        // A null emission registers nothing, a non-owner value throws ClassCastException, and each
        // owner emitted gets its own new observer.
        val lifecycleOwner = event as LifecycleOwner?
        val trigger = lifeEvent

        val contextScope = coroutineScope

        lifecycleOwner?.lifecycle?.addObserver(
            EventTriggerObserver(
                trigger,
                contextScope,
                0
            )
        )
    }
}
