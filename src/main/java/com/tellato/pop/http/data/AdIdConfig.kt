package com.tellato.pop.http.data

/**
 * Readers can get both null and empty lists, since empty uses each.
 */
data class AdIdConfig(
    var maxRewardIdList: MutableList<AdIdPriorityConfig>? = null,
    var maxInterstitialIdList: MutableList<AdIdPriorityConfig>? = null,
    var maxOpenIdList: MutableList<AdIdPriorityConfig>? = null,
    var maxOpenSessionIdList: MutableList<AdIdPriorityConfig>? = null,
    var maxNativeIdList: MutableList<AdIdPriorityConfig>? = null,

    var admobRewardIdList: List<AdIdPriorityConfig>? = null,
    var admobInterstitialIdList: List<AdIdPriorityConfig>? = null,
    var admobOpenIdList: List<AdIdPriorityConfig>? = null,
    var admobOpenSessionIdList: List<AdIdPriorityConfig>? = null,
    var admobNativeIdList: List<AdIdPriorityConfig>? = null,

    var maxAdPercent: Int,
    var admobAdPercent: Int,
    var version: String,
) {
    /**
     * getEmpty builds a new config on each call; default is one shared instance with var fields,
     * so assigning a field on it changes it for every reader.
     */
    companion object {
        /**
         * Arguments here are positional: the first five are MAX lists (empty, not null), the next
         * five AdMob lists (null), then maxAdPercent 100, admobAdPercent 0, version.
         */
        fun getEmpty() = AdIdConfig(
            ArrayList(), ArrayList(),
            ArrayList(), ArrayList(), ArrayList(),
            null, null, null, null, null,
            100, 0,
            "default",
        )

        // Built-in MAX ad units used when no remote configuration is available
        val default = AdIdConfig(
            maxRewardIdList = mutableListOf(
                AdIdPriorityConfig(3, "YOUR_MAX_REWARD_AD_UNIT_ID"),
            ),
            maxInterstitialIdList = mutableListOf(
                AdIdPriorityConfig(3, "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID"),
            ),
            maxOpenIdList = mutableListOf(
                AdIdPriorityConfig(2, "YOUR_MAX_OPEN_AD_UNIT_ID"),
            ),
            maxOpenSessionIdList = mutableListOf(
                AdIdPriorityConfig(1, "YOUR_MAX_OPEN_SESSION_AD_UNIT_ID"),
            ),
            maxNativeIdList = mutableListOf(
                AdIdPriorityConfig(1, "YOUR_MAX_NATIVE_AD_UNIT_ID"),
            ),
            null, null, null, null, null, 100, 0,
            "default",
        )
    }
}
