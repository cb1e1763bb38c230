/*
 * Holds process-wide ad state in one singleton: the context, the listener, ads keyed by name, the
 * default scene and a cache timeout of 450000 ms, which is 7.5 minutes.
 */
package ads.registry

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.activitytrack.ActivityTracker
import app.ads3.AdTracker
import ads.instance.AdInstance
import startup.SdkInitRunner

object AdRegistry {
    @JvmField
    var context: Context? = null
    @JvmField
    var listener: AdTracker? = null
    @JvmField
    val adsByName = HashMap<String?, AdInstance?>()
    @JvmField
    var defaultScene: String = "preload"
    @JvmField
    var cacheTimeoutMillis: Long = 450000L
    @JvmField
    val lifecycleTracker: ActivityTracker = ActivityTracker(1)
    @JvmField
    val timedLoadTask: SdkInitRunner = SdkInitRunner(2)
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getAd(name: String): AdInstance? {
        // Returns null when no ad was stored under this name.
        return adsByName.get(name)
    }
}
