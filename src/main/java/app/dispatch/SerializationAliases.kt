package app.dispatch

typealias KSerializer<T> = kotlinx.serialization.KSerializer<T>

typealias FieldException = kotlinx.serialization.SerializationException
