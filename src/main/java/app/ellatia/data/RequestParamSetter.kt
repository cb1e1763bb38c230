/*
 * Adds the page type as a query parameter to a request builder that arrives typed as Any.
 */
package app.ellatia.data

import com.drake.net.request.UrlRequest

/**
 * Configures the recommend request: [type] is the page type sent as the "type" query parameter.
 * [caseId] 1 is the only case the app builds.
 */
class RequestParamSetter(
    val type: Int,
    val caseId: Int
) : (Any) -> Unit {

    /**
     * The cast throws ClassCastException for any builder that is not a UrlRequest.
     */
    override operator fun invoke(builder: Any) {
        (builder as UrlRequest).param("type", type)
    }
}
