// Stands in for core's MenuHostHelper internals (its private provider list and invalidate
// callback) under the names LifecycleTrackerObserver uses: the items in effect, the callback run
// when they change, and removal.
package app.lifecycle

import java.util.concurrent.CopyOnWriteArrayList

/** An item tracked while its lifecycle is at least a given state. */
interface TrackedItem

class LifecycleTracker(@JvmField val changeCallback: Runnable) {
    @JvmField
    val items = CopyOnWriteArrayList<TrackedItem>()

    /**
     * Clears none of the item's lifecycle observers, which MenuHostHelper's removal does.
     */
    fun removeItem(item: TrackedItem) {
        items.remove(item)
        changeCallback.run()
    }
}
