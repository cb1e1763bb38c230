package com.tellato.pop.http.data

/**
 *    desc  : 视频 存储数据模型
 */
data class VideoCategoryBean(
    val categoryId: Long, val content: String?, val ellatiaInfoVOList: List<VideoInfo>
)
