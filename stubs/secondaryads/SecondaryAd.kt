// Stands in for an ad SDK's internal ad type (not served) that DelegatingAdapter caches.
package secondaryads

class SecondaryAd
