package ads.unit

import ads.model.AdChannel

abstract class PlacementRegistry {
    companion object {
        @JvmField
        val placementsByName: HashMap<String?, NativeAdConfig?> = HashMap<String?, NativeAdConfig?>()
        @JvmField
        var fallback: NativeAdConfig? = null

        @JvmStatic
        fun forPlacement(placementName: String): NativeAdConfig {
            // Mediation defaults to MAX; the lookup does not depend on it.
            val adChannel: AdChannel = AdChannel.MAX
            // Unknown names fall back to the shared placement. This throws NullPointerException if
            // no fallback has been set.
            var fallback = placementsByName.get(placementName)
            if (fallback == null) {
                fallback = this.fallback!!
            }
            return fallback
        }
    }
}
