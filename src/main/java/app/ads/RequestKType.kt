package app.ads

import kotlin.reflect.KType

/**
 * Equality and hashCode come from the wrapped q_2 value only.
 */
data class RequestKType(
    val value: KType
)
