/*
 * Builds serializers from the library's serializer classes: a map serializer with string keys
 * around a given value serializer, and a nullable form of any serializer.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import serializers.MapSerializer
import serializers.NullableSerializer
import serializers.StringSerializer

fun String.Companion.initStringSerializer() {
    // Only touches the string serializer instance; nothing is returned.
    StringSerializer
}

fun <T> mapSerializer(valueSerializer: KSerializer<T>): MapSerializer<String, T> {
    return MapSerializer(StringSerializer, valueSerializer, 1)
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.nullableSerializer(): KSerializer<T?> {
    // A serializer whose descriptor is already nullable is returned as it is, so it is never
    // wrapped twice.
    return if (descriptor.isNullable) this as KSerializer<T?> else NullableSerializer(this)
}
