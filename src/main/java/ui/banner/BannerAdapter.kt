/*
 * Binds VideoInfo banner pages. The kind fixed at construction picks both the layout and the
 * binding path. Both paths load the cover image into ivBanner through the shared image loader. The
 * title path also sets tvTitle, while the other path rounds the image corners by the x4dp
 * dimension.
 */
package ui.banner

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.AppContextProvider
import com.zhpan.bannerview.BaseViewHolder
import coil.transform.RoundedCornersTransformation
import app.imageloader.SharedInstanceHolder
import coil.request.ImageRequest
import com.tellato.pop.R
import com.tellato.pop.http.data.VideoInfo
import com.zhpan.bannerview.BaseBannerAdapter
import util.collections.CollectionUtils

// kind 0: banner with title; any other kind: recommend banner with rounded corners
class BannerAdapter(private val kind: Int) : BaseBannerAdapter<Any?>() {

    /**
     * viewType is ignored, so every page of one adapter uses the same layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return if (kind == 0) R.layout.item_banner
        else R.layout.item_recommend_banner
    }

    override fun bindData(holder: BaseViewHolder<Any?>, item: Any?, position: Int, pageSize: Int) {
        if (kind == 0) {
            // A null item leaves the page untouched; a non-VideoInfo item throws
            // ClassCastException.
            val info = item as VideoInfo?
            if (info != null) {
                val view: ImageView = holder.findViewById(R.id.ivBanner)
                val coverImage = info.coverImage
                val imageLoader = SharedInstanceHolder.getInstance(view.context)
                val builder = ImageRequest.Builder(view.context)
                builder.data(coverImage)
                builder.target(view)
                imageLoader.enqueue(builder.build())
                // A null title becomes empty text, so the view never keeps text from an earlier
                // bind.
                val title = info.title ?: ""
                val titleView = holder.findViewById<View>(R.id.tvTitle)
                // The title is set only when tvTitle is a TextView.
                if (titleView is TextView) {
                    titleView.text = title
                }
            }
        }
        else {
            val info = item as VideoInfo?
            if (info != null) {
                val view: ImageView = holder.findViewById(R.id.ivBanner)
                val coverImage = info.coverImage
                val imageLoader = SharedInstanceHolder.getInstance(view.context)
                val builder = ImageRequest.Builder(view.context)
                builder.data(coverImage)
                builder.target(view)
                // The corner radius is read in pixels from the application context, not the view's
                // context.
                val dimension = AppContextProvider.appContext.resources.getDimension(R.dimen.x4dp)
                builder.transformations(
                    CollectionUtils.toList(arrayOf(RoundedCornersTransformation(dimension)))
                )
                imageLoader.enqueue(builder.build())
            }
        }
    }
}
