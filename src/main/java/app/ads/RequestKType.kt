package app.ads

import kotlin.reflect.KType

/**
 * Equality and hashCode come from the wrapped KType value only.
 */
data class RequestKType(
    val value: KType
)
