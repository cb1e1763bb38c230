/*
 * Caches the first initializer result in the delegate instance itself. One instance shared by
 * several activities therefore returns the first activity's value to all of them.
 */
package delegate

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A read-only String property of an activity whose value [initializer] gives on the first read;
 * later reads return that value.
 */
class PropertyDelegate(
    private val initializer: (Activity?, KProperty<*>) -> String
) : ReadOnlyProperty<Activity, String> {
    private var value: String? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): String {
        return value ?: initializer(thisRef, property).also { value = it }
    }
}
