/*
 * Lifecycle observer that cancels a coroutine scope when its owner emits one configured event;
 * both variant branches act the same way, so variant does not change the outcome.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import lifecycle.scope.LifecycleCoroutineScope

/**
 * [LifecycleEventObserver] for registering a [LifecycleCoroutineScope] to be purged
 * when a [LifecycleOwner] receives a certain [Lifecycle.Event].
 */
class EventTriggerObserver(
    val triggerEvent: Lifecycle.Event,
    val coroutineScope: LifecycleCoroutineScope,
    val variant: Int,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (variant) {
            0 -> {
                val trigger = triggerEvent

                // Enum constants are singletons, so identity matches only the configured event;
                // the observer never removes itself, so a recurring event cancels the scope again.
                if (trigger === event)
                    coroutineScope.cancel()
            }

            else -> {
                val trigger = triggerEvent

                if (trigger === event)
                    coroutineScope.cancel()
            }
        }
    }
}
