/*
 * Performs a blocking GET of the recommend endpoint with the fixed parameter type=1 from
 * GetRequestConfigurer and converts the body into a list of VideoInfo. The configurer runs before
 * the global interceptor and the type tag, so both see that parameter. Callers run fetch on
 * Dispatchers.IO because execute blocks the thread.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.ui.shorts

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.tellato.pop.http.data.VideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import app.util.AppHelper
import com.drake.net.NetConfig
import com.drake.net.request.converter
import kotlin.reflect.javaType
import kotlinx.coroutines.CoroutineExceptionHandler
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest

class ShortsRecommendFetchAction {

    suspend fun fetch(
        scope: CoroutineScope
    ): List<VideoInfo> {
        // Fails fast when the scope is already cancelled, so no request is sent.
        scope.ensureActive()
        val path = "ellatia/recommend/v1"
        val method = Method.GET
        val builder = UrlRequest().apply {
            setPath(path)
            this.method = method
            setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            tag(null)
        }
        GetRequestConfigurer.GET_CONFIGURER.invoke(builder)
        builder.apply {
            NetConfig.requestInterceptor?.interceptor(this)
            AppHelper.tagRequest(okHttpRequest, typeOf<List<VideoInfo>>())
        }
        val request = builder.buildRequest()
        val okhttpCall = builder.okHttpClient.newCall(request)
        val response = okhttpCall.execute()
        // Only CancellationException and NetException escape unchanged. Every other throwable,
        // including a failed cast to List, is wrapped in a ConvertException with the response
        // attached.
        return try {
            response.request.converter()
                .onConvert<Any>(typeOf<List<VideoInfo>>().javaType, response) as List<VideoInfo>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
