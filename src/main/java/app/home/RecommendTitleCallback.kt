/*
 * Updates the row title from the carousel whenever a page is selected.
 */
package app.home

import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.tellato.pop.http.data.VideoPageBean
import ui.binding.PlayerBinding

/**
 * Keeps the recommend row's title on the video of the carousel page in view.
 */
class RecommendTitleCallback(
    private val holder: BindingViewHolder,
    private val binding: PlayerBinding
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // The model is read at selection time. An out-of-range position leaves the title
        // unchanged, and a null title clears it.
        val video = holder.getModel<VideoPageBean>().content.getOrNull(position) ?: return
        binding.titleText.text = video.title ?: ""
    }
}
