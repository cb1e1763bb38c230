/*
 * Shows the home screen list: it binds the layout into LoadingListBinding, gets a
 * HomeVideoViewModel scoped to this fragment, and starts loading through AllVideoLoader on the
 * main dispatcher. Failures in that load are handed to PopupSetupLambda. The loading, failed and
 * itemsData LiveData values are forwarded through ObserverAdapter to HomeBindBlock handlers of
 * kinds 4, 5 and 6. Click handling uses HomeClickBlock for list rows and HomeBindBlock kinds 2 and
 * 3 for the two bound views. The view model is shared by every override through the viewModel
 * property.
 */
package app.home

import com.tellato.pop.baseCommon.BaseBindingFragment
import com.drake.brv.utils.setup
import app.ads.AppContextProvider
import app.ads.IntentExtras
import app.drama.PopupSetupLambda
import app.support2.AppUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.ads2.AdTracker
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.tellato.pop.R
import kotlinx.coroutines.Dispatchers
import ui.binding.LoadingListBinding
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class HomeFragment : BaseBindingFragment<LoadingListBinding>(R.layout.fragment_home) {

    override fun bindView(view: View): LoadingListBinding {
        // Each view is looked up in a fixed order and every lookup must succeed. ivLogo and
        // ivSearch are only checked for presence and never stored.
        var id = R.id.ivLogo
        if (AppUtils.findViewRecursive(id, view) as ImageView? != null) {
            id = R.id.ivSearch
            if (AppUtils.findViewRecursive(id, view) as ImageView? != null) {
                id = R.id.llErrorView
                val llErrorView = AppUtils.findViewRecursive(id, view) as LinearLayout?
                if (llErrorView != null) {
                    id = R.id.progress
                    val progress = AppUtils.findViewRecursive(id, view) as ProgressBar?
                    if (progress != null) {
                        id = R.id.recycleView
                        val recycleView = AppUtils.findViewRecursive(id, view) as RecyclerView?
                        if (recycleView != null) {
                            id = R.id.searchBg
                            val searchBg = AppUtils.findViewRecursive(id, view) as View?
                            if (searchBg != null) {
                                id = R.id.tvRetry
                                val tvRetry = AppUtils.findViewRecursive(id, view) as TextView?
                                if (tvRetry != null) {
                                    // The root is cast to ConstraintLayout, so a different root
                                    // type throws ClassCastException here.
                                    return LoadingListBinding(view as ConstraintLayout, llErrorView, progress, recycleView, searchBg, tvRetry)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id still holds the first lookup that failed. For example, a missing progress view
        // leaves id equal to R.id.progress, so the message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Left empty on purpose. Click listeners are attached in onInitView instead.
     */
    override fun setListeners() {

    }


    // Same wiring as the viewModels() delegate, with this fragment as the owner
    @Suppress(names = ["UNCHECKED_CAST"])
    val viewModelLazy: ViewModelLazy<HomeVideoViewModel> = run {
        // The owner is this fragment, resolved lazily and without synchronization on first use.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // The store and creation extras come from ViewModelProducer kinds 0 and 1. If the owner
        // has no default factory, the factory falls back to this fragment's own.
        ViewModelLazy(
            HomeVideoViewModel::class,
            ViewModelProducer(owner, 0) as () -> ViewModelStore,
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            ViewModelProducer(owner, 1) as () -> CreationExtras,
        )
    }

    /**
     * Every read goes through the lazy, so the ViewModel is created on first access and reused
     * after that.
     */
    val viewModel: HomeVideoViewModel
        get() = viewModelLazy.value

    override fun loadData() {
        val model = viewModel
        // AllVideoLoader.load runs on the main dispatcher against the same model the UI observes.
        val scope = AdTracker.launchOnDispatcher(Dispatchers.Main) { AllVideoLoader(model).run { load() } }
        // The error handler is PopupSetupLambda kind 1, and it receives the model.
        scope.catchBlock = PopupSetupLambda(model, 1)
    }

    override fun onInitView() {
        val recycleView = binding.resultList
        // Orientation 1 is vertical, and the layout is not reversed.
        val manager = HoverLinearLayoutManager(recycleView.context, 1, false)
        manager.setScrollEnabled(true)
        manager.stackFromEnd = false
        recycleView.layoutManager = manager
        // The adapter's models start as itemsData's current value, which can be null before the
        // first load finishes.
        recycleView.setup(HomeClickBlock(this, 4)).models = viewModel.itemsData.value

        // Taps on these two bound views go to HomeBindBlock kinds 2 and 3.
        AppContextProvider.setClickListener(binding.emptyText, HomeBindBlock(this, 2))
        AppContextProvider.setClickListener(binding.divider, HomeBindBlock(this, 3))
    }

    override fun observeLiveData() {
        // Observed with the fragment itself as lifecycle owner. ObserverAdapter kind 0 simply
        // forwards each value to its HomeBindBlock.
        viewModel.loading.observe(this, ObserverAdapter(0, HomeBindBlock(this, 4)))

        viewModel.failed.observe(this, ObserverAdapter(0, HomeBindBlock(this, 5)))
        viewModel.itemsData.observe(this, ObserverAdapter(0, HomeBindBlock(this, 6)))
    }


    companion object {
        @JvmStatic
        fun openYoutube(fragment: HomeFragment, url: String) {
            IntentExtras.openWithExtras(fragment, "open_Source" to "homepage", "YOUTUBE_URL" to url)
        }
    }

}
