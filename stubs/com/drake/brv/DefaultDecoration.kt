// Stand-in for Drake BRV's DefaultDecoration (JitPack only, not Maven Central): dividers drawn with
// a drawable whose intrinsic size is the divider's thickness, between rows (HORIZONTAL), between
// columns (VERTICAL) or both ways between the cells of a grid (GRID).
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var orientation = DividerOrientation.HORIZONTAL

    private var drawable: Drawable? = null

    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
    }

    fun setDrawable(@DrawableRes drawableRes: Int) {
        drawable = ContextCompat.getDrawable(context, drawableRes)
            ?: throw IllegalArgumentException("Drawable cannot be find")
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        when (orientation) {
            DividerOrientation.HORIZONTAL -> if (position < count - 1) outRect.bottom = divider.intrinsicHeight
            DividerOrientation.VERTICAL -> if (position < count - 1) outRect.right = divider.intrinsicWidth
            DividerOrientation.GRID -> {
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                // The column is the position modulo spanCount, so cells spanning more than one
                // column are not handled, while BRV's decoration reads the grid's span lookup.
                val column = position % spanCount
                val lastRowStart = count - 1 - (count - 1) % spanCount
                // Each cell gives up an equal share of the gaps in its row, so the cells stay equal.
                val width = divider.intrinsicWidth
                outRect.left = column * width / spanCount
                outRect.right = width - (column + 1) * width / spanCount
                if (position < lastRowStart) outRect.bottom = divider.intrinsicHeight
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val bounds = Rect()
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation != DividerOrientation.VERTICAL && bounds.bottom > child.bottom) {
                divider.setBounds(bounds.left, child.bottom, bounds.right, bounds.bottom)
                divider.draw(canvas)
            }
            if (orientation != DividerOrientation.HORIZONTAL && bounds.right > child.right) {
                divider.setBounds(child.right, bounds.top, bounds.right, bounds.bottom)
                divider.draw(canvas)
            }
        }
    }
}
