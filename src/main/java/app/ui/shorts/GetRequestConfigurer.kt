package app.ui.shorts

import y1.e_2

class GetRequestConfigurer : (e_2) -> Unit {

    override fun invoke(builder: e_2) {
        builder.f(1);
    }

    companion object {
        /**
         * One shared instance; it holds no state, so every request reuses it.
         */
        val GET_CONFIGURER = GetRequestConfigurer();
    }
}
