/*
 * Posts to login/v1 with a body from the given RequestConfigurator and converts the reply to a
 * TokenBean, which AnonymousLogin stores. The call blocks the current thread through OkHttp
 * execute, so AnonymousLogin runs it inside an IO async. The scope's CoroutineExceptionHandler, if
 * any, is passed to setGroup, and the request is tagged with TokenBean as the expected type before
 * sending.
 */
package app.session

import app.util.AppHelper
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.tellato.pop.http.data.TokenBean
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class LoginRequest(
    val configurator: RequestConfigurator
) {
    lateinit var scope: CoroutineScope

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke(): TokenBean {
        val scope = scope
        scope.coroutineContext.ensureActive()

        val builder = BodyRequest().apply {
            setPath("login/v1")
            method = Method.POST
            setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            tag(null)
            configurator(this)
            NetConfig.requestInterceptor?.interceptor(this)
            AppHelper.tagRequest(okHttpRequest, typeOf<TokenBean>())
        }

        val request = builder.buildRequest()
        // Runs synchronously; a reply that does not convert to a TokenBean is turned into a
        // ConvertException below, while cancellation and NetException propagate as they are.
        val response = builder.okHttpClient.newCall(request).execute()
        try {
            return response.request.converter().onConvert<Any>(typeOf<TokenBean>().javaType, response) as TokenBean
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
