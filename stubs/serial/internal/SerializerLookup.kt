// Stands in for kotlinx-serialization's internal "serializer not registered" failure that
// SerializerHolder calls when no contextual serializer is found.
package serial.internal

import kotlinx.serialization.SerializationException
import kotlin.reflect.KClass

object SerializerLookup {
    fun failNotRegistered(kClass: KClass<*>): Nothing =
        throw SerializationException("Serializer for class '${kClass.simpleName}' is not found.")
}
