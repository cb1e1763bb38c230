package app.drama

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import network.convert.ConverterRegistry
import network.core.NetGlobals
import network.request.HttpMethod
import network.request.RequestBuilder2
import network.request.RequestTypeTags
import network.type.TypeReferences
import okhttp3.Request
import java.util.concurrent.CancellationException

internal suspend fun CoroutineScope.addUserTag(click: PreferredClickAction): Void {
    // Stops before any request is built if the calling coroutine is already cancelled.
    coroutineContext.ensureActive()
    val url = coroutineContext
    val requestWs = RequestBuilder2()
    requestWs.setUrl("ellatia/user/add/tag")
    requestWs.method = HttpMethod.POST
    requestWs.setJob(url.get(Job))
    requestWs.useClient(null)
    click.invoke(requestWs)
    NetGlobals.headerEncoder?.prepare(requestWs)
    RequestTypeTags.setResultType(requestWs.requestBuilder, Void::class)
    var requestWs2: Request = requestWs.build()
    // execute() blocks the calling thread, which is why loadTags runs this on Dispatchers.IO.
    val respWs = requestWs.client.newCall(requestWs2).execute()
    // Cancellation and network errors pass through unchanged; any other converter failure,
    // including a null body, is wrapped in ConvertException with the response.
    return try {
        val conv = ConverterRegistry.converterFor(respWs.request())
        val body = conv.convert<Void>(TypeReferences.typeOf(Void::class), respWs) ?: throw NullPointerException("null cannot be cast to non-null type java.lang.Void")
        body
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (dispatcher: Throwable) {
        throw ConvertException(respWs, "An unexpected error occurred in the converter", dispatcher)
    }
}
