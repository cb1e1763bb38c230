/*
 * Finds an ImageView's target size from its layout params or its measured size, minus padding when
 * asked. When neither axis can be resolved yet, getSize suspends until a pre-draw pass.
 */
package view.size

import android.widget.ImageView
import coil.size.Dimension
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver(@JvmField val view: ImageView, @JvmField val includePadding: Boolean) : SizeResolver {
    override suspend fun getSize(): Size {
        // If the view already gives a size, getSize returns it without waiting.
        val cachedSize = computeSize()
        return cachedSize ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.getViewTreeObserver()
            val preDrawListener = PreDrawListener(this@ViewSizeResolver, viewTreeObserver, continuation)
            // The listener gets this resolver, the observer and the continuation. On cancellation,
            // a PreDrawRemover is handed the same observer and listener.
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            continuation.invokeOnCancellation(PreDrawRemover(this@ViewSizeResolver, viewTreeObserver, preDrawListener))
        }
    }

    fun computeSize(): Size? {
        // Missing layout params count as -1, so the measured width is used.
        val layoutWidth = view.getLayoutParams()?.width ?: -1
        val width = view.width
        val horizontalPadding = if (includePadding) view.paddingLeft + view.paddingRight else 0
        // The result is null if either axis is unresolved, so a view that is only half laid out
        // still waits.
        val widthDimension = resolveDimension(layoutWidth, width, horizontalPadding) ?: return null

        val layoutHeight = view.getLayoutParams()?.height ?: -1
        val height = view.height
        val verticalPadding = if (includePadding) view.paddingTop + view.paddingBottom else 0
        val heightDimension = resolveDimension(layoutHeight, height, verticalPadding) ?: return null

        return Size(widthDimension, heightDimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ViewSizeResolver && view == other.view && includePadding == other.includePadding
    }

    override fun hashCode(): Int = view.hashCode() * 31 + includePadding.hashCode()

    companion object {
        @JvmStatic
        fun resolveDimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
            // -2 is the layout param value for wrap_content
            if (paramSize == -2) {
                return Dimension.Undefined
            }
            // For example, a param of 300 with 20 padding gives 280 pixels. Match_parent (-1) is
            // never positive here, so it falls through.
            val insetParamSize = paramSize - paddingSize
            if (insetParamSize > 0) {
                return Dimension.Pixels(insetParamSize)
            }
            // For example, a laid-out width of 1080 with 20 padding gives 1060. An unmeasured view
            // of width 0 gives null.
            val insetViewSize = viewSize - paddingSize
            if (insetViewSize > 0) {
                return Dimension.Pixels(insetViewSize)
            }
            return null
        }
    }
}
