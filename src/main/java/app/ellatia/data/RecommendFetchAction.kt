package app.ellatia.data

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.tellato.pop.http.data.VideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import n5.y_2
import q5.C_2
import y1.d_2
import y1.e_2

class RecommendFetchAction(
    private val requestBuilderBlock: RequestParamSetter,
) {

    suspend fun fetch(
        scope: CoroutineScope
    ): List<VideoInfo> {
        // Cancellation is checked before the builder is made, so a cancelled scope throws instead
        // of sending a request.
        scope.ensureActive()
        val host = "ellatia/recommend/v1"
        val method = d_2.GET
        val builder = e_2().apply {
            d(host)
            c = method
            c(scope.coroutineContext[C_2.b])
            e(null)
        }
        // The caller's setter runs after the defaults above, so anything it sets replaces them.
        requestBuilderBlock.invoke(builder)
        builder.apply {
            q1.a_2.h?.a(this)
            L5.b_2.t(d, typeOf<List<VideoInfo>>())
        }
        val request = builder.b()
        val okhttpCall = builder.e.newCall(request)
        // execute() blocks the calling thread until the response arrives.
        val response = okhttpCall.execute()
        return try {
            a.a_2.e(response.request())
                .a(y_2.d(typeOf<List<VideoInfo>>()), response) as List<VideoInfo>
        } catch (e: CancellationException) {
            // Cancellation and NetException pass through unchanged; any other converter failure is
            // wrapped in ConvertException with the response attached.
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
