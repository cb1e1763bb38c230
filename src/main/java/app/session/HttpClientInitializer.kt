/*
 * Configures the shared OkHttp builder and the global NetConfig. It sets 60-second connect, read
 * and write timeouts, turns off the HTTP cache, and registers the JSON converter, error handler
 * and request interceptor used by every Drake Net request.
 */
package app.session

import app.telemetry.ReportingHelper
import com.drake.net.NetConfig
import network.json.JsonResponseConverter
import network.json.RequestHeaderEncoder
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 初始化网络层：超时、转换器、关闭缓存、错误处理与请求拦截器。
 */
val HttpClientInitializer: (OkHttpClient.Builder) -> Unit = {
    with(it) {
        connectTimeout(60, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        writeTimeout(60, TimeUnit.SECONDS)
    }
    with(NetConfig) {
        JsonResponseConverter().also { converter = it }
        app
        // Inside with(NetConfig), it still refers to the OkHttp builder, so this turns off the
        // client's response cache.
        it.cache(null)
        ReportingHelper(9).also { errorHandler = it }
        RequestHeaderEncoder().also { requestInterceptor = it }
    }
}
