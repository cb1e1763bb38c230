package com.tellato.pop.http.data

/**
 *    desc  : 视频 存储数据模型
 */
data class VideoInfo(
    var total: Int,
    val id: Long,
    var ellatiaId: Long,
    var coverImage: String,
    var title: String?,
    var desc: String?,
    var videoUrl: String?,
    var collect: Int,
    var like: Int,
    var hasPlay: Int,
    var youtubeCurrentSecond: Float,
    var sdkType: Int
)
