// Stands in for kotlinx-serialization's SerialDescriptorImpl (internal) as DispatchLambda's
// classId 2 reads it: the element names and descriptors by index.
package serial.descriptors

import kotlinx.serialization.descriptors.SerialDescriptor

class SerialDescriptorImpl(@JvmField val elementNames: Array<String>, @JvmField val elementDescriptors: Array<SerialDescriptor>)
