package com.tellato.pop.http.data

/**
 *    功能  : Token 存储数据模型
 */
data class TokenBean(
    var newUser: Boolean = false,
    var userId: Int = 0,
    var accessToken: String = "",
    var expiresTime: Long = 0
)
