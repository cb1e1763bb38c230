/*
 * Serialization error for an unrecognized field, created from a message or from a field index.
 */
package app.dispatch

import kotlinx.serialization.SerializationException

open class UnknownFieldException : SerializationException {

    constructor(message: String)
        : super(message)

    constructor(index: Int) : super("An unknown field for index $index")

    constructor(message: String, code: Int) : super(message)
}
