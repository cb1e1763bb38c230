// Stand-in for Drake Net's scope request function Get: it runs on Dispatchers.IO and returns a
// Deferred of the converted response.
package com.drake.net

import com.drake.net.request.BaseRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

inline fun <reified T> CoroutineScope.Get(
    path: String, tag: Any? = null, noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<T> = async(Dispatchers.IO + SupervisorJob()) {
    UrlRequest().execute(path, Method.GET, tag, coroutineContext[CoroutineExceptionHandler], block)
}

@OptIn(ExperimentalStdlibApi::class)
@PublishedApi
internal inline fun <reified T, R : BaseRequest> R.execute(
    path: String, method: Method, tag: Any?, group: Any?, noinline block: (R.() -> Unit)?
): T {
    setPath(path)
    this.method = method
    setGroup(group)
    tag(tag)
    block?.invoke(this)
    NetConfig.requestInterceptor?.interceptor(this)
    // Unlike Drake Net, nothing here turns OkHttp failures into NetException types, so a timeout
    // reaches the caller as OkHttp threw it.
    val response = okHttpClient.newCall(buildRequest()).execute()
    return response.request.converter().onConvert<T>(typeOf<T>().javaType, response) as T
}
