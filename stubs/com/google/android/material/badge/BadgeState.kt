// Stands in for material's BadgeState (absent from material 1.4.0; its State keeps private fields):
// the saved badge state with the fields under the names ParcelCreator uses.
package com.google.android.material.badge

import java.util.Locale

class BadgeState {
    class State(unused: Int) {
        @JvmField var b: Int = 0
        @JvmField var c: Int? = null
        @JvmField var d: Int? = null
        @JvmField var f: Int? = null
        @JvmField var g: Int? = null
        @JvmField var h: Int? = null
        @JvmField var i: Int? = null
        @JvmField var j: Int? = null
        @JvmField var k: Int = 0
        @JvmField var l: String? = null
        @JvmField var m: Int = 0
        @JvmField var n: Int = 0
        @JvmField var o: Int = 0
        @JvmField var p: Locale? = null
        @JvmField var q: String? = null
        @JvmField var r: String? = null
        @JvmField var s: Int = 0
        @JvmField var u: Int? = null
        @JvmField var v: Boolean? = null
        @JvmField var w: Int? = null
        @JvmField var x: Int? = null
        @JvmField var y: Int? = null
        @JvmField var z: Int? = null
        @JvmField var A: Int? = null
        @JvmField var B: Int? = null
        @JvmField var C: Int? = null
        @JvmField var D: Int? = null
        @JvmField var E: Int? = null
        @JvmField var F: Boolean? = null
    }
}
