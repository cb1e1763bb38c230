/*
 * Sends a GET request to "ellatia/recommend/v1" on the calling coroutine and converts the response
 * into a list of VideoInfo. The request gets the cancellation check, path, method and
 * exception-handler group first. Then the SetupBlocks.GET_CONFIG block runs, followed by the
 * global interceptor and type tagging. It executes synchronously, and converter failures other
 * than cancellation and NetException become a ConvertException carrying the response.
 */
package app.home

import app.util.AppHelper
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.tellato.pop.http.data.VideoInfo
import com.drake.net.request.UrlRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun fetchRecommendList(scope: CoroutineScope): List<VideoInfo> {
    val context = scope.coroutineContext
    // Throws before any work is done if the scope has already been cancelled.
    context.ensureActive()
    val builder = UrlRequest()
    builder.setPath("ellatia/recommend/v1")
    builder.method = Method.GET
    // The group comes from the scope's CoroutineExceptionHandler and is null when none is
    // installed.
    builder.setGroup(scope.coroutineContext.get(CoroutineExceptionHandler))
    builder.tag(null)

    // Applied before the global interceptor, so the interceptor can see or override what this
    // block sets.
    SetupBlocks.GET_CONFIG(builder)

    NetConfig.requestInterceptor?.interceptor(builder)
    AppHelper.tagRequest(builder.okHttpRequest, typeOf<List<VideoInfo>>())
    val call = builder.buildRequest()
    val execute = builder.okHttpClient.newCall(call)
    // A blocking execute on the caller's current thread.
    val response = execute.execute()

    try {
        // The untyped converter output is cast unchecked to List<VideoInfo>.
        return response.request
            .converter()
            .onConvert<Any>(typeOf<List<VideoInfo>>().javaType, response) as List<VideoInfo>
    } catch (error: CancellationException) {
        // Rethrown unchanged so that a cancellation keeps its type.
        throw error
    } catch (error: NetException) {
        throw error
    } catch (error: Throwable) {
        // Any other converter error is wrapped together with the response that caused it.
        throw ConvertException(response, "An unexpected error occurred in the converter", error)
    }
}
