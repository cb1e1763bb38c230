// Stands in for coil's internal size helper (Dimension.toPx) under the obfuscated name
// AdUtils.drawableToBitmap uses.
package g1

import coil.size.Dimension
import coil.size.Scale

object f_2 {
    /** The pixel value; an undefined dimension is the widest bound the scale allows. */
    fun e(dimension: Dimension, scale: Scale): Int =
        if (dimension is Dimension.Pixels) dimension.px else if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE
}
