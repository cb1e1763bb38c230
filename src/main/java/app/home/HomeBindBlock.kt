/*
 * Supplies the home fragment's bind-time and UI callbacks, selected by mode. Modes 0 and 1 are the
 * onBind callbacks HomeClickBlock registers: mode 0 for cells of the nested hot grid, mode 1 for
 * each home-list row by view type. In mode 1, pager rows hand their lists to BannerPostRunnable.
 * Mode 2 starts AllVideoLoader on the main dispatcher. Mode 3 opens search with a fade transition.
 * Modes 4 and 5 toggle the progress bar and list container, and any other mode hides the progress
 * bar and shows a result list.
 */
package app.home

import android.content.Intent
import android.os.Build
import android.view.View
import app.ads2.AdTracker
import com.tellato.pop.R
import com.tellato.pop.http.data.AllVideoBean
import com.tellato.pop.http.data.BannerBean
import com.tellato.pop.http.data.VideoInfo
import com.tellato.pop.http.data.VideoPageBean
import com.tellato.pop.http.data.VideoPageHotBean
import com.tellato.pop.http.data.VideoTitleBean
import com.tellato.pop.ui.search.SearchActivity
import app.drama.PopupSetupLambda
import app.imageloader.SharedInstanceHolder
import coil.request.ImageRequest
import app.ads.IntentExtras
import android.app.Activity
import ui.binding.BannerBinding
import ui.binding.PlayerBinding
import ui.binding.RecyclerBinding
import ui.binding.TitleBarBinding
import ui.binding.VideoItemBinding
import ui.binding.VideoTitleBinding
import ui.banner.BannerPostRunnable
import com.drake.brv.BindingAdapter.BindingViewHolder
import kotlinx.coroutines.Dispatchers
import com.drake.brv.utils.models
import coil.transform.RoundedCornersTransformation

class HomeBindBlock(
    private val owner: HomeFragment,
    private val mode: Int
) : (Any?) -> Unit {
    /**
     * The type of p1 depends on mode: a holder for 0 and 1, ignored for 2 and 3, a Boolean for 4
     * and 5, and a nullable list otherwise. A mismatched type throws ClassCastException at the
     * cast.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val holder = p1 as BindingViewHolder
                // The holder caches its binding; create it through the binding's static bind method on first use
                val binding = holder.viewBinding as VideoTitleBinding?
                    ?: (VideoTitleBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as VideoTitleBinding).also { holder.viewBinding = it }
                // The model at this position in the nested grid, cast to VideoInfo.
                val item = holder.getModel<VideoInfo>()
                val imageView = binding.videoImage
                // Every cell enqueues on the single loader from SharedInstanceHolder rather than
                // building its own.
                val loader = SharedInstanceHolder.getInstance(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                request.data(item.coverImage)
                request.target(imageView)
                // Corner radius is the x4dp dimension read as pixels from the fragment's
                // resources.
                request.transformations(
                    arrayOf(
                        RoundedCornersTransformation(
                            owner.resources.getDimension(R.dimen.x4dp)
                        )
                    ).toList()
                )
                // enqueue returns at once; the image lands in the target view when the request
                // completes.
                loader.enqueue(request.build())
                // A null title is written as empty text, so a recycled cell never keeps the
                // previous cell's title.
                binding.videoTitle.text = item.title ?: ""
            }

            1 -> {
                val holder = p1 as BindingViewHolder
                when (holder.itemViewType) {
                    R.layout.item_title -> {
                        val item = holder.getModel<VideoTitleBean>()
                        val binding = holder.viewBinding as TitleBarBinding?
                            ?: (TitleBarBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as TitleBarBinding).also { holder.viewBinding = it }
                        binding.titleText.text = item.type
                    }

                    R.layout.item_recommend -> {
                        val item = holder.getModel<VideoPageBean>()
                        val binding = holder.viewBinding as PlayerBinding?
                            ?: (PlayerBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as PlayerBinding).also { holder.viewBinding = it }
                        val title = binding.titleText
                        // The title is set only while the view shows none, so a rebound holder
                        // keeps its first title. An empty content list leaves the title empty.
                        if (title.text.isNullOrEmpty() && item.content.isNotEmpty())
                            title.text = item.content[0]
                                .title ?: ""
                        val playerPager = binding.bannerPager
                        // Pages are posted only while the pager is still empty, so rebinding a
                        // holder does not reset a pager that already has data. The post defers the
                        // update until the view's message queue runs.
                        if (playerPager.data.isEmpty()) playerPager.post(
                            BannerPostRunnable(14, playerPager, item.content)
                        )
                    }

                    R.layout.item_hot_recycler -> {
                        val item = holder.getModel<VideoPageHotBean>()
                        val binding = holder.viewBinding as RecyclerBinding?
                            ?: (RecyclerBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as RecyclerBinding).also { holder.viewBinding = it }
                        val recyclerView = binding.recyclerView
                        // Replaces the nested grid's data; its cell layout and clicks were already
                        // set up when the holder was created.
                        recyclerView.models = item.content
                    }

                    R.layout.item_home_banner -> {
                        val item = holder.getModel<BannerBean>()
                        val binding = holder.viewBinding as BannerBinding?
                            ?: (BannerBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as BannerBinding).also { holder.viewBinding = it }
                        val bannerPager = binding.banner
                        // Unlike the recommend row, the banner posts its list on every bind, so
                        // each rebind refreshes its pages.
                        bannerPager.post(
                            BannerPostRunnable(
                                14,
                                bannerPager,
                                item.data
                            )
                        )
                    }

                    R.layout.item_all -> {
                        val item = holder.getModel<AllVideoBean>()
                        val binding = holder.viewBinding as VideoItemBinding?
                            ?: (VideoItemBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as VideoItemBinding).also { holder.viewBinding = it }
                        val imageView = binding.videoImage
                        val loader = SharedInstanceHolder.getInstance(imageView.context)
                        val request = ImageRequest.Builder(imageView.context)
                        // Same rounded-corner load as mode 0, but the cover, name and description
                        // come from the row's nested data object.
                        request.data(item.data.coverImage)
                        request.target(imageView)
                        request.transformations(
                            arrayOf(
                                RoundedCornersTransformation(
                                    owner.resources.getDimension(R.dimen.x4dp)
                                )
                            ).toList()
                        )
                        loader.enqueue(request.build())
                        binding.videoName.text = item.data.title
                        binding.videoDes.text = item.data.desc
                    }
                }
            }

            2 -> {
                val model = owner.viewModel
                // AllVideoLoader.load runs against the fragment's view model inside the coroutine
                // launched on the main dispatcher.
                val scope = AdTracker.launchOnDispatcher(Dispatchers.Main) { AllVideoLoader(model).run { load() } }
                // The catch block receives the same model that the load runs against.
                scope.catchBlock = PopupSetupLambda(model, 1)
            }

            3 -> {
                // The extras array is empty, so the isNotEmpty check skips putExtras and the
                // intent carries no extras.
                val params = arrayOf<Pair<String, Any?>>()
                val context = owner.context
                val intent: Intent
                // Without a context, a bare Intent is built instead of one aimed at
                // SearchActivity.
                if (context != null) {
                    intent = Intent(context, SearchActivity::class.java)
                    if (params.isNotEmpty()) {
                        IntentExtras.putExtras(intent, *params)
                    }
                } else {
                    intent = Intent()
                }
                // The transition is requested right after startActivity so that it applies to this
                // launch.
                owner.startActivity(intent)
                // API 34 and later go through overrideActivityTransition, because overridePendingTransition
                // is deprecated from that level. Older versions call it directly.
                if (Build.VERSION.SDK_INT >= 34) {
                    val activity = owner.activity
                    if (activity != null) {
                        activity.overrideActivityTransition(
                            Activity.OVERRIDE_TRANSITION_OPEN,
                            R.anim.page_fade_in,
                            R.anim.page_fade_out
                        )
                    }
                } else {
                    owner.activity?.overridePendingTransition(
                        R.anim.page_fade_in,
                        R.anim.page_fade_out
                    )
                }
            }

            4 -> {
                // true makes the progress bar visible; false uses GONE, so it also stops taking
                // layout space.
                val b = p1 as Boolean
                // The fragment's binding must exist here, so these modes run only while its view
                // is alive. Otherwise reading it throws.
                val binding = owner.binding
                binding.progressBar.visibility = if (b) View.VISIBLE else View.GONE
            }

            5 -> {
                val b = p1 as Boolean
                // Same show/hide rule, applied to the list container.
                owner.binding.listLayout.visibility =
                    if (b) View.VISIBLE else View.GONE
            }

            else -> {
                // The list, null included, goes straight to the result list's models after the
                // progress bar is hidden.
                val datas = p1 as List<*>?
                val binding = owner.binding
                binding.progressBar.visibility = View.GONE
                val recyclerView = owner.binding.resultList
                recyclerView.models = datas
            }

        }
    }
}
