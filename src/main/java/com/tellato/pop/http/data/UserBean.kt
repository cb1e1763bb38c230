package com.tellato.pop.http.data

/**
 *    功能  : 用户 存储数据模型
 */
data class UserBean(
    var id: String = "", var nickname: String = "", var newUser: Boolean = false
)
