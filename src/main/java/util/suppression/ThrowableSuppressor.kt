/*
 * Attaches one throwable to another as suppressed through the looked-up reflective method.
 */
package util.suppression

/**
 * Compatibility facade over Android/JVM suppressed-exception support.
 */
open class ThrowableSuppressor() {
    constructor(unused: Int) : this()

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = SuppressionLookup.addSuppressedMethod
        // Without the method, the exception is dropped silently.
        if (method == null) return
        // Reflection wraps any exception thrown by the target in InvocationTargetException.
        method.invoke(cause, exception)
    }
}
