/*
 * Property delegate that runs the initializer on first read while holding a lock on the delegate,
 * then returns the cached value on later reads.
 */
package util

import kotlin.reflect.KProperty

class SynchronizedLazy<out T>(
    private val initializer: (Any?, Any?) -> T
) {
    @Volatile private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return synchronized(this) {
            // A null result is not cached, so the initializer runs again on the next read.
            if (value == null) {
                value = initializer(thisRef, property)
            }
            value as T
        }
    }
}
