/*
 * Immutable record pairing an integer ad type and sort number with a string id.
 */
package com.tellato.pop.http.data

data class AdScenesIdConfig(
    val adType: Int, val adId: String, val sortNum: Int
)
