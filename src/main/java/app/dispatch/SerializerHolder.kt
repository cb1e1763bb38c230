/*
 * Serializes values in one of two ways chosen by kind. Kind 0 delegates to a serializer looked up
 * at runtime in the encoder's or decoder's serializers module, using the target class and the
 * type-argument serializers. Kind 1 writes and reads the Unit object as an empty structure. Each
 * constructor sets kind, target, argumentList and descriptorHolder once, and every member then
 * branches on kind to read them.
 */
package app.dispatch

import app.ads.IntentExtras
import serial.descriptors.ContextAwareDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import serial.internal.SerializerLookup
import kotlin.jvm.internal.ClassReference

/** Serializer for a contextually looked-up class ([kind] 0) or for the Unit object ([kind] 1). */
class SerializerHolder : KSerializer<Any> {
    val kind: Int
    val target: Any
    val argumentList: List<*>
    val descriptorHolder: Any

    constructor(instance: Unit) {
        kind = 1
        target = instance
        argumentList = emptyList<Any>()
        // The kind 1 descriptor is built lazily on first access; with PUBLICATION, racing threads
        // may each compute one, but only the first result is kept.
        descriptorHolder = lazy(LazyThreadSafetyMode.PUBLICATION, ProviderLambda(this, 4))
    }

    override fun deserialize(decoder: Decoder): Any {
        val instance = target
        when (kind) {
            0 -> {
                val module = decoder.serializersModule
                val serializableClass = instance as ClassReference
                // A registered contextual serializer decodes the value; if none is registered,
                // failNotRegistered is called for the class.
                module.getContextual(serializableClass, argumentList as List<KSerializer<*>>)?.let { return decoder.decodeSerializableValue(it) }
                SerializerLookup.failNotRegistered(serializableClass)
                throw NullPointerException()
            }
            else -> {
                val serialDescriptor = descriptor
                val composite = decoder.beginStructure(serialDescriptor)
                // Unit has no elements, so the only accepted index is -1, the end marker; for
                // example, index 0 throws "Unexpected index 0".
                val index = composite.decodeElementIndex(descriptor)
                if (index != -1) {
                    throw SerializationException("Unexpected index $index")
                }
                composite.endStructure(serialDescriptor)
                return instance as Unit
            }
        }
    }

    override val descriptor: SerialDescriptor
        get() = when (kind) {
            // descriptorHolder is a descriptor for kind 0 but a Lazy for kind 1, so each cast
            // relies on the constructor that set kind.
            0 -> descriptorHolder as ContextAwareDescriptor
            else -> (descriptorHolder as Lazy<*>).value as SerialDescriptor
        }

    override fun serialize(encoder: Encoder, value: Any) {
        when (kind) {
            0 -> {
                val module = encoder.serializersModule
                val serializableClass = target as ClassReference
                module.getContextual(serializableClass, argumentList as List<KSerializer<*>>)?.let { return encoder.encodeSerializableValue(it, value) }
                SerializerLookup.failNotRegistered(serializableClass)
                throw NullPointerException()
            }
            else -> {
                // Unit is written as an empty structure, matching what deserialize expects.
                encoder.beginStructure(descriptor).endStructure(descriptor)
                return
            }
        }
    }

    constructor(serializableClass: ClassReference, typeArgumentsSerializers: Array<KSerializer<*>>) {
        kind = 0
        target = serializableClass
        argumentList = typeArgumentsSerializers.asList()
        // Builds a contextual descriptor with no elements, whose builder callback, DispatchLambda
        // branch 0, only clears annotations. The descriptor is then paired with the class in a
        // ContextAwareDescriptor.
        val contextualDescriptor = IntentExtras.buildSerialDescriptor(
            "kotlinx.serialization.ContextualSerializer",
            SerialKind.CONTEXTUAL,
            arrayOf<SerialDescriptor>(),
            DispatchLambda(this, 0)
        )
        descriptorHolder = ContextAwareDescriptor(contextualDescriptor, serializableClass)
    }
}
