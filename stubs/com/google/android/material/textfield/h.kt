// Stands in for material's internal end-icon delegates of the text field under the obfuscated name
// (material 1.4.0 keeps them package-private). AnimationUpdateListener's kind 2 fades d, the icon
// view; WorkRunnable's type 26 reads h, the dropdown's text view, and sets m, whether its popup
// shows, after t; ViewClickDispatcher's kind 4 calls u on an icon click. Plain bodies.
package com.google.android.material.textfield

import android.view.View
import android.widget.AutoCompleteTextView

class h(@JvmField val d: View) {
    lateinit var h: AutoCompleteTextView
    @JvmField var m = false

    fun t(popupShowing: Boolean) {}

    fun u() {}
}
