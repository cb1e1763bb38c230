package app.session

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.tellato.pop.http.data.DynamicConfig
import java.util.concurrent.CancellationException
import okhttp3.Request
import okhttp3.Response
import q5.C_2
import q5.F_2
import q5.I_2

/**
 * 网络请求层：拿 [DynamicConfig]（/ellatia/ad/function/config）。
 */
class FetchDynamicConfig(private val scope: F_2) {
    suspend fun fetch(): DynamicConfig {
        val coroutineContext = scope.coroutineContext
        I_2.k(coroutineContext)
        val request: y1.a_2 = y1.e_2()
        request.d("ellatia/ad/function/config")
        request.c = y1.d_2.GET
        request.c(coroutineContext[C_2.b])
        request.e(null)
        q1.a_2.h?.a(request)
        L5.b_2.t(request.d, DynamicConfig::class)
        val okHttpRequest: Request = request.b()
        // execute() is synchronous and blocks the calling thread until the response arrives.
        val response: Response = request.e.newCall(okHttpRequest).execute()
        try {
            return a.a_2.e(response.request).a(n5.y_2.d(DynamicConfig::class), response) as DynamicConfig
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so that it is never reported as a conversion
            // error.
            throw e
        } catch (e: NetException) {
            // Network errors keep their own type. Only other failures are wrapped in
            // ConvertException, with the response attached.
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
