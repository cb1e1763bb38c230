package app.session

import app.util.AppHelper
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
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
    /**
     * Must be set before invoke; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke(): TokenBean {
        val scope = scope
        // Throws CancellationException up front if the scope is already cancelled, so no request
        // is sent.
        scope.coroutineContext.ensureActive()

        val builder = y1.b_2().apply {
            d("login/v1")
            j = y1.d_2.POST
            c(scope.coroutineContext[CoroutineExceptionHandler])
            e(null)
            configurator(this)
            q1.a_2.h?.a(this)
            AppHelper.attachType(d, typeOf<TokenBean>())
        }

        val request = builder.b()
        // A blocking call; callers must keep it off the main thread.
        val response = builder.e.newCall(request).execute()
        try {
            return a.a_2.e(response.request).a(typeOf<TokenBean>().javaType, response) as TokenBean
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
