/*
 * Performs a blocking GET of the recommend endpoint and converts the response body into a list of
 * VideoInfo. The request is assembled in a fixed order: path and method first, then parameters
 * from the injected RequestParamSetter, then the global interceptor and the type tag. The
 * interceptor therefore sees the final parameters. Callers must run fetch off the main thread
 * because execute blocks.
 */
package app.ellatia.data

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.tellato.pop.http.data.VideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import kotlin.reflect.javaType
import kotlinx.coroutines.CoroutineExceptionHandler
import com.drake.net.NetConfig
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import app.util.AppHelper

class RecommendFetchAction(
    private val requestBuilderBlock: RequestParamSetter,
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun fetch(
        scope: CoroutineScope
    ): List<VideoInfo> {
        // Throws at once if the scope is already cancelled, so no request is built or sent.
        scope.ensureActive()
        val path = "ellatia/recommend/v1"
        val method = Method.GET
        val builder = UrlRequest().apply {
            setPath(path)
            this.method = method
            setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            tag(null)
        }
        requestBuilderBlock.invoke(builder)
        builder.apply {
            NetConfig.requestInterceptor?.interceptor(this)
            AppHelper.tagRequest(okHttpRequest, typeOf<List<VideoInfo>>())
        }
        val request = builder.buildRequest()
        val okhttpCall = builder.okHttpClient.newCall(request)
        val response = okhttpCall.execute()
        // Cancellation and NetException pass through unchanged. Anything else, including a
        // ClassCastException from the cast below, is wrapped in a ConvertException that keeps the
        // response.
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
