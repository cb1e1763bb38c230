/*
 * Adds the query parameter type=1 to a request; GET_CONFIGURER is one shared, stateless instance.
 */
package app.ui.shorts

import com.drake.net.request.UrlRequest

class GetRequestConfigurer : (UrlRequest) -> Unit {

    override fun invoke(builder: UrlRequest) {
        builder.param("type", 1);
    }

    companion object {
        val GET_CONFIGURER = GetRequestConfigurer();
    }
}
