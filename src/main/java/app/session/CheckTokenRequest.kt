package app.session

import app.util.AppHelper
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Calling code must set scope before invoke, or reading it throws
 * UninitializedPropertyAccessException.
 */
class CheckTokenRequest(
    val configurator: RequestConfigurator
) {
    lateinit var scope: CoroutineScope

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke(): Boolean {
        val scope = scope
        // Fails fast with CancellationException if the scope was already cancelled, before any
        // request is built or sent.
        scope.coroutineContext.ensureActive()

        val builder = y1.b_2().apply {
            d("check/token")
            j = y1.d_2.POST
            c(scope.coroutineContext[CoroutineExceptionHandler])
            e(null)
            configurator(this)
            q1.a_2.h?.a(this)
            AppHelper.attachType(d, typeOf<Boolean>())
        }

        val request = builder.b()
        // execute blocks the thread; the shown callers run this inside async on Dispatchers.IO.
        val response = builder.e.newCall(request).execute()
        try {
            return a.a_2.e(response.request).a(typeOf<Boolean>().javaType, response) as Boolean
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
