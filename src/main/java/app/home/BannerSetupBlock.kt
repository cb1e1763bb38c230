/*
 * Wires up each new home-list view holder, keyed on its view type, before any data is bound to it.
 * HomeClickBlock registers it as the adapter's onCreate callback. The banner row gets a
 * lifecycle-aware pager. The hot row gets a three-column grid whose cell type and clicks come from
 * HomeClickBlock mode 1. The recommend row gets a non-looping, manually paged multi-page pager.
 * Page data is not set here; HomeBindBlock posts it to these same pagers when rows are bound.
 */
package app.home

import android.view.View
import com.tellato.pop.R
import ui.banner.BannerAdapter
import ui.binding.BannerBinding
import ui.binding.RecyclerBinding
import ui.binding.PlayerBinding
import com.zhpan.bannerview.constants.PageStyle
import com.drake.brv.BindingAdapter.BindingViewHolder
import ui.carousel.DepthPageTransformer
import com.drake.brv.utils.setup
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid

class BannerSetupBlock(
    private val owner: HomeFragment
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // p1 is the newly created holder; p2 is never read.
        val holder = p1 as BindingViewHolder
        when (holder.itemViewType) {
            R.layout.item_home_banner -> {
                // Reuses the binding cached on the holder, or binds the item view through the
                // generated static bind method and caches the result so later calls skip the
                // reflection.
                val binding = holder.viewBinding as BannerBinding?
                    ?: (BannerBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as BannerBinding).also { holder.viewBinding = it }
                val lifecycle = owner.lifecycle
                val bannerPager = binding.banner
                // Adding the pager as an observer and handing it the same lifecycle lets it react
                // to the fragment's lifecycle events.
                lifecycle.addObserver(bannerPager)
                bannerPager.setLifecycleRegistry(lifecycle)
                bannerPager.setAdapter(BannerAdapter(0))
                bannerPager.setScrollDuration(800)
                // Both pagers use BannerPageCallback, told apart by its mode argument: 1 for this
                // banner row, 0 for the recommend row.
                val callback = BannerPageCallback(holder, owner, 1)
                val pagerAdapter = bannerPager.adapter
                if (pagerAdapter != null) {
                    bannerPager.setOnPageClickListener(callback)
                }
                bannerPager.create()
            }

            R.layout.item_hot_recycler -> {
                val binding = holder.viewBinding as RecyclerBinding?
                    ?: (RecyclerBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as RecyclerBinding).also { holder.viewBinding = it }
                val recyclerView = binding.recyclerView
                // Three columns plus the shared grid divider from SetupBlocks; setup then
                // registers the nested cell type and its click handler through HomeClickBlock mode
                // 1.
                recyclerView.grid(3)
                recyclerView.divider(SetupBlocks.DIVIDER)
                recyclerView.setup(
                    HomeClickBlock(
                        owner, 1
                    )
                )
            }

            R.layout.item_recommend -> {
                val binding = holder.viewBinding as PlayerBinding?
                    ?: (PlayerBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as PlayerBinding).also { holder.viewBinding = it }
                // Registered for this pager's page changes before the adapter is set and create()
                // runs.
                val titleCallback = RecommendTitleCallback(holder, binding)
                val bannerPager = binding.bannerPager
                bannerPager.registerOnPageChangeCallback(titleCallback)
                bannerPager.setAdapter(BannerAdapter(1))
                // With looping and auto-play off, pager indices stay aligned with the bound
                // content list. HomeClickBlock mode 3 relies on that when it reads
                // content[currentItem].
                bannerPager.setCanLoop(false)
                bannerPager.setAutoPlay(false)
                bannerPager.setPageStyle(PageStyle.MULTI_PAGE_SCALE)
                // Left reveal is 0 and right reveal is the x154dp dimension in pixels, so only the
                // following page peeks in.
                val itemMargin = bannerPager.resources.getDimensionPixelOffset(R.dimen.x154dp)
                bannerPager.setRevealWidth(0, itemMargin)
                val callback = BannerPageCallback(holder, owner, 0)
                val pagerAdapter = bannerPager.adapter
                if (pagerAdapter != null) {
                    bannerPager.setOnPageClickListener(callback)
                }
                bannerPager.create()
                // The depth transformer is applied only after create() has built the pager.
                bannerPager.setPageTransformer(DepthPageTransformer())
            }

        }
    }
}
