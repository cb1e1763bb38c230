// Stand-in for Drake BRV's HoverLinearLayoutManager; this one lays rows out like
// LinearLayoutManager and keeps no header hovering.
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

open class HoverLinearLayoutManager(context: Context, orientation: Int = VERTICAL, reverseLayout: Boolean = false) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    private var scrollEnabled = true

    /** While false the list does not scroll in either direction. */
    open fun setScrollEnabled(enabled: Boolean): HoverLinearLayoutManager {
        scrollEnabled = enabled
        return this
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()
}
