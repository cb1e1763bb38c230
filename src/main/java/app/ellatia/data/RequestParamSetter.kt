package app.ellatia.data

import com.drake.net.request.UrlRequest

/**
 * Configures the recommend request: [value] is the page type sent as the "type" query parameter.
 * [caseId] 1 is the only case the app builds.
 */
class RequestParamSetter(
    val value: Int,
    val caseId: Int
) : (Any) -> Unit {

    override operator fun invoke(builder: Any) {
        (builder as UrlRequest).param("type", value)
    }
}
