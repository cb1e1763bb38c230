package app.home

import app.base.BaseBindingFragment
import a.a_2
import app.ads.AppContextProvider
import app.ads.IntentExtras
import app.common.ScopeCallbacks
import app.support2.AppUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.S
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.tellato.pop.R
import q5.U
import ui.binding.LoadingListBinding
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class HomeFragment : BaseBindingFragment<LoadingListBinding>(R.layout.fragment_home) {

    /**
     * Required children are looked up in order. The first missing one ends the chain. ivLogo and
     * ivSearch are only checked for presence and are not kept in the binding.
     */
    override fun bindView(view: View): LoadingListBinding {
        var id = R.id.ivLogo
        if (AppUtils.findChildViewById(id, view) as ImageView? != null) {
            id = R.id.ivSearch
            if (AppUtils.findChildViewById(id, view) as ImageView? != null) {
                id = R.id.llErrorView
                val llErrorView = AppUtils.findChildViewById(id, view) as LinearLayout?
                if (llErrorView != null) {
                    id = R.id.progress
                    val progress = AppUtils.findChildViewById(id, view) as ProgressBar?
                    if (progress != null) {
                        id = R.id.recycleView
                        val recycleView = AppUtils.findChildViewById(id, view) as RecyclerView?
                        if (recycleView != null) {
                            id = R.id.searchBg
                            val searchBg = AppUtils.findChildViewById(id, view) as View?
                            if (searchBg != null) {
                                id = R.id.tvRetry
                                val tvRetry = AppUtils.findChildViewById(id, view) as TextView?
                                if (tvRetry != null) {
                                    return LoadingListBinding(view as ConstraintLayout, llErrorView, progress, recycleView, searchBg, tvRetry)
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the missing view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupListeners() {

    }


    // Same wiring as the viewModels() delegate, with this fragment as the owner
    @Suppress(names = ["UNCHECKED_CAST"])
    val viewModelLazy: ViewModelLazy<HomeVideoViewModel> = run {
        // Unsynchronized lazy. It is only resolved when the ViewModel is first read.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // The factory falls back to this fragment's own default factory if the owner does not
        // provide one.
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
     * The first read creates or fetches the ViewModel through the store, factory and extras above.
     * Later reads return the same instance.
     */
    val viewModel: HomeVideoViewModel
        get() = viewModelLazy.value

    override fun setupObservers() {
        val model = viewModel
        val scope = S.i(model, U.b, HomeDataLoader(model, null))
        scope.b = ScopeCallbacks(model, 1)
    }

    override fun setupViews() {
        val recycleView = binding.recycleView
        // Orientation 1 is vertical. false keeps the layout from being reversed.
        val manager = HoverLinearLayoutManager(recycleView.context, 1, false)
        manager.h = true
        manager.stackFromEnd = false
        recycleView.layoutManager = manager
        // The list is seeded with the current recommend value, which may still be null before the
        // first load.
        a_2.x(recycleView, HomeListSetup(this, 4)).h(viewModel.liveRecommendList.value)

        AppContextProvider.setOnClick(binding.tvRetry, HomeCallbacks(this, 2))
        AppContextProvider.setOnClick(binding.searchBg, HomeCallbacks(this, 3))
    }

    override fun observeLiveData() {
        // Observers are bound to this fragment's lifecycle and are dropped when it is destroyed.
        viewModel.liveAppConfig.observe(this, ObserverAdapter(0, HomeCallbacks(this, 4)))

        viewModel.error.observe(this, ObserverAdapter(0, HomeCallbacks(this, 5)))
        viewModel.liveRecommendList.observe(this, ObserverAdapter(0, HomeCallbacks(this, 6)))
    }


    companion object {
        @JvmStatic
        fun openYoutube(fragment: HomeFragment, url: String) {
            // The URL travels as an intent extra, tagged with "homepage" as its source.
            IntentExtras.openWithExtras(fragment, "open_Source" to "homepage", "YOUTUBE_URL" to url)
        }
    }

}
