package com.tellato.pop.http.data

/**
 *    功能  : 标题 存储数据模型
 */
data class VideoTitleBean(
    val type: String
)
