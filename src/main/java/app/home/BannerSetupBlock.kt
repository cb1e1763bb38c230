package app.home

import android.view.View
import com.tellato.pop.R
import ui.banner.BannerAdapter
import ui.binding.BannerBinding
import ui.binding.RecyclerBinding
import ui.binding.PlayerBinding
import ui.pager.PageClickWrapper
import ui.recycler.RecyclerItemHolder
import ui.transformer.BannerPageTransformer
import util.recycler.adapter
import util.recycler.divider
import util.recycler.gridManager

/**
 * This does create-time setup for home rows, keyed by view type, and layouts not listed here get
 * nothing. Data is bound later by HomeBindBlock mode 1.
 */
class BannerSetupBlock(
    private val owner: HomeFragment
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val holder = p1 as RecyclerItemHolder
        when (holder.itemViewType) {
            R.layout.item_home_banner -> {
                val binding = holder.binding as BannerBinding?
                    ?: (BannerBinding::class.java.getMethod("a", View::class.java)
                        .invoke(null, holder.itemView) as BannerBinding).also { holder.binding = it }
                val lifecycle = owner.lifecycle
                val bannerPager = binding.bannerPager
                lifecycle.a(bannerPager)
                bannerPager.p = lifecycle
                bannerPager.k = BannerAdapter(0)
                bannerPager.i.a().j = 800
                // Banner pages report clicks through callback mode 1, and recommend pages use mode
                // 0. The listener is attached only when the pager has an adapter.
                val callback = BannerPageCallback(holder, owner, 1)
                val pagerAdapter = bannerPager.k
                if (pagerAdapter != null) {
                    pagerAdapter.pageClickListener = PageClickWrapper(0, bannerPager, callback)
                }
                bannerPager.i()
            }

            R.layout.item_hot_recycler -> {
                val binding = holder.binding as RecyclerBinding?
                    ?: (RecyclerBinding::class.java.getMethod("a", View::class.java)
                        .invoke(null, holder.itemView) as RecyclerBinding).also { holder.binding = it }
                val recyclerView = binding.recyclerView
                // The nested grid uses the shared DIVIDER block. Its cells are registered and
                // bound through HomeClickBlock mode 1.
                recyclerView.gridManager(12)
                recyclerView.divider(SetupBlocks.DIVIDER)
                recyclerView.adapter(
                    HomeClickBlock(
                        owner, 1
                    )
                )
            }

            R.layout.item_recommend -> {
                val binding = holder.binding as PlayerBinding?
                    ?: (PlayerBinding::class.java.getMethod("a", View::class.java)
                        .invoke(null, holder.itemView) as PlayerBinding).also { holder.binding = it }
                val bannerHolder = ActivityState(holder, binding)
                val bannerPager = binding.bannerPager
                bannerPager.l = bannerHolder
                bannerPager.k = BannerAdapter(1)
                bannerPager.i.a().b = false
                bannerPager.i.a().c = false
                bannerPager.i.a().c = false
                if (bannerPager.i.a().c) {
                    bannerPager.i.a().b = true
                }
                bannerPager.i.a().h = 8
                // The margin is read as whole pixels, with any fraction of the x154dp dimension
                // dropped.
                val itemMargin = bannerPager.resources.getDimensionPixelOffset(R.dimen.x154dp)
                bannerPager.i.a().f = itemMargin
                bannerPager.i.a().g = 0
                // The click wrapper is built after the adapter is assigned just above. Assigning
                // the adapter afterwards would leave it without this listener.
                val callback = BannerPageCallback(holder, owner, 0)
                val pagerAdapter = bannerPager.k
                if (pagerAdapter != null) {
                    pagerAdapter.pageClickListener = PageClickWrapper(0, bannerPager, callback)
                }
                bannerPager.i()
                bannerPager.h.setPageTransformer(BannerPageTransformer())
            }

        }
    }
}
