package ads.model

/** What a loaded or shown MAX ad reports: unit id, network, network placement, revenue. */
data class AdInfo(
    val placementId: String,
    val networkFirmId: String?,
    val networkPlacementId: String?,
    val placement: String?,
    val revenue: Double
)
