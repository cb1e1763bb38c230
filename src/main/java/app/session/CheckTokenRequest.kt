/*
 * Posts to check/token with a body filled in by the given RequestConfigurator and converts the
 * reply to a Boolean. The call blocks through OkHttp execute, so TokenValidator runs it inside an
 * IO async. The configurator runs before the global NetConfig interceptor, so the interceptor sees
 * the body it set.
 */
package app.session

import app.util.AppHelper
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class CheckTokenRequest(
    val configurator: RequestConfigurator
) {
    lateinit var scope: CoroutineScope

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke(): Boolean {
        val scope = scope
        // Stops before any network work if scope is already cancelled.
        scope.coroutineContext.ensureActive()

        val builder = BodyRequest().apply {
            setPath("check/token")
            method = Method.POST
            setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            tag(null)
            configurator(this)
            NetConfig.requestInterceptor?.interceptor(this)
            AppHelper.tagRequest(okHttpRequest, typeOf<Boolean>())
        }

        val request = builder.buildRequest()
        val response = builder.okHttpClient.newCall(request).execute()
        // Cancellation and the library's NetException pass through unchanged; any other converter
        // failure, including a reply that fails the Boolean cast, is wrapped in a ConvertException
        // carrying the response.
        try {
            return response.request.converter().onConvert<Any>(typeOf<Boolean>().javaType, response) as Boolean
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
