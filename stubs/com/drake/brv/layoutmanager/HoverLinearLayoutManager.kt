// Stand-in for Drake BRV's HoverLinearLayoutManager; this one lays rows out like
// LinearLayoutManager and keeps no header hovering.
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

open class HoverLinearLayoutManager(context: Context, orientation: Int = VERTICAL, reverseLayout: Boolean = false) :
    LinearLayoutManager(context, orientation, reverseLayout)
