/*
 * Hosts the shorts ViewPager2. It binds the layout by hand, wires the retry button and the
 * page-change callback, and shows loading and error states by observing two LiveData fields.
 * loadData starts a coroutine tied to the view that runs ShortsPagerSetupAction.setup, and the
 * returned job gets PopupSetupLambda as its catchBlock. The callback registered in setListeners is
 * removed in onDestroyView, so both calls use the same pageChangeCallback instance.
 */
package app.ui.shorts

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.ads2.AdTracker
import app.home.ObserverAdapter
import app.drama.PopupSetupLambda
import app.support2.AppUtils as ViewFinder
import ui.banner.VideoPagerAdapter
import com.tellato.pop.R
import com.tellato.pop.baseCommon.BaseBindingFragment
import ui.binding.ShortsViewBinding

class VideoPagerFragment : BaseBindingFragment<ShortsViewBinding>(R.layout.fragment_video) {

    val failed = MutableLiveData<Any>()
    val loading = MutableLiveData<Any>()
    /**
     * Held as a field because unregisterOnPageChangeCallback removes only the exact instance that
     * was registered.
     */
    val pageChangeCallback = ShortsPageChangeListener(this)

    var pagerAdapter: VideoPagerAdapter? = null
    var swipesSinceAd = -1

    /**
     * Checks the four required views in a fixed order (llErrorView, progress, tvRetry, view_pager)
     * and throws a NullPointerException naming the first one missing. The root itself is cast to
     * ConstraintLayout, so a different root type fails with ClassCastException.
     */
    override fun bindView(view: View): ShortsViewBinding {
        val ll_error_view = ViewFinder.findViewRecursive(R.id.llErrorView, view) as LinearLayout?
        if (ll_error_view != null) {
            val progress = ViewFinder.findViewRecursive(R.id.progress, view) as ProgressBar?
            if (progress != null) {
                val tv_retry = ViewFinder.findViewRecursive(R.id.tvRetry, view) as TextView?
                if (tv_retry != null) {
                    val view_pager = ViewFinder.findViewRecursive(R.id.view_pager, view) as ViewPager2?
                    if (view_pager != null) {
                        return ShortsViewBinding(view as ConstraintLayout,ll_error_view,progress,tv_retry,view_pager)
                    } else {
                        val missingId = view.resources.getResourceName(R.id.view_pager)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                } else {
                    val missingId = view.resources.getResourceName(R.id.tvRetry)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            } else {
                val missingId = view.resources.getResourceName(R.id.progress)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        } else {
            val missingId = view.resources.getResourceName(R.id.llErrorView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    override fun onInitView() {
    }

    override fun setListeners() {
        binding!!.tvRetry.setOnClickListener(ViewClickDispatcher(this, 0))
        binding!!.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun observeLiveData() {
        // Both observers use the fragment as lifecycle owner and share one toggle class: kind 0
        // for loading and kind 1 for failure.
        loading.observe(this, ObserverAdapter(2, ProgressErrorVisibilityToggle(this, 0)))
        failed.observe(this, ObserverAdapter(2, ProgressErrorVisibilityToggle(this, 1)))
    }

    override fun loadData() {
        // Inside the launch block, this is the coroutine receiver passed to setup, while the
        // fragment is passed to the action's constructor.
        val lastJob = AdTracker.launchWhileViewAlive(this) { ShortsPagerSetupAction(this@VideoPagerFragment).setup(this) }
        lastJob.catchBlock = PopupSetupLambda(this, 2)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView; binding!! throws if the binding has already been
        // cleared by then.
        binding!!.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }
}
