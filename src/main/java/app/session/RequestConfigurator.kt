/*
 * Fills in a request according to caseId, using value as a token or a device id. Case 0 puts the
 * token in a JSON body, cases 1 and 2 send the device id and the app package name, and any other
 * case expects a UrlRequest with read-then-request caching.
 */
package app.session

import app.ads.AppContextProvider
import com.drake.net.cache.CacheMode
import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import com.drake.net.tag.NetTag
import java.util.concurrent.TimeUnit

class RequestConfigurator(
    val value: String?,
    val caseId: Int
) : (Any) -> Unit {

    /**
     * Both names return value; which meaning applies depends on caseId.
     */
    private val token: String? get() = value
    private val deviceId: String? get() = value

    override operator fun invoke(builder: Any) {
        when (caseId) {
            0 -> (builder as BodyRequest).json("token" to token)
            1, 2 -> (builder as BodyRequest).json(
                "uuId" to deviceId,
                "bundleId" to AppContextProvider.appContext.packageName
            )
            else -> { // Default
                // Any builder that is not a UrlRequest fails this cast with ClassCastException.
                val request = builder as UrlRequest
                // cache mode and a one-day cache validity are carried as request tags
                val okHttpBuilder = request.okHttpRequest
                okHttpBuilder.tag(CacheMode::class.java, CacheMode.READ_THEN_REQUEST)
                okHttpBuilder.tag(NetTag.CacheValidTime::class.java, NetTag.CacheValidTime(TimeUnit.DAYS.toMillis(1L)))
                if (token != null) {
                    request.httpUrl.setQueryParameter("search", token)
                }
            }
        }
    }
}
