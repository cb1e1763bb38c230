// Stands in for kotlinx-serialization's empty descriptor-builder lambda (the default `{}` of
// buildSerialDescriptor) under the name DispatchLambda passes: it adds nothing.
package serial.descriptors

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

object EmptyDescriptorBuilder : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {}
}
