/*
 * Wraps a non-null list of VideoInfo items as a single object.
 */
package com.tellato.pop.http.data

data class BannerBean(
    val data: List<VideoInfo>
)
