// Stands in for an ad SDK's internal load callback and request (not served) under the names
// DelegatingAdapter uses.
package adloading

interface AdLoadCallback {
    fun onAdLoaded()
}

class AdRequestInfo(@JvmField val adId: String?)
