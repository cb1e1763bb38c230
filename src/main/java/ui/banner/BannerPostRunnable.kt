/*
 * run hands the whole data list to refreshData in one call. The constructor stores the list as
 * given, without copying it.
 */
package ui.banner

import com.zhpan.bannerview.BannerViewPager

/**
 * Posted to a banner pager to show [data] once the current bind has finished; kind 14 is the only
 * kind and refreshes the pager's pages.
 */
class BannerPostRunnable(
    private val kind: Int,
    private val pager: BannerViewPager<Any?>,
    private val data: List<Any?>
) : Runnable {
    override fun run() {
        pager.refreshData(data)
    }
}
