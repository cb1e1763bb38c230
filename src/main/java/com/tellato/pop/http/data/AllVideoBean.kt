/*
 * Immutable pairing of one VideoInfo with a Long category id.
 */
package com.tellato.pop.http.data

data class AllVideoBean(
    val data: VideoInfo,
    val categoryId: Long,
)
