package app.ui.shorts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.banner.VideoPagerAdapter
import app.util.AppHelper
import com.google.gson.Gson

class ShortsPagerSetupAction(
    private val fragment: VideoPagerFragment,
) {

    suspend fun setup(scope: CoroutineScope) {
        // loading is raised before the fetch and lowered after it returns; failed is
        // cleared first.
        fragment.loading.postValue(true)
        fragment.failed.postValue(false)
        val deferred = scope.async(Dispatchers.IO + SupervisorJob()) {
            ShortsRecommendFetchAction().fetch(scope = this)
        }
        val list = deferred.await()
        // Each video is cached as home caches its own, so that like, collect and the detail
        // screen find it by URL.
        list.forEach { video ->
            if (AppHelper.getVideoInfo(video.videoUrl ?: "") == null) {
                AppHelper.updateVideoInfo(video.videoUrl ?: "", Gson().toJson(video))
            }
        }
        fragment.loading.postValue(false)
        // A null or empty list leaves the pager adapter as it was.
        if (!list.isNullOrEmpty()) {
            // The block runs on Dispatchers.IO; the pager and its adapter are set up on the main thread.
            withContext(Dispatchers.Main) {
            val fragmentManager = fragment.childFragmentManager
            val lifecycle = fragment.lifecycle
            fragment.pagerAdapter = VideoPagerAdapter(list, fragmentManager, lifecycle)
            val viewPager = fragment.binding.viewPager
            // Keeps two pages on each side of the current page alive.
            viewPager.offscreenPageLimit = 2
            viewPager.adapter = fragment.pagerAdapter
            }
        }
    }
}
