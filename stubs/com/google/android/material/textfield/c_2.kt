// Stands in for material's clear-text end icon delegate of the text field (package-private in
// material 1.4.0) under the obfuscated name: i is the edit text, q() refreshes the icon
// (ViewClickDispatcher's kind 3), t(Boolean) shows or hides it (WorkRunnable's type 25). Plain bodies.
package com.google.android.material.textfield

import android.widget.EditText

class c_2(@JvmField val i: EditText?) {
    fun q() {}

    fun t(visible: Boolean) {}
}
