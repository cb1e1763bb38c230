/*
 * Wraps a function as a LiveData Observer and hands every changed value straight to it. The kind
 * field picks a branch, but every branch in onChanged, getFunctionDelegate, equals and hashCode
 * does the same thing. As a result, behaviour, equality and hashing depend only on the wrapped
 * function. Two adapters that wrap equal functions compare equal even when their kinds differ.
 */
package app.home

import androidx.lifecycle.Observer

class ObserverAdapter(
    val kind: Int,
    val function: Function1<@ParameterName(name = "p0") Any?, Unit>,
) :
    Observer<@ParameterName(name = "p0") Any?> {
    /**
     * Passes the value through unchanged, including null.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                function.invoke(value)
            }

            1 -> {
                function.invoke(value)
            }

            else -> {
                function.invoke(value)
            }
        }
    }

    /**
     * Always returns the wrapped function, whatever the kind. equals uses it to compare against
     * the other adapter.
     */
    fun getFunctionDelegate(): Function1<Any?, Unit> {
        return when (kind) {
            0 -> function

            1 -> function

            else -> function
        }
    }

    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                // Anything that is not an ObserverAdapter is unequal. The Observer check is
                // already implied by the check on the next line.
                if (other !is Observer<*>) return false
                if (other !is ObserverAdapter) return false

                // Equality is decided by the wrapped functions alone. The kind is ignored.
                return function == other.getFunctionDelegate()
            }

            1 -> {
                if (other !is Observer<*>) return false
                if (other !is ObserverAdapter) return false

                return function == other.getFunctionDelegate()
            }

            else -> {
                if (other !is Observer<*>) return false
                if (other !is ObserverAdapter) return false

                return function == other.getFunctionDelegate()
            }
        }
    }

    /**
     * Derived only from the function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> function.hashCode()

            1 -> function.hashCode()

            else -> function.hashCode()
        }
    }
}
