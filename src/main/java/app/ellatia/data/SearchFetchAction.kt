package app.ellatia.data

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.tellato.pop.http.data.VideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import app.session.RequestConfigurator
import n5.y_2
import q5.C_2
import y1.d_2
import y1.e_2

class SearchFetchAction(
    private val requestBuilderBlock: RequestConfigurator,
) {

    suspend fun fetch(
        scope: CoroutineScope
    ): List<VideoInfo> {
        // Cancellation is checked first, so a cancelled scope throws before any request is built
        // or sent.
        scope.ensureActive()
        val host = "ellatia/search/v1"
        val method = d_2.GET
        val builder = e_2().apply {
            d(host)
            c = method
            c(scope.coroutineContext[C_2.b])
            e(null)
        }
        // The configurator runs after the defaults above, so whatever it sets replaces them.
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
            // Cancellation and NetException are rethrown as they are; every other converter
            // failure becomes a ConvertException that carries the response.
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
