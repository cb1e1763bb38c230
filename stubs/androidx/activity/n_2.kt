// Stands in for activity's FullyDrawnReporter (its report lambda is private) under the obfuscated
// name WorkRunnable's type 15 uses. The static does nothing.
package androidx.activity

class n_2 {
    companion object {
        fun a(reporter: n_2) {}
    }
}
