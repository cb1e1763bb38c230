/*
 * Serialization failure carrying the list of fields reported missing, plus an optional message and
 * cause.
 */
package app.dispatch

import kotlinx.serialization.SerializationException

class MissingFieldsException(
    val missingFields: ArrayList<*>,
    message: String?,
    cause: MissingFieldsException?
) : SerializationException(message, cause)
