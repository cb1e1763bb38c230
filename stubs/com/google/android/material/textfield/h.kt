// Stands in for material's internal end-icon delegate of the text field under the obfuscated name
// AnimationUpdateListener's kind 2 fades: d is the icon view.
package com.google.android.material.textfield

import android.view.View

class h(@JvmField val d: View)
