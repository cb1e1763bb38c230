// Stands in for cardview's package-private round-rect background and its padding helper under the
// obfuscated names ReportingHelper.setRadius uses.
package o

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

/** The card background: padding (a), radius (e), compat padding (f), corner overlap (g). */
class a_2 : GradientDrawable() {
    @JvmField var a: Float = 0f
    @JvmField var e: Float = 0f
    @JvmField var f: Boolean = false
    @JvmField var g: Boolean = false

    /** Applies the radius to the bounds given, or to the current ones for null. */
    fun b(bounds: Rect?) {
        cornerRadius = e
    }
}

/** Horizontal (a) and vertical (b) content padding for a card: the padding as given. */
object b_2 {
    /**
     * Returns padding whatever radius and addPaddingForCorners are, while cardview adds part of
     * the radius when addPaddingForCorners is set.
     */
    fun a(padding: Float, radius: Float, addPaddingForCorners: Boolean): Float = padding

    fun b(padding: Float, radius: Float, addPaddingForCorners: Boolean): Float = padding
}
