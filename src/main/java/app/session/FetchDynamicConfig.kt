/*
 * Fetches the dynamic ad config with a single blocking GET through Drake Net. It builds a
 * UrlRequest for the config path and lets the global NetConfig interceptor adjust it. It then
 * executes the request on the calling thread and turns the response into a DynamicConfig with the
 * request's registered converter.
 */
package app.session

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BaseRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import app.util.AppHelper
import kotlin.reflect.typeOf
import com.tellato.pop.http.data.DynamicConfig
import java.util.concurrent.CancellationException
import okhttp3.Request
import okhttp3.Response
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * 网络请求层：拿 [DynamicConfig]（/ellatia/ad/function/config）。
 */
class FetchDynamicConfig(private val scope: CoroutineScope) {
    suspend fun fetch(): DynamicConfig {
        val coroutineContext = scope.coroutineContext
        // Throws CancellationException before any network work if the scope is already cancelled.
        coroutineContext.ensureActive()
        val request: BaseRequest = UrlRequest()
        request.setPath("ellatia/ad/function/config")
        request.method = Method.GET
        request.setGroup(coroutineContext[CoroutineExceptionHandler])
        request.tag(null)
        // This global hook runs before buildRequest, so any headers it adds end up in the built
        // request (HttpClientInitializer installs a RequestHeaderEncoder here).
        NetConfig.requestInterceptor?.interceptor(request)
        AppHelper.tagRequest(request.okHttpRequest, typeOf<DynamicConfig>())
        val okHttpRequest: Request = request.buildRequest()
        // execute() blocks the current thread, which is why LoadDynamicConfig calls this on
        // Dispatchers.IO.
        val response: Response = request.okHttpClient.newCall(okHttpRequest).execute()
        // Cancellation and NetException propagate unchanged. Any other converter failure is
        // wrapped in a ConvertException that keeps the response for error reporting.
        try {
            return response.request.converter().onConvert<Any>(DynamicConfig::class.java, response) as DynamicConfig
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
