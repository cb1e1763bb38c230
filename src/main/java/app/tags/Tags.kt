/*
 * Immutable wrapper around a string map, with a shared empty instance.
 */
package app.tags

import kotlin.collections.emptyMap

data class Tags(@JvmField val tags: Map<out String?, String?>) {
    companion object {
        @JvmField
        val EMPTY: Tags = Tags(emptyMap<String, String>())
    }
}
