package app.home

import com.tellato.pop.R
import com.drake.net.request.UrlRequest as DefaultRequestBuilder
import com.drake.net.request.BodyRequest as RequestBuilder2
import com.drake.brv.annotaion.DividerOrientation as LayoutType
import com.drake.brv.DefaultDecoration as DividerBuilder

/**
 * Each shared instance casts its argument to the builder type its mode expects. Passing any other
 * argument type throws ClassCastException.
 */
class SetupBlocks private constructor(
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(any: Any) {
        when (mode) {
            DIVIDER_MODE -> {
                val builder = any as DividerBuilder
                builder.setDrawable(R.drawable.divider_hor)
                builder.orientation = LayoutType.GRID
            }

            GET_CONFIG_MODE -> {
                val builder = any as DefaultRequestBuilder
                builder.param("type", 3)
            }

            else -> {
                // Every mode other than the first two lands here, including POST_CONFIG_MODE.
                val builder = any as RequestBuilder2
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

        val DIVIDER = SetupBlocks(DIVIDER_MODE)
        val GET_CONFIG = SetupBlocks(GET_CONFIG_MODE)
        val POST_CONFIG = SetupBlocks(POST_CONFIG_MODE)
    }
}
