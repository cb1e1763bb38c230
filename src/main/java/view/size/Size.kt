/*
 * Width and height pair in which ORIGINAL leaves both dimensions undefined.
 */
package view.size

import coil.size.Dimension

data class Size(@JvmField val width: Dimension, @JvmField val height: Dimension) {
    companion object {
        @JvmField
        val ORIGINAL: Size = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
