/*
 * Holds mutable key and value strings that both default to empty, so it can be built without
 * arguments.
 */
package com.tellato.pop.http.data

data class CommonConfigBean(
    var keyMark : String = "",
    var v : String = "",
)
