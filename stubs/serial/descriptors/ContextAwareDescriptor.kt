// Stands in for kotlinx-serialization's ContextDescriptor (internal): the original descriptor, named
// after it together with the class it is looked up for.
package serial.descriptors

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/**
 * This stub has no equals or hashCode, so instances compare by identity, while
 * kotlinx-serialization's ContextDescriptor compares original and kClass.
 */
class ContextAwareDescriptor(private val original: SerialDescriptor, @JvmField val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"
}
