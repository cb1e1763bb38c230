// Stands in for activity's ReportFullyDrawnExecutor (package-private) under the obfuscated name
// WorkRunnable's type 14 uses: c is the pending action.
package androidx.activity

class l_2 {
    @JvmField var c: Runnable? = null
}
