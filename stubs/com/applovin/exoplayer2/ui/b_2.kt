// Stands in for a view of AppLovin's bundled ExoPlayer UI (not served) with the statics
// AnimationUpdateListener's kind 1 calls on each animation frame and WorkRunnable's type 18 calls.
// They do nothing.
package com.applovin.exoplayer2.ui

import android.animation.ValueAnimator

class b_2 {
    companion object {
        fun a(view: b_2, animator: ValueAnimator) {}

        fun b(view: b_2) {}
    }
}
