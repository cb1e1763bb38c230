/*
 * Wraps an optional callback as a plain function value; with a null callback, invoking it does
 * nothing.
 */
package app.dispatch

/** Runs [function] when invoked, if there is one. */
class AdFunctionWrapper(val function: (() -> Unit)?, val kind: Int) : () -> Unit {
    override fun invoke() {
        function?.invoke()
    }
}
