/*
 * Keeps a TrackedItem in a tracker's item set only while a lifecycle is at or above a target
 * state, and calls the tracker's changeCallback after each add or remove made here.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleTrackerObserver(
    val tracker: LifecycleTracker,
    val state: Lifecycle.State,
    val observer: TrackedItem
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // 到达目标状态时加入，离开目标状态时移除
        val addEvent: Lifecycle.Event? = when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        val redo = tracker.changeCallback
        val set = tracker.items
        when {
            event == addEvent -> {
                set.add(observer)
                redo.run()
            }
            // Checked before downFrom(state), so ON_DESTROY always goes through tracker.removeItem
            // rather than a direct set removal.
            event == Lifecycle.Event.ON_DESTROY -> tracker.removeItem(observer)
            // For STARTED, ON_START adds the item and ON_STOP, the event that leaves STARTED,
            // removes it.
            event == Lifecycle.Event.downFrom(state) -> {
                set.remove(observer)
                redo.run()
            }
        }
    }
}
