/*
 * Opens the video of a tapped banner or carousel page through HomeFragment.
 */
package app.home

import android.view.View
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.tellato.pop.http.data.BannerBean
import com.tellato.pop.http.data.VideoPageBean
import com.zhpan.bannerview.BannerViewPager

/**
 * A tap on a page of a home row opens that page's video. Mode 1 serves the banner row (BannerBean),
 * mode 0 the recommend carousel (VideoPageBean); the holder's current model is read at tap time.
 */
class BannerPageCallback(
    private val holder: BindingViewHolder,
    private val owner: HomeFragment,
    private val mode: Int
) : BannerViewPager.OnPageClickListener {
    override fun onPageClick(clickedView: View, position: Int) {
        val item = when (mode) {
            // position is the page index into that list: tapping the third banner reads data[2].
            1 -> holder.getModel<BannerBean>().data[position]
            else -> holder.getModel<VideoPageBean>().content[position]
        }
        // A missing URL is passed on as an empty string.
        HomeFragment.openYoutube(owner, item.videoUrl ?: "")
    }
}
