/*
 * Immutable record of a scene id string, an integer config value and a display flag.
 */
package com.tellato.pop.http.data

data class AppFunctionConfig(
    val sceneId: String, val configValue: Int, val display: Boolean
)
