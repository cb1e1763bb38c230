/*
 * Provides three shared configuration callbacks, each one fixed to a private mode. They set up the
 * grid divider, a GET request parameter and a POST request's JSON body. The private constructor
 * limits instances to DIVIDER, GET_CONFIG and POST_CONFIG.
 */
package app.home

import com.tellato.pop.R
import com.drake.net.request.UrlRequest
import com.drake.net.request.BodyRequest
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.DefaultDecoration

class SetupBlocks private constructor(
    private val mode: Int
) : (Any) -> Unit {

    /**
     * Each mode casts its argument to a different builder type, so passing the wrong kind of
     * builder throws ClassCastException.
     */
    override fun invoke(any: Any) {
        when (mode) {
            DIVIDER_MODE -> {
                val builder = any as DefaultDecoration
                builder.setDrawable(R.drawable.divider_hor)
                builder.orientation = DividerOrientation.GRID
            }

            GET_CONFIG_MODE -> {
                val builder = any as UrlRequest
                builder.param("type", 3)
            }

            else -> {
                // POST_CONFIG_MODE has no branch of its own and is handled by this else.
                val builder = any as BodyRequest
                builder.json(
                    "keyMarks" to arrayOf("drama_youtube_recommend", "drama_youtube_hot")
                )
            }
        }
    }

    companion object {
        private const val DIVIDER_MODE = 0
        private const val GET_CONFIG_MODE = 1
        private const val POST_CONFIG_MODE = 2

        /**
         * Shared instances, so every caller such as BannerSetupBlock's grid reuses the same
         * object.
         */
        val DIVIDER = SetupBlocks(DIVIDER_MODE)
        val GET_CONFIG = SetupBlocks(GET_CONFIG_MODE)
        val POST_CONFIG = SetupBlocks(POST_CONFIG_MODE)
    }
}
