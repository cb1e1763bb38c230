/*
 * Page transformer for ViewPager2 that shrinks pages and lowers their elevation as they move away
 * from the centre. It also shifts each page horizontally toward the centre to close the gap left
 * by scaling.
 */
package ui.carousel

import android.content.res.Resources
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.max

class DepthPageTransformer : ViewPager2.PageTransformer {

    var scaleFactor = 0f

    override fun transformPage(page: View, position: Float) {
        // 根据相邻页面的缩放比例选择缩放系数
        val neighborScale = 0.85f.toDouble()
        // With neighborScale fixed at 0.85, the first branch applies and scaleFactor is 0.2.
        scaleFactor = when {
            neighborScale >= 0.8 -> 0.2f
            neighborScale >= 0.6 -> 0.3f
            else -> 0.4f
        }
        // The centred page at position 0 gets the highest elevation and is drawn above its
        // neighbours.
        page.elevation = -Math.abs(position)

        // 透明度只计算，不设置到页面上
        val alphaFactor = 1f - Math.abs(position * 0.5f)
        max(alphaFactor, 0.5f)

        // 缩放，最小缩放 0.85f
        val scaleVertical = 1 - scaleFactor * Math.abs(position)
        // With factor 0.2, position 0.5 gives 0.9, while position 1 gives 0.8, which is clamped to
        // 0.85.
        val scale = max(scaleVertical, 0.85f)
        page.scaleX = scale
        page.scaleY = scale

        // 偏移量 dp 转 px，再加上缩放后空出的宽度
        val maxOffsetDp = 0f.toInt() / 2
        val maxOffsetPx = (maxOffsetDp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        val baseOffset = maxOffsetPx * position
        // Because maxOffsetDp is 0, only the scaling term remains: width 1000, scale 0.85 and
        // position 1 give translationX -150.
        page.translationX = baseOffset + (if (position > 0) -page.width else page.width) * (1f - scale)
    }
}
