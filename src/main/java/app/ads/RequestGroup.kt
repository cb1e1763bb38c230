/*
 * Wraps one value; data class equality and hashCode use only it.
 */
package app.ads

data class RequestGroup(
    val value: Any
)
