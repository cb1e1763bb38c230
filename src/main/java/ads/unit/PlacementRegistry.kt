/*
 * Maps placement names to native ad configs and uses a shared fallback config for unmapped names.
 */
package ads.unit

abstract class PlacementRegistry {
    companion object {
        @JvmField
        val placementsByName: HashMap<String?, NativeAdConfig?> = HashMap<String?, NativeAdConfig?>()
        @JvmField
        var fallback: NativeAdConfig? = null

        @JvmStatic
        fun forPlacement(placementName: String): NativeAdConfig {
            var config = placementsByName.get(placementName)
            if (config == null) {
                // The fallback must be set before any unmapped name is looked up, otherwise !!
                // throws NullPointerException.
                config = fallback!!
            }
            return config
        }
    }
}
