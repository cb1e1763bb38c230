/*
 * Routes each ValueAnimator frame to a target picked by kind: 0 writes the Int animated value into
 * the splash screen's progress bar, 1 hands the target and animator to b_2.a, and any other kind
 * sets an alpha.
 */
package app.session

import android.animation.ValueAnimator
import com.applovin.exoplayer2.ui.b_2
import com.google.android.material.textfield.h
import com.tellato.pop.SplashActivity
import ui.binding.ProgressBinding

/**
 * 动画更新回调，按 kind 分派到不同目标。
 */
class AnimationUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                ((target as SplashActivity).binding as ProgressBinding).progressBar.progress =
                    valueAnimator.animatedValue as Int
            }
            1 -> b_2.a(target as b_2, valueAnimator)
            else -> {
                // Any kind other than 0 or 1 lands here, so the animator must produce Float values
                // or the cast throws.
                val new = target as h
                new.d.setAlpha(valueAnimator.animatedValue as Float)
            }
        }
    }
}
