/*
 * Holds one ad scene's timing, cache and display settings; its unit list may be null.
 */
package com.tellato.pop.http.data

data class AdScenesConfig(
    val adScenesId: String,
    val newbieProtectionTime: Int,
    val intervalDuration: Int,
    val isCache: Int,
    val display: Boolean,
    val adUnitVOList: List<AdScenesIdConfig>?,
)
