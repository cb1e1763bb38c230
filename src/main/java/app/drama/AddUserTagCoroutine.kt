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
    // Stops before any request is built if the calling coroutine is already cancelled.
    coroutineContext.ensureActive()
    val url = coroutineContext
    val requestWs = BodyRequest()
    requestWs.setPath("ellatia/user/add/tag")
    requestWs.method = Method.POST
    requestWs.setGroup(url.get(Job))
    requestWs.tag(null)
    click.invoke(requestWs)
    NetConfig.requestInterceptor?.interceptor(requestWs)
    AppHelper.tagRequest(requestWs.okHttpRequest, typeOf<Void>())
    var requestWs2: Request = requestWs.buildRequest()
    // execute() blocks the calling thread, which is why loadTags runs this on Dispatchers.IO.
    val respWs = requestWs.okHttpClient.newCall(requestWs2).execute()
    // Cancellation and network errors pass through unchanged; any other converter failure is
    // wrapped in ConvertException with the response. Void converts to null, the success result.
    return try {
        val conv = respWs.request.converter()
        val body = conv.onConvert<Void>(Void::class.java, respWs)
        body
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (dispatcher: Throwable) {
        throw ConvertException(respWs, "An unexpected error occurred in the converter", dispatcher)
    }
}
