// Stand-in for Drake Net's NetConfig (the library is on JitPack, not Maven Central): the global
// host, OkHttp client, converter, request interceptor and error handler the app's requests use.
package com.drake.net

import android.content.Context
import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetErrorHandler
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.Call
import okhttp3.OkHttpClient

object NetConfig {
    /** Base URL that relative request paths are resolved against. */
    @JvmField var host: String = ""
    @JvmField var debug: Boolean = false
    @JvmField var tag: String = "NET_LOG"
    /** The calls in flight, so that a group of them can be cancelled. */
    @JvmField val runningCalls = ConcurrentLinkedQueue<WeakReference<Call>>()
    var app: Context? = null
    var okHttpClient: OkHttpClient = OkHttpClient()
    var converter: NetConverter = NetConverter.DEFAULT
    var requestInterceptor: RequestInterceptor? = null
    var errorHandler: NetErrorHandler = object : NetErrorHandler {}

    /** Sets the host and builds the client, which records each call in [runningCalls]. */
    fun initialize(host: String, context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        app = context?.applicationContext
        okHttpClient = OkHttpClient.Builder().apply(config).addInterceptor { chain ->
            runningCalls.add(WeakReference(chain.call()))
            chain.proceed(chain.request())
        }.build()
    }
}
