/*
 * Groups nullable config objects, lists of AdScenesConfig and AppFunctionConfig, and several
 * strings; any field may be null, so readers must check each one before use.
 */
package com.tellato.pop.http.data

data class DynamicConfig(
    val epConfig: EpConfig?,
    val adConfig: AdConfig?,
    val adIdConfig : AdIdConfig?,
    val adConfigs : List<AdScenesConfig>?,
    val appFunctions: List<AppFunctionConfig>?,
    val adConfigMd5: String?,
    val functionMd5: String?,
    val strategyId : String?,
    val strategyName : String?,
)
