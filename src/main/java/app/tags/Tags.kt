package app.tags

import util.collections.TagMaps

/**
 * EMPTY gives a shared instance with no entries, for callers that carry no tags.
 */
data class Tags(@JvmField val tags: Map<out String?, String?>) {
    companion object {
        @JvmField
        val EMPTY: Tags = Tags(TagMaps.emptyMap<String, String>())
    }
}
