/*
 * Pairs an ad unit id with an integer priority, as held in AdIdConfig lists.
 */
package com.tellato.pop.http.data

data class AdIdPriorityConfig(val priority: Int, val id: String)
