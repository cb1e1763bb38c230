// Stands in for material's password-toggle end icon of the text field (internal in material 1.4.0)
// under the obfuscated name and members that ViewClickDispatcher's kind 5 calls: f is the edit text,
// q() refreshes the icon. Plain bodies.
package com.google.android.material.textfield

import android.widget.EditText

class s_2(@JvmField val f: EditText) {
    fun q() {}
}
