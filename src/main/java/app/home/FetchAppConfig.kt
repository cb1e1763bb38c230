/*
 * Sends a POST request to "app/config/new" on the calling coroutine and turns the response body
 * into a list of CommonConfigBean. The request is built in a fixed order: cancellation check, path
 * and method, grouping by the scope's exception handler, the SetupBlocks.POST_CONFIG block, then
 * the global interceptor and AppHelper.tagRequest with the target type. The call runs
 * synchronously. Cancellation and NetException errors pass through unchanged, and any other
 * converter failure is wrapped in a ConvertException.
 */
package app.home

import app.util.AppHelper
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.tellato.pop.http.data.CommonConfigBean
import com.drake.net.request.BodyRequest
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
internal suspend fun fetchAppConfig(scope: CoroutineScope): List<CommonConfigBean> {
    val context = scope.coroutineContext
    // If the scope is already cancelled, this throws CancellationException before any request
    // object is built.
    context.ensureActive()
    val builder = BodyRequest()
    builder.setPath("app/config/new")
    builder.method = Method.POST
    // The group key is the scope's CoroutineExceptionHandler, which is null when the context holds
    // none.
    builder.setGroup(scope.coroutineContext.get(CoroutineExceptionHandler))
    builder.tag(null)
    // Runs before the global interceptor, so the interceptor sees whatever this block sets on top
    // of the path and method.
    SetupBlocks.POST_CONFIG(builder)
    NetConfig.requestInterceptor?.interceptor(builder)
    AppHelper.tagRequest(builder.okHttpRequest, typeOf<List<CommonConfigBean>>())
    val call = builder.buildRequest()
    val execute = builder.okHttpClient.newCall(call)
    // A blocking call that runs on whichever thread the caller's dispatcher supplies.
    val response = execute.execute()

    try {
        // The converter comes from the response's request. Its result is cast unchecked to the
        // list type.
        return response.request
            .converter()
            .onConvert<Any>(typeOf<List<CommonConfigBean>>().javaType, response) as List<CommonConfigBean>
    } catch (error: CancellationException) {
        // Rethrown as is, so a cancellation stays a cancellation rather than becoming a
        // ConvertException.
        throw error
    } catch (error: NetException) {
        throw error
    } catch (error: Throwable) {
        // Any other failure is wrapped so that callers receive the response along with the cause.
        throw ConvertException(response, "An unexpected error occurred in the converter", error)
    }
}
