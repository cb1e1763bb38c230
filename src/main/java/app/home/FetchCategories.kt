package app.home

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.tellato.pop.http.data.VideoCategoryBean
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import q5.C_2
import q5.F_2
import q5.I_2

internal suspend fun fetchCategories(scope: F_2): List<VideoCategoryBean> {
    val context = scope.coroutineContext
    I_2.k(context)
    val builder = y1.e_2()
    builder.d("ellatia/category/v1")
    builder.c = y1.d_2.GET
    builder.c(scope.coroutineContext.get(C_2.b))
    builder.e(null)
    // Skipped when no hook is set.
    q1.a_2.h?.a(builder)
    L5.b_2.t(builder.d, typeOf<List<VideoCategoryBean>>())
    val call = builder.b()
    val execute = builder.e.newCall(call)
    // execute() blocks the calling thread until the response arrives. This suspend function does
    // not suspend here.
    val response = execute.execute()

    try {
        return a.a_2
            .e(response.request)
            .a(n5.y_2.d(typeOf<List<VideoCategoryBean>>()), response) as List<VideoCategoryBean>
    } catch (error: CancellationException) {
        // Cancellation and network errors are rethrown unchanged. Any other converter failure
        // becomes a ConvertException carrying the response.
        throw error
    } catch (error: NetException) {
        throw error
    } catch (error: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", error)
    }
}
