package app.ads

import n5.q_2

/**
 * Equality and hashCode come from the wrapped q_2 value only.
 */
data class RequestKType(
    val value: q_2
)
