/*
 * Holds one ad unit's name, priority and id, plus the format and placement written onto it when it
 * is loaded.
 */
package ads.model

/**
 * One MAX ad unit of a placement. [format] is set from the placement it is loaded for; its
 * ordinal picks the reported ad type (AdUtils.mapAdType).
 */
class AdUnit(val name: String, val priority: Int, val id: String) {
    /**
     * unitId and adUnitId both return id.
     */
    val unitId: String get() = id
    val adUnitId: String get() = id
    var placement: String = ""
    var format: AdFormat = AdFormat.UNKNOWN
    val adType: AdFormat get() = format

    override fun toString(): String = "AdUnit(name=$name, priority=$priority, id=$id)"
}
