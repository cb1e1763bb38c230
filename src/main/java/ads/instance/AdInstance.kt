/*
 * Loads the ads of one placement and keeps the loaded ones. load goes through the first count
 * units, skips any unit that is loading or already queued, and builds an ad of the placement's
 * format. When that ad loads, it joins adQueue. isReady, getAdForScene and releaseDelayed share
 * the loading set and the queue. Before they read the queue, load, getAdForScene and
 * releaseDelayed remove ads that are neither ready nor showing. Delayed loads are posted to the
 * main looper.
 */
package ads.instance

import ads.model.AdFormat
import ads.model.AdPlacement
import ads.model.AdUnit
import ads.model.LoadOptions
import ads.unit.BaseAd
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.seldevio.ads.max.MaxShortAppOpenAd
import com.seldevio.ads.max.MaxShortInterstitialAd
import com.seldevio.ads.max.MaxShortNativeAd
import com.seldevio.ads.max.MaxShortRewardAd
import java.util.PriorityQueue

/**
 * The ads of one registered placement: loads one MaxShort* ad per unit of [placement] and keeps
 * the loaded ones in [adQueue], the unit with the lowest priority number first.
 */
class AdInstance(var placement: AdPlacement) {
    val handler = Handler(Looper.getMainLooper())
    /**
     * Ordered by priority, lowest number first: if ads of priority 1 and 3 are both queued, peek
     * returns the priority 1 ad.
     */
    val adQueue = PriorityQueue<BaseAd>(compareBy<BaseAd> { it.priority })
    /**
     * Ids of units whose load is running. Either load outcome removes the id, so this instance
     * never runs two loads of one unit at once.
     */
    private val loading = HashSet<String>()

    fun log(msg: String) {
        Log.d("AdInstance", "[${placement.name}] -> $msg")
    }

    /** Whether a loaded ad is ready; with [autoLoad] a load starts when none is. */
    fun isReady(autoLoad: Boolean): Boolean {
        val ready = adQueue.any { it.isReady() }
        // The automatic load uses the placement name as scene, with no delay and no force, so
        // units that already have a queued ad are not loaded again.
        if (!ready && autoLoad) load(placement.name, 0L, false)
        return ready
    }

    /** Loads each unit that has no ready ad and no load running, after [delayMillis]. */
    fun load(scene: String, delayMillis: Long, force: Boolean) {
        if (delayMillis > 0) {
            // Posts itself again with zero delay, so the real work runs once on the main thread
            // after the wait.
            handler.postDelayed({ load(scene, 0L, force) }, delayMillis)
            return
        }
        // Pruning first means a unit whose queued ad expired counts as missing and loads again.
        dropUnready()
        // Only the first count units are used: with count 2 and three units, the third is never
        // loaded.
        placement.units.take(placement.count).forEach { unit ->
            if (unit.id in loading || (!force && adQueue.any { it.adUnit.id == unit.id })) return@forEach
            // Stamps the unit with the placement's format and name; AdUnit.adType returns this
            // format.
            unit.format = placement.format
            unit.placement = placement.name
            // A format with no ad class, such as BANNER or UNKNOWN, gives no ad, and the unit is
            // skipped without being marked as loading.
            val ad = create(unit) ?: return@forEach
            ad.placement = placement.name
            ad.scenesId = scene
            loading.add(unit.id)
            log("load ${unit.name}, scenesId = $scene")
            ad.load(object : LoadOptions {
                override var loaded: Boolean? = null

                override fun onLoaded(ad: BaseAd) {
                    loading.remove(unit.id)
                    // The contains check keeps one ad from being queued twice if onLoaded is
                    // reported more than once.
                    if (!adQueue.contains(ad)) adQueue.add(ad)
                }

                override fun onLoadFailed(msg: String, timeout: Boolean) {
                    loading.remove(unit.id)
                    log("load ${unit.name} failed: $msg")
                }
            })
        }
    }

    /** The best ready ad, now reporting under [scene]; null when none is ready. */
    fun getAdForScene(scene: String): BaseAd? {
        dropUnready()
        // peek leaves the ad in the queue, so repeated calls return the same ad, with scenesId
        // overwritten each time.
        return adQueue.peek()?.also { it.scenesId = scene }
    }

    /** After a show ends: drops the spent ad and, with [reload], loads again after [delayMillis]. */
    fun releaseDelayed(scene: String, delayMillis: Long, reload: Boolean) {
        // The ad just shown leaves the queue here only once it reports neither ready nor showing.
        dropUnready()
        if (reload) load(scene, delayMillis, false)
    }

    private fun dropUnready() {
        // An ad that is still showing stays in the queue, so it is not dropped during its show.
        adQueue.removeAll { !it.isReady() && !it.isShowing() }
    }

    /**
     * The ad class follows the placement's format, so every unit of a placement gets the same kind
     * of ad.
     */
    private fun create(unit: AdUnit): BaseAd? = when (placement.format) {
        AdFormat.INTERSTITIAL -> MaxShortInterstitialAd(unit)
        AdFormat.SPLASH -> MaxShortAppOpenAd(unit)
        AdFormat.REWARD -> MaxShortRewardAd(unit)
        AdFormat.NATIVE -> MaxShortNativeAd(unit)
        else -> null
    }
}
