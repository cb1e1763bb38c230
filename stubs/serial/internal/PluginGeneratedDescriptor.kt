// Stands in for kotlinx-serialization's PluginGeneratedSerialDescriptor (internal in Kotlin terms)
// as DispatchLambda's classId 4 reads it: the element names and each element's descriptor by index.
package serial.internal

import kotlinx.serialization.descriptors.SerialDescriptor

class PluginGeneratedDescriptor(@JvmField val elementNames: Array<String>, private val elementDescriptors: Array<SerialDescriptor>) {
    fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]
}
