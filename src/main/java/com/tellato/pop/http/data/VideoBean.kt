package com.tellato.pop.http.data

/**
 *    desc  : 视频 存储数据模型
 */
data class VideoBean(val data: VideoInfo, val categoryId: Long)
