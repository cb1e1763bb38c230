package ads.unit

import admodel.AdChannel

abstract class PlacementRegistry {
    companion object {
        @JvmField
        val placementsByName: HashMap<String?, Placement?> = HashMap<String?, Placement?>()
        @JvmField
        var fallback: Placement? = null

        @JvmStatic
        fun forPlacement(placementName: String): Placement {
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
