package app.ui.shorts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import q5.U
import ui.banner.VideoPagerAdapter
import ui.binding.ShortsViewBinding

class ShortsPagerSetupAction(
    private val fragment: VideoPagerFragment,
) {

    suspend fun setup(scope: CoroutineScope) {
        // infoLiveData is raised before the fetch and lowered after it returns; stateLiveData is
        // cleared first.
        fragment.infoLiveData.g(true)
        fragment.stateLiveData.g(false)
        val deferred = scope.async(U.b + SupervisorJob()) {
            ShortsRecommendFetchAction().fetch(scope = this)
        }
        val list = x1.b_2(deferred).g()
        fragment.infoLiveData.g(false)
        // A null or empty list leaves the pager adapter as it was.
        if (!list.isNullOrEmpty()) {
            val recName = fragment.childFragmentManager
            val lifecycle = fragment.lifecycle
            fragment.player = VideoPagerAdapter(list, recName, lifecycle)
            val binding = fragment.binding
            // The binding must be non-null here, or this throws.
            val shortsViewBinding = binding!! as ShortsViewBinding
            val viewPager = shortsViewBinding.pager
            // Keeps two pages on each side of the current page alive.
            viewPager.offscreenPageLimit = 2
            val adapter = fragment.player
            viewPager.adapter = adapter
        }
    }
}
