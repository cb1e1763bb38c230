package app.session

import app.ads.AppContextProvider
import java.util.concurrent.TimeUnit

class RequestConfigurator(
    val value: String?,
    val caseId: Int
) : (Any) -> Unit {

    /**
     * token and deviceId are both value; caseId decides which name it is sent under.
     */
    private val token: String? get() = value
    private val deviceId: String? get() = value

    override operator fun invoke(builder: Any) {
        // Casts throw ClassCastException if the builder is not the type each case expects.
        when (caseId) {
            0 -> (builder as y1.b_2).f("token" to token)
            // Cases 1 and 2 pair the id with this app's package name.
            1, 2 -> (builder as y1.b_2).f(
                "uuId" to deviceId,
                "bundleId" to AppContextProvider.appContext.packageName
            )
            else -> { // Default
                val request = builder as y1.e_2
                // cache mode and a one-day cache validity are carried as request tags
                val okHttpBuilder = request.d
                okHttpBuilder.tag(s1.a_2::class.java, s1.a_2.READ_THEN_REQUEST)
                okHttpBuilder.tag(A1.b_2::class.java, A1.b_2(TimeUnit.DAYS.toMillis(1L)))
                // The search parameter is left out entirely when value is null.
                if (token != null) {
                    request.a.setQueryParameter("search", token)
                }
            }
        }
    }
}
