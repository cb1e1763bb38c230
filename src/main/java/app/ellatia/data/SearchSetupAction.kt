/*
 * Configures the search result list. It uses a vertical linear layout and two row types chosen by
 * model class. Each created row gets one click handler. Binding fills in the text and loads a
 * rounded cover. A click caches the row's VideoInfo under its video URL and opens the detail
 * screen with that URL.
 */
package app.ellatia.data

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.IntentExtras
import app.util.AppHelper
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.drake.brv.BindingAdapter
import com.google.gson.Gson
import com.tellato.pop.R
import com.tellato.pop.http.data.EmptyVideoBean
import com.tellato.pop.http.data.VideoInfo
import com.tellato.pop.ui.search.SearchActivity
import com.tellato.pop.ui.video.VideoYoutubeDetailActivity
import ui.binding.VideoCardBinding

/**
 * Kind 1 sets up the search list: a video is an item_search_all row (cover, name, description)
 * that opens the detail screen, an EmptyVideoBean the empty_search page.
 */
class SearchSetupAction(
    private val activity: SearchActivity,
    private val kind: Int
) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The row type follows the model's class, so a list of VideoInfo shows rows and a single
        // EmptyVideoBean shows the empty page.
        adapter.addType<VideoInfo>(R.layout.item_search_all)
        adapter.addType<EmptyVideoBean>(R.layout.empty_search)
        adapter.onCreate { viewType ->
            if (viewType == R.layout.item_search_all) {
                // Set once per created holder; getModel is read at tap time, so a recycled row
                // opens the video it currently shows.
                itemView.setOnClickListener { open(getModel()) }
            }
        }
        adapter.onBind {
            // The empty page has nothing to bind.
            if (itemViewType == R.layout.item_search_all) {
                val info = getModel<VideoInfo>()
                val binding = getBinding(VideoCardBinding::class.java)
                binding.videoName.text = info.title
                binding.videoDes.text = info.desc
                // Resolves the dimension to pixels for the current density and uses it as the
                // corner radius.
                val radius = context.resources.getDimension(R.dimen.x4dp)
                val request = ImageRequest.Builder(context)
                    .data(info.coverImage)
                    .target(binding.videoImage)
                    .transformations(RoundedCornersTransformation(radius))
                    .build()
                // enqueue returns at once; the cover appears on the view when loading completes.
                Coil.imageLoader(context).enqueue(request)
            }
        }
    }

    /** The detail screen plays only a cached video, so the row's VideoInfo is stored first unless it already is. */
    private fun open(info: VideoInfo) {
        // A missing URL becomes empty, so all such videos share the empty cache key.
        val url = info.videoUrl ?: ""
        // Stores the row only when nothing is cached under the URL, so an existing entry keeps its
        // data.
        if (AppHelper.getVideoInfo(url) == null) {
            AppHelper.updateVideoInfo(url, Gson().toJson(info))
        }
        val intent = Intent(activity, VideoYoutubeDetailActivity::class.java)
        // Passes the same URL that served as the cache key, together with the page the open came
        // from.
        IntentExtras.putExtras(intent, "open_Source" to "search_page", "YOUTUBE_URL" to url)
        activity.startActivity(intent)
    }
}
