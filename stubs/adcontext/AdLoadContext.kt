// Stands in for an ad SDK's internal load context (not served) under the name DelegatingAdapter's
// onAdLoaded uses: the cache, the request and the loaded ad.
package adcontext

class AdLoadContext(@JvmField val cache: Any?, @JvmField val request: Any?, @JvmField val ad: Any?)
