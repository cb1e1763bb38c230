// Stands in for an ad SDK's internal cache of loaded ads (the SDK is not identified; not served)
// under the names DelegatingAdapter's onAdLoaded uses: ads by id.
package adcache

class AdCache {
    @JvmField
    val loadedAds = HashMap<String?, Any?>()
}
