// Stands in for kotlinx-serialization-json's AbstractJsonTreeEncoder (internal) as DispatchLambda's
// classId 6 uses it: the stack of element tags and putting an element under a key. Plain body.
package serial.json.tree

import kotlinx.serialization.json.JsonElement

open class TreeJsonEncoder {
    @JvmField val tagStack = ArrayList<Any?>()

    open fun putElement(element: JsonElement, key: String) {}
}
