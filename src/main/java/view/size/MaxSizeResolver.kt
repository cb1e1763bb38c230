/*
 * Gives a square size whose sides both equal the larger screen dimension.
 */
package view.size

import android.content.Context
import coil.size.Dimension

class MaxSizeResolver(@JvmField val context: Context) : SizeResolver {
    override suspend fun getSize(): Size {
        val metrics = context.resources.displayMetrics
        // For example, a 1080x2340 display gives 2340x2340.
        val max = Math.max(metrics.widthPixels, metrics.heightPixels)
        val size = Dimension.Pixels(max)
        return Size(size, size)
    }

    /**
     * Equality depends only on the context, so resolvers built from the same context are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is MaxSizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
