// Stands in for kotlinx-serialization's internal LinkedHashMapSerializer, NullableSerializer and
// StringSerializer; each hands its work to the public builtin serializer.
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object StringSerializer : KSerializer<String> by String.serializer()

class MapSerializer<K, V>(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>, unused: Int) :
    KSerializer<Map<K, V>> by kotlinx.serialization.builtins.MapSerializer(keySerializer, valueSerializer)

class NullableSerializer<T : Any>(serializer: KSerializer<T>) : KSerializer<T?> by serializer.nullable
