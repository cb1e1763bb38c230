/*
 * Builds a POST request to the user add-tag path, groups it under the current coroutine's Job,
 * lets the given click action configure it, runs the global request interceptor, and sends it with
 * a blocking call. The response is converted as Void.
 */
package app.drama

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import app.util.AppHelper
import com.drake.net.NetConfig
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import kotlin.reflect.typeOf
import okhttp3.Request
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.addUserTag(click: PreferredClickAction): Void? {
    // Throws right away if the coroutine is already cancelled, so no request is built or sent.
    coroutineContext.ensureActive()
    val context = coroutineContext
    val request = BodyRequest()
    request.setPath("ellatia/user/add/tag")
    request.method = Method.POST
    request.setGroup(context.get(Job))
    request.tag(null)
    // The click action adjusts the request before the interceptor and before tagRequest read it,
    // so both see its final state.
    click.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    AppHelper.tagRequest(request.okHttpRequest, typeOf<Void>())
    val okHttpRequest: Request = request.buildRequest()
    // execute() blocks the calling thread; loadTags runs this on Dispatchers.IO.
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    // Cancellation and network errors pass through unchanged; any other converter failure is
    // wrapped in ConvertException with the response. Void converts to null, the success result.
    return try {
        response.request.converter().onConvert<Void>(Void::class.java, response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
