// Stands in for material's date picker dialog (its confirm button, header toggle and input mode are
// private in material 1.4.0) under the obfuscated name and members that ViewClickDispatcher's kind 2,
// the header toggle click, calls. Plain bodies.
package com.google.android.material.datepicker

import android.widget.Button
import com.google.android.material.internal.CheckableImageButton

class u_2(
    @JvmField val d0: Button,
    @JvmField val b0: CheckableImageButton,
) {
    /** The input mode: 0 calendar, 1 text input. */
    @JvmField var Q: Int = 0

    private val selector = Selector()

    /** The date selector. */
    fun i(): Selector = selector

    /** Updates the toggle's content description. */
    fun m(toggle: CheckableImageButton) {}

    /** Shows the picker for the current input mode. */
    fun l() {}

    class Selector {
        /** Whether a complete selection is made. */
        fun U(): Boolean = false
    }
}
