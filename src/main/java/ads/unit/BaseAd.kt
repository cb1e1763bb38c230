/*
 * Base for ad units: it copies priority from the unit and keeps mutable timeout, revenue,
 * placement and scene state that subclasses update while loading and showing.
 */
package ads.unit

import android.os.Handler
import android.os.Looper
import ads.model.AdUnit
import ads.model.LoadOptions

abstract class BaseAd(val adUnit: AdUnit) {
    var isTimeout: Boolean = false
    var revenue: Double = 0.0
    val priority: Int = adUnit.priority
    var placement: String = ""
    var scenesId: String = "preload"
    val timeoutHandler: Handler = Handler(Looper.getMainLooper())

    abstract fun isReady(): Boolean
    /**
     * Callers that omit the timeout get 50000 ms, which is 50 seconds.
     */
    abstract fun load(options: LoadOptions?, timeoutMillis: Long = 50000L)
    open fun revenue(): Double = revenue
    open fun isShowing(): Boolean = false
    open fun hasClickAd(): Boolean = false

    fun log(msg: String) {
        // The formatted message is built but not emitted.
        "[$this][${scenesId}] -> $msg"
    }

    override fun toString(): String {
        // For example, "Foo[123](id=7,name=x)", which ties log lines to one instance.
        return "${javaClass.simpleName}[${hashCode()}](id=${adUnit.id},name=${adUnit.name})"
    }
}
