package app.drama

import app.util.AppHelper
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.tellato.pop.http.data.VideoCategoryBean
import ext.Extensions
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import netconfig.NetSettings
import request.HttpMethod
import request.PathRequest

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.fetchCategories(): List<VideoCategoryBean> {
    // Stops before any request is built if the coroutine is already cancelled.
    coroutineContext.ensureActive()
    val request = PathRequest().apply {
        setPath("ellatia/category/tag")
        method = HttpMethod.GET
        setGroup(this@fetchCategories.coroutineContext[CoroutineExceptionHandler])
        setTag(null)
    }
    NetSettings.requestInterceptor?.intercept(request)
    AppHelper.tagRequest(request.okHttpRequest, typeOf<List<VideoCategoryBean>>())
    // execute() blocks the calling thread, so this must run off the main thread. loadCategories
    // runs it on Dispatchers.IO.
    val response = request.client.newCall(request.buildRequest()).execute()
    try {
        return Extensions.converterOf(response.request)
            .convert(typeOf<List<VideoCategoryBean>>().javaType, response) as List<VideoCategoryBean>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
