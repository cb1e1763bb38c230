/*
 * Builds the home screen's mixed feed in the view model's items list from three fetches that start
 * in parallel: a banner list, app config entries and video categories. The results are awaited in
 * a fixed order, so rows always appear as banner, then config rows, then category 8 rows, then
 * category 5 rows. Each video added is also cached as JSON through AppHelper, keyed by its URL,
 * unless that URL already has an entry. When all rows are built, a copy of the list is posted to
 * itemsData and loading is set to false.
 */
package app.home

import app.ads.AppContextProvider
import app.util.AppHelper
import com.tellato.pop.R
import com.tellato.pop.http.data.AllVideoBean
import com.tellato.pop.http.data.BannerBean
import com.tellato.pop.http.data.CommonConfigBean
import com.tellato.pop.http.data.VideoCategoryBean
import com.tellato.pop.http.data.VideoInfo
import com.tellato.pop.http.data.VideoPageBean
import com.tellato.pop.http.data.VideoPageHotBean
import com.tellato.pop.http.data.VideoTitleBean
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import com.tellato.pop.ui.home.HotDataTypeToken
import com.tellato.pop.ui.home.RecommendDataTypeToken

class AllVideoLoader(private val viewModel: HomeVideoViewModel) {

    /**
     * Declared as an extension on CoroutineScope so that async can be called from inside it.
     */
    public suspend fun CoroutineScope.load() {
        // postValue is used instead of setValue, so these updates are allowed from a background
        // thread.
        viewModel.failed.postValue(false)
        viewModel.loading.postValue(true)
        val videoList = viewModel.items
        // The shared list is cleared in place, so rows from the previous load are dropped before
        // the new rows are added.
        videoList.clear()
        // The new SupervisorJob becomes each task's parent, so a failing fetch does not cancel its
        // siblings; its exception shows up at await instead.
        val recommendDeferred = async(Dispatchers.IO + SupervisorJob()) { fetchRecommendList(this) }
        val configDeferred = async(Dispatchers.IO + SupervisorJob()) { fetchAppConfig(this) }
        val categoryDeferred = async(Dispatchers.IO + SupervisorJob()) { fetchCategories(this) }

        // The banners are awaited first, so BannerBean is always the first row.
        val bannerList = recommendDeferred.await()
        videoList.add(BannerBean(bannerList))

        val jsonFormat = Gson()
        // The banner's videos are cached like the others below, so that the detail screen can play them.
        for (video in bannerList) {
            // A video with a null URL is cached under the empty key, so only the first such video
            // is stored.
            val videoUrl = video.videoUrl ?: ""
            if (AppHelper.getVideoInfo(videoUrl) == null) {
                AppHelper.updateVideoInfo(videoUrl, jsonFormat.toJson(video))
            }
        }
        // Config entries keep their server order, and only the two keyMark values below add rows;
        // any other key is skipped.
        for (item in configDeferred.await() as List<CommonConfigBean>) {
            if (item.keyMark == "drama_youtube_recommend") {
                // If parsing or caching throws, the error is printed and the loop moves on to the
                // next config entry.
                try {
                    val title = AppContextProvider.appContext.getString(R.string.recommend)
                    videoList.add(VideoTitleBean(title))
                    // The type token gives Gson the generic list type, which would otherwise be
                    // lost to erasure.
                    val movieList = jsonFormat.fromJson(item.v, RecommendDataTypeToken().type) as List<VideoInfo>
                    val videoPage = VideoPageBean(movieList)
                    videoList.add(videoPage)
                    for (video in videoPage.content) {
                        val videoUrl = video.videoUrl ?: ""
                        if (AppHelper.getVideoInfo(videoUrl) == null) {
                            val url = video.videoUrl ?: ""
                            val videoJson = jsonFormat.toJson(video)
                            AppHelper.updateVideoInfo(url, videoJson)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (item.keyMark == "drama_youtube_hot") {
                try {
                    val title = AppContextProvider.appContext.getString(R.string.hot_drama)
                    videoList.add(VideoTitleBean(title))
                    val movieList = jsonFormat.fromJson(item.v, HotDataTypeToken().type) as List<VideoInfo>
                    // Hot entries use VideoPageHotBean rather than VideoPageBean, so they appear
                    // as a different row type.
                    val videoPage = VideoPageHotBean(movieList)
                    videoList.add(videoPage)
                    for (video in videoPage.content) {
                        val videoUrl = video.videoUrl ?: ""
                        if (AppHelper.getVideoInfo(videoUrl) == null) {
                            val url = video.videoUrl ?: ""
                            val videoJson = jsonFormat.toJson(video)
                            AppHelper.updateVideoInfo(url, videoJson)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val categoryList = categoryDeferred.await() as List<VideoCategoryBean>
        // Category 8 is shown as one hot row, category 5 item by item
        for (cat in categoryList) {
            // Because this is a separate pass, category 8 rows come before category 5 rows
            // whatever order the server returns them in.
            if (cat.categoryId == 8L) {
                val content = cat.content ?: ""
                videoList.add(VideoTitleBean(content))
                videoList.add(VideoPageHotBean(cat.ellatiaInfoVOList))
                for (vi in cat.ellatiaInfoVOList) {
                    val videoUrl = vi.videoUrl ?: ""
                    if (AppHelper.getVideoInfo(videoUrl) == null) {
                        AppHelper.updateVideoInfo(videoUrl, jsonFormat.toJson(vi))
                    }
                }
            }
        }

        for (cat in categoryList) {
            if (cat.categoryId == 5L) {
                val content = cat.content ?: ""
                videoList.add(VideoTitleBean(content))
                for (vi in cat.ellatiaInfoVOList) {
                    val catId = cat.categoryId
                    // Each video becomes its own row, tagged with the category id, which is always
                    // 5 here.
                    videoList.add(AllVideoBean(vi, catId))
                    val videoUrl = vi.videoUrl ?: ""
                    if (AppHelper.getVideoInfo(videoUrl) == null) {
                        val url = vi.videoUrl ?: ""
                        val videoJson = jsonFormat.toJson(vi)
                        AppHelper.updateVideoInfo(url, videoJson)
                    }
                }
            }
        }

        viewModel.failed.postValue(false)
        viewModel.loading.postValue(false)
        // A copy, since the next load clears videoList while the list still shows this one.
        viewModel.itemsData.postValue(ArrayList(videoList))
    }
}
