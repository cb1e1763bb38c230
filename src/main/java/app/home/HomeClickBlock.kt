/*
 * Builds the home screen's adapters and click handlers. The default mode maps five model classes
 * to their row layouts. It also attaches BannerSetupBlock for holder creation and HomeBindBlock
 * mode 1 for binding, and routes itemAll and btnPlay taps back into this class. Mode 1 does the
 * same for the nested grid of VideoInfo cells. Click modes resolve the tapped model to a video URL
 * and pass it to HomeFragment.openYoutube, turning a null URL into an empty string.
 */
package app.home

import android.view.View
import com.tellato.pop.R
import com.tellato.pop.http.data.AllVideoBean
import com.tellato.pop.http.data.BannerBean
import com.tellato.pop.http.data.VideoInfo
import com.tellato.pop.http.data.VideoPageBean
import com.tellato.pop.http.data.VideoPageHotBean
import com.tellato.pop.http.data.VideoTitleBean
import app.drama.ConstantLambda
import ui.binding.PlayerBinding
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier

/**
 * Mode picks the callback. Modes 0, 2 and 3 open the tapped item's video, while 1 and the default
 * configure a BindingAdapter.
 */
class HomeClickBlock(
    private val owner: HomeFragment,
    private val mode: Int
) : (Any?, Any?) -> Unit {

    /**
     * For mode 1 and the default mode, p1 is the BindingAdapter being configured; for click modes
     * it is the tapped holder. p2 is never read.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val holder = p1 as BindingViewHolder
                val item = holder.getModel<VideoInfo>()
                HomeFragment.openYoutube(owner, item.videoUrl ?: "")
            }

            1 -> {
                val builder = p1 as BindingAdapter
                // Interface types and class types are registered in separate layout maps
                val itemHomeGrid = R.layout.item_home_grid
                // The check reads the class modifiers at setup time, and only one branch runs for
                // each class.
                if (Modifier.isInterface(VideoInfo::class.java.modifiers)) {
                    builder.interfacePool.put(VideoInfo::class, ConstantLambda(itemHomeGrid, 6))
                } else {
                    builder.typePool.put(VideoInfo::class, ConstantLambda(itemHomeGrid, 7))
                }
                // Cells bind through HomeBindBlock mode 0, and taps on the image view open that
                // cell's video through mode 0.
                builder.onBind(HomeBindBlock(owner, 0))
                builder.onClick(R.id.ivVideoImage, block = HomeClickBlock(owner, 0))
            }

            2 -> {
                val holder = p1 as BindingViewHolder
                val item = holder.getModel<AllVideoBean>()
                HomeFragment.openYoutube(owner, item.data.videoUrl ?: "")
            }

            3 -> {
                val holder = p1 as BindingViewHolder
                val binding = holder.viewBinding as PlayerBinding?
                    ?: (PlayerBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as PlayerBinding).also { holder.viewBinding = it }
                // The model is the whole recommend row, and the pager's currentItem picks the page
                // inside it; for example, currentItem 2 opens content[2]. This works because
                // BannerSetupBlock turns looping off for this pager.
                val item = holder.getModel<VideoPageBean>().content[binding.bannerPager.currentItem]
                HomeFragment.openYoutube(owner, item.videoUrl ?: "")
            }

            else -> {
                val builder = p1 as BindingAdapter
                val itemHomeBanner = R.layout.item_home_banner
                // Each of the five bean classes below is registered the same way, each under its
                // own layout id.
                if (Modifier.isInterface(BannerBean::class.java.modifiers)) {
                    builder.interfacePool.put(BannerBean::class, ConstantLambda(itemHomeBanner, 9))
                } else {
                    builder.typePool.put(BannerBean::class, ConstantLambda(itemHomeBanner, 10))
                }
                val itemTitle = R.layout.item_title
                if (Modifier.isInterface(VideoTitleBean::class.java.modifiers)) {
                    builder.interfacePool.put(VideoTitleBean::class, ConstantLambda(itemTitle, 11))
                } else {
                    builder.typePool.put(VideoTitleBean::class, ConstantLambda(itemTitle, 12))
                }
                val itemRecommend = R.layout.item_recommend
                if (Modifier.isInterface(VideoPageBean::class.java.modifiers)) {
                    builder.interfacePool.put(VideoPageBean::class, ConstantLambda(itemRecommend, 13))
                } else {
                    builder.typePool.put(VideoPageBean::class, ConstantLambda(itemRecommend, 14))
                }
                val itemHotRecycler = R.layout.item_hot_recycler
                if (Modifier.isInterface(VideoPageHotBean::class.java.modifiers)) {
                    builder.interfacePool.put(VideoPageHotBean::class, ConstantLambda(itemHotRecycler, 15))
                } else {
                    builder.typePool.put(VideoPageHotBean::class, ConstantLambda(itemHotRecycler, 16))
                }
                val itemAll = R.layout.item_all
                if (Modifier.isInterface(AllVideoBean::class.java.modifiers)) {
                    builder.interfacePool.put(AllVideoBean::class, ConstantLambda(itemAll, 17))
                } else {
                    builder.typePool.put(AllVideoBean::class, ConstantLambda(itemAll, 8))
                }
                // onCreate wires the pagers and nested grid once per new holder, while onBind
                // fills them with each position's model.
                builder.onCreate(BannerSetupBlock(owner))
                builder.onBind(HomeBindBlock(owner, 1))
                // Taps on itemAll open that row's video through mode 2; taps on btnPlay open the
                // recommend pager's current page through mode 3.
                builder.onClick(R.id.itemAll, block = HomeClickBlock(owner, 2))
                builder.onClick(R.id.btnPlay, block = HomeClickBlock(owner, 3))
            }
        }
    }
}
