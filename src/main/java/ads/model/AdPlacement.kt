package ads.model

/** A named placement: its format and the units to load for it, [count] of them. */
class AdPlacement(val name: String, val format: AdFormat, val count: Int, val units: List<AdUnit>)
