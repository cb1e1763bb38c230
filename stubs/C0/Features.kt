// Stands in for webkit's internal feature registry (ApiFeature and its set of known features)
// under the obfuscated names AdUtils.isFeatureEnabled uses. No feature is registered here.
package C0

/** A feature that may be supported. */
interface m_2

/** A named feature: a() and b() say whether the framework or the WebView provider supports it. */
open class c_2(@JvmField val a: String) : m_2 {
    /**
     * Always false here; webkit's features answer from the API level and the WebView.
     */
    open fun a(): Boolean = false

    open fun b(): Boolean = false

    companion object {
        /** Every known feature. */
        @JvmField
        val c: MutableSet<c_2> = HashSet()
    }
}

/** Holds the feature list; reading a forces it to be set up. */
object w_2 {
    @JvmField
    val a: Set<c_2> = c_2.c
}
