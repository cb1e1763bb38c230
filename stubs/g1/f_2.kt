// Stands in for coil's internal size helpers (Dimension.toPx and the bitmap configs a
// transformation accepts) under the obfuscated names AdUtils.drawableToBitmap uses.
package g1

import android.graphics.Bitmap
import coil.size.Dimension
import coil.size.Scale

object f_2 {
    @JvmField
    val a: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888)

    /** The pixel value; an undefined dimension is the widest bound the scale allows. */
    fun e(dimension: Dimension, scale: Scale): Int =
        if (dimension is Dimension.Pixels) dimension.px else if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE
}
