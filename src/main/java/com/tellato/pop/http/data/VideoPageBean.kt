package com.tellato.pop.http.data

/**
 *    功能  : 视频 存储数据模型
 */
data class VideoPageBean(
    val content: List<VideoInfo>
)
