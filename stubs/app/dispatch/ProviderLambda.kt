// Stands in for the merged kotlinx-serialization lambda that SerializerHolder's Unit serializer
// hands to lazy (kind 4): it builds the "kotlin.Unit" object descriptor, with the holder's
// annotations put in by DispatchLambda's classId 3.
package app.dispatch

import app.ads.IntentExtras
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

class ProviderLambda(val host: Any, val kind: Int) : () -> SerialDescriptor {
    override fun invoke(): SerialDescriptor =
        IntentExtras.buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT, arrayOf(), DispatchLambda(host, 3))
}
