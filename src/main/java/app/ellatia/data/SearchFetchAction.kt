/*
 * Performs a blocking GET of the search endpoint and converts the response body into a list of
 * VideoInfo. The injected RequestConfigurator adds its parameters after the path and method are
 * set. That happens before the global interceptor and the type tag run, so both see the complete
 * request. Callers run fetch on Dispatchers.IO because execute blocks the thread.
 */
package app.ellatia.data

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.tellato.pop.http.data.VideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import app.session.RequestConfigurator
import kotlin.reflect.javaType
import kotlinx.coroutines.CoroutineExceptionHandler
import com.drake.net.NetConfig
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import app.util.AppHelper

class SearchFetchAction(
    private val requestBuilderBlock: RequestConfigurator,
) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun fetch(
        scope: CoroutineScope
    ): List<VideoInfo> {
        // Throws immediately if the scope is already cancelled, before any request work starts.
        scope.ensureActive()
        val path = "ellatia/search/v1"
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
        // CancellationException and NetException are rethrown as they are. Any other failure, such
        // as the result not being a List, becomes a ConvertException carrying the response.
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
