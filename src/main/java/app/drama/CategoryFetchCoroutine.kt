/*
 * Performs a blocking GET for the video category list on the calling coroutine and turns the
 * response into a list of VideoCategoryBean through the request's converter. The request carries
 * the scope's exception handler as its group, passes any global interceptor and is tagged with the
 * expected type first.
 */
package app.drama

import app.util.AppHelper
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.tellato.pop.http.data.VideoCategoryBean
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import com.drake.net.NetConfig
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.fetchCategories(): List<VideoCategoryBean> {
    // Throws a cancellation before any request is built if the scope is already cancelled.
    coroutineContext.ensureActive()
    val request = UrlRequest().apply {
        setPath("ellatia/category/tag")
        method = Method.GET
        setGroup(this@fetchCategories.coroutineContext[CoroutineExceptionHandler])
        tag(null)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    AppHelper.tagRequest(request.okHttpRequest, typeOf<List<VideoCategoryBean>>())
    // execute() blocks this thread until the response arrives, which is why loadCategories runs
    // this on the IO dispatcher.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    try {
        return response.request.converter()
            .onConvert<Any>(typeOf<List<VideoCategoryBean>>().javaType, response) as List<VideoCategoryBean>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Cancellation and network errors pass through unchanged; anything else the converter
        // throws is wrapped together with the response.
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
