/*
 * Sends a GET request to "ellatia/category/v1" on the calling coroutine and converts the response
 * into a list of VideoCategoryBean. It follows the same order as the other fetch helpers:
 * cancellation check, path and method, grouping by the scope's exception handler, the global
 * interceptor, tagging with the target type, then a synchronous execute. Unlike the POST config
 * fetch, no SetupBlocks step runs here. Converter errors other than cancellation and NetException
 * are wrapped in a ConvertException.
 */
package app.home

import app.util.AppHelper
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.tellato.pop.http.data.VideoCategoryBean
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
internal suspend fun fetchCategories(scope: CoroutineScope): List<VideoCategoryBean> {
    val context = scope.coroutineContext
    // Checks for cancellation only once, before building. Cancellation during the blocking execute
    // is not checked here.
    context.ensureActive()
    val builder = UrlRequest()
    builder.setPath("ellatia/category/v1")
    builder.method = Method.GET
    // The exception handler from the scope is used as the request group and may be null.
    builder.setGroup(scope.coroutineContext.get(CoroutineExceptionHandler))
    builder.tag(null)
    NetConfig.requestInterceptor?.interceptor(builder)
    // The same type is passed to the tag and later to onConvert, so the two must change together.
    AppHelper.tagRequest(builder.okHttpRequest, typeOf<List<VideoCategoryBean>>())
    val call = builder.buildRequest()
    val execute = builder.okHttpClient.newCall(call)
    // Runs synchronously on the caller's thread.
    val response = execute.execute()

    try {
        // The converter's untyped result is cast unchecked to List<VideoCategoryBean>.
        return response.request
            .converter()
            .onConvert<Any>(typeOf<List<VideoCategoryBean>>().javaType, response) as List<VideoCategoryBean>
    } catch (error: CancellationException) {
        // Passed through so that structured cancellation still works.
        throw error
    } catch (error: NetException) {
        throw error
    } catch (error: Throwable) {
        // Only errors outside the two rethrown types get wrapped, with the response attached.
        throw ConvertException(response, "An unexpected error occurred in the converter", error)
    }
}
