// Stand-in for zhpan's BannerViewPager (JitPack only, not on Maven Central): a banner over
// ViewPager2 with looping, auto play, page styles with reveal widths, page clicks, page change
// callbacks in data positions, and a lifecycle that stops auto play while the host is paused.
// Only the members this project calls (h is the loop's step as a static).
package com.zhpan.bannerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.bannerview.constants.PageStyle
import kotlin.math.abs

open class BannerViewPager<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    private val viewPager = ViewPager2(context)
    private var bannerAdapter: BaseBannerAdapter<T>? = null
    private var onPageClickListener: OnPageClickListener? = null
    private val pageChangeCallbacks = mutableListOf<ViewPager2.OnPageChangeCallback>()
    private var canLoop = true
    private var autoPlay = true
    private var interval = 3000
    private var scrollDuration = 0
    private var pageStyle = PageStyle.NORMAL
    private var leftRevealWidth = 0
    private var rightRevealWidth = 0
    private var isLooping = false
    private var isResumed = true
    private val loopHandler = Handler(Looper.getMainLooper())
    private val loopRunnable = Runnable { scrollToNextPage() }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val real = realPosition(position)
                pageChangeCallbacks.forEach { it.onPageScrolled(real, positionOffset, positionOffsetPixels) }
            }

            override fun onPageSelected(position: Int) {
                val real = realPosition(position)
                pageChangeCallbacks.forEach { it.onPageSelected(real) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // A drag by the user holds auto play until the pager settles again.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING && !viewPager.isFakeDragging) stopLoop()
                else if (state == ViewPager2.SCROLL_STATE_IDLE) startLoop()
                pageChangeCallbacks.forEach { it.onPageScrollStateChanged(state) }
            }
        })
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>): BannerViewPager<T> {
        bannerAdapter = adapter
        return this
    }

    val adapter: BaseBannerAdapter<T>? get() = bannerAdapter

    fun setCanLoop(canLoop: Boolean): BannerViewPager<T> {
        this.canLoop = canLoop
        if (!canLoop) autoPlay = false
        return this
    }

    fun setAutoPlay(autoPlay: Boolean): BannerViewPager<T> {
        this.autoPlay = autoPlay
        if (autoPlay) canLoop = true
        return this
    }

    fun setInterval(interval: Int): BannerViewPager<T> {
        this.interval = interval
        return this
    }

    /** How long one auto play page turn takes, in ms. */
    fun setScrollDuration(scrollDuration: Int): BannerViewPager<T> {
        this.scrollDuration = scrollDuration
        return this
    }

    fun setPageStyle(pageStyle: Int): BannerViewPager<T> {
        this.pageStyle = pageStyle
        return this
    }

    /** Widths in px of the neighbour pages left showing at the left and right edges in the multi-page styles. */
    fun setRevealWidth(leftRevealWidth: Int, rightRevealWidth: Int): BannerViewPager<T> {
        this.leftRevealWidth = leftRevealWidth
        this.rightRevealWidth = rightRevealWidth
        return this
    }

    fun setOnPageClickListener(onPageClickListener: OnPageClickListener?): BannerViewPager<T> {
        this.onPageClickListener = onPageClickListener
        bannerAdapter?.pageClickListener = onPageClickListener
        return this
    }

    /** Page changes are reported in data positions. */
    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback): BannerViewPager<T> {
        pageChangeCallbacks.add(callback)
        return this
    }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer?): BannerViewPager<T> {
        viewPager.setPageTransformer(transformer)
        return this
    }

    /** Auto play follows the host: it stops while the lifecycle is paused. */
    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T> {
        lifecycle.addObserver(this)
        return this
    }

    fun create(): BannerViewPager<T> = create(null)

    /** Applies the options and shows [data]; the adapter must be set first. */
    fun create(data: List<T>?): BannerViewPager<T> {
        val adapter = bannerAdapter ?: throw NullPointerException("You must set adapter for BannerViewPager")
        adapter.isCanLoop = canLoop
        adapter.pageClickListener = onPageClickListener
        applyPageStyle()
        viewPager.adapter = adapter
        refreshData(data)
        return this
    }

    fun refreshData(list: List<T>?) {
        val adapter = bannerAdapter ?: return
        stopLoop()
        adapter.setData(list)
        adapter.notifyDataSetChanged()
        val size = adapter.dataList.size
        // A looping banner starts in the middle of its endless range, on data position 0.
        val start = if (adapter.isLooping) BaseBannerAdapter.LOOP_COUNT / 2 - (BaseBannerAdapter.LOOP_COUNT / 2) % size else 0
        viewPager.setCurrentItem(start, false)
        if (size > 0) pageChangeCallbacks.forEach { it.onPageSelected(0) }
        startLoop()
    }

    val data: List<T> get() = bannerAdapter?.data ?: emptyList()

    /** The data position of the page in view. */
    val currentItem: Int get() = realPosition(viewPager.currentItem)

    private fun realPosition(position: Int): Int = bannerAdapter?.getRealPosition(position) ?: position

    private fun applyPageStyle() {
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        if (pageStyle == PageStyle.NORMAL) return
        // The neighbour pages show in the padding of the inner list.
        recyclerView.setPadding(leftRevealWidth, 0, rightRevealWidth, 0)
        recyclerView.clipToPadding = false
        viewPager.offscreenPageLimit = 2
        if (pageStyle == PageStyle.MULTI_PAGE_SCALE) {
            viewPager.setPageTransformer { page, position ->
                val scale = 1f - MIN_SCALE_DROP * abs(position).coerceAtMost(1f)
                page.scaleX = scale
                page.scaleY = scale
            }
        }
    }

    private fun startLoop() {
        val adapter = bannerAdapter ?: return
        if (isLooping || !autoPlay || !adapter.isLooping || !isResumed || !isAttachedToWindow) return
        isLooping = true
        loopHandler.postDelayed(loopRunnable, interval.toLong())
    }

    private fun stopLoop() {
        isLooping = false
        loopHandler.removeCallbacks(loopRunnable)
    }

    private fun scrollToNextPage() {
        isLooping = false
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        val pageWidth = recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
        if (scrollDuration <= 0 || pageWidth <= 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            return
        }
        // A fake drag across one page width turns the page in scrollDuration ms.
        var dragged = 0f
        // So an auto turn with a set duration reaches registered callbacks as a drag, state
        // DRAGGING, where the library times a smooth scroll that reports SETTLING.
        ValueAnimator.ofFloat(0f, pageWidth.toFloat()).apply {
            duration = scrollDuration.toLong()
            addUpdateListener {
                val value = it.animatedValue as Float
                viewPager.fakeDragBy(dragged - value)
                dragged = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (viewPager.isFakeDragging) viewPager.endFakeDrag()
                }
            })
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoop()
    }

    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }

    override fun onResume(owner: LifecycleOwner) {
        isResumed = true
        startLoop()
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
        stopLoop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopLoop()
        owner.lifecycle.removeObserver(this)
    }

    companion object {
        private const val MIN_SCALE_DROP = 0.15f

        /** One step of the auto-play loop (WorkRunnable's type 7): turns to the next page. */
        fun h(banner: BannerViewPager<*>) {
            banner.scrollToNextPage()
        }
    }
}
