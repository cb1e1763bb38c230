package app.ui.shorts

import com.drake.net.request.UrlRequest as e_2

class GetRequestConfigurer : (e_2) -> Unit {

    override fun invoke(builder: e_2) {
        builder.param("type", 1);
    }

    companion object {
        /**
         * One shared instance; it holds no state, so every request reuses it.
         */
        val GET_CONFIGURER = GetRequestConfigurer();
    }
}
