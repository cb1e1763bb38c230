/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the object is first used.
 */
package util.suppression

import java.lang.reflect.Method

internal object SuppressionLookup {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        var method: Method? = null
        for (m in Throwable::class.java.methods) {
            if (m.name == "addSuppressed"
                && m.parameterTypes.size == 1
                && m.parameterTypes[0] == Throwable::class.java
            ) {
                method = m
                break
            }
        }
        // This stays null when the runtime has no such method, and callers must check for that.
        addSuppressedMethod = method


        for (m in Throwable::class.java.methods) {
            if (m.name == "getSuppressed") {
                break
            }
        }

    }
}
