// Stands in for kotlinx-serialization's TripleSerializer (internal) as DispatchLambda's classId 5
// reads it: the serializers of the three parts.
package serial.internal

import kotlinx.serialization.KSerializer

class TripleSerializer(
    @JvmField val firstSerializer: KSerializer<*>,
    @JvmField val secondSerializer: KSerializer<*>,
    @JvmField val thirdSerializer: KSerializer<*>
)
