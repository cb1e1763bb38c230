// Stand-in for zhpan's BannerViewPager library (JitPack only, not on Maven Central): the page styles
// that BannerViewPager.setPageStyle takes.
package com.zhpan.bannerview.constants

object PageStyle {
    const val NORMAL = 0
    const val MULTI_PAGE = 1 shl 1
    const val MULTI_PAGE_OVERLAP = 1 shl 2
    const val MULTI_PAGE_SCALE = 1 shl 3
}
