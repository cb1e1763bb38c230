// Stands in for the page indicator's drawers (zhpan viewpagerindicator, renamed here) under the
// names DelegatingAdapter uses. They draw nothing.
package indicator

import android.graphics.Canvas
import options.IndicatorOptions

interface IndicatorDrawer {
    fun draw(canvas: Canvas)
}

open class BaseIndicatorDrawer(@JvmField val options: IndicatorOptions) : IndicatorDrawer {
    override fun draw(canvas: Canvas) {}
}

/** Mode 0 dashes, mode 1 rounded rectangles. */
class RectIndicatorDrawer(options: IndicatorOptions, @JvmField val mode: Int) : BaseIndicatorDrawer(options)

class CircleIndicatorDrawer(options: IndicatorOptions) : BaseIndicatorDrawer(options)
