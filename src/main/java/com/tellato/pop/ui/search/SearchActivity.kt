/*
 * Search screen built around a SearchViewModel whose state streams are observed through
 * SearchResultsUpdater instances, each created with a different index. User input reaches the
 * screen through a text watcher, two SearchClickListener handlers, a BRV list setup action and a
 * scroll listener. Layout inflation fails fast, naming the first missing view. setupListeners sets
 * search mode 2 and then posts a deferred runnable on the input field. Leaving the screen plays a
 * fade transition chosen by API level.
 */
package com.tellato.pop.ui.search

import com.drake.brv.utils.setup
import analytics.EventName
import analytics.EventParam
import analytics.DataEyeTracker
import android.os.Build
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ui.binding.SearchResultBinding
import com.tellato.pop.R
import com.tellato.pop.baseCommon.BaseActivity
import app.ads.AppContextProvider
import app.home.ObserverAdapter
import app.ellatia.data.SearchClickListener
import app.ellatia.data.SearchResultsUpdater
import app.ellatia.data.SearchScrollListener
import app.ellatia.data.SearchSetupAction
import app.ellatia.data.SearchTextWatcher
import search.SearchViewModel
import lifecycle.WorkRunnable
import app.support2.AppUtils

class SearchActivity : BaseActivity<SearchResultBinding>() {

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes and is shared by every observer registered in initViews.
     */
    val viewModel: SearchViewModel by viewModels()

    /** 加载布局并填充 SearchResultBinding，缺少必需的子 View 时抛出异常。 */
    override fun createBinding(): SearchResultBinding {
        val view = layoutInflater.inflate(R.layout.activity_search, null, false)
        // The same ConstraintLayout fills both of the first two SearchResultBinding parameters.
        val rootLayout = view as ConstraintLayout
        // id tracks the lookup in progress; if editText and ivBack are found but ivClear is not,
        // the exception names ivClear.
        var id = R.id.editText
        val editText = AppUtils.findViewRecursive(id, view) as EditText?
        if (editText != null) {
            id = R.id.ivBack
            val ivBack = AppUtils.findViewRecursive(id, view) as ImageView?
            if (ivBack != null) {
                id = R.id.ivClear
                val ivClear = AppUtils.findViewRecursive(id, view) as ImageView?
                if (ivClear != null) {
                    id = R.id.recycler
                    val recycler = AppUtils.findViewRecursive(id, view) as RecyclerView?
                    if (recycler != null) {
                        return SearchResultBinding(rootLayout, rootLayout, editText, ivBack, ivClear, recycler)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** 绑定 ViewModel 状态到 UI。 */
    override fun initViews() {
        // All six observers are tied to this activity's lifecycle and differ only in the updater
        // index; index 5 is not used here but in parseIntent for a click handler.
        viewModel.searchResult.observe(this, ObserverAdapter(1, SearchResultsUpdater(this, 0)))
        viewModel.searchLoading.observe(this, ObserverAdapter(1, SearchResultsUpdater(this, 1)))
        viewModel.searchError.observe(this, ObserverAdapter(1, SearchResultsUpdater(this, 2)))
        viewModel.searchEmpty.observe(this, ObserverAdapter(1, SearchResultsUpdater(this, 3)))
        viewModel.searchMode.observe(this, ObserverAdapter(1, SearchResultsUpdater(this, 4)))
        viewModel.recommendAdapter.observe(this, ObserverAdapter(1, SearchResultsUpdater(this, 6)))

        binding.searchInput.addTextChangedListener(SearchTextWatcher(this, 0))
    }

    /** 设置搜索模式，并在输入框就绪后执行后续操作。 */
    override fun setupListeners() {
        // setSearchMode runs right away. The runnable posted on the input runs later on the main
        // thread, after this method has returned.
        viewModel.setSearchMode(2)
        binding.searchInput.post(WorkRunnable(this, 9))
    }

    /** 上报页面展示并绑定点击、列表与滚动监听。 */
    override fun parseIntent() {
        // Sent on every call to parseIntent, tagged with the search_page show value.
        DataEyeTracker.trackEvent(EventName.SEARCH_PAGE_SHOW, Pair(EventParam.SHOW, "search_page"))

        binding.clearIcon.setOnClickListener(SearchClickListener(this, 0))

        val searchResultsUpdater = SearchResultsUpdater(this, 5)
        // The searchIcon click goes through AppContextProvider instead of setOnClickListener and
        // uses updater index 5.
        AppContextProvider.setClickListener(binding.searchIcon, searchResultsUpdater)

        binding.contentLayout.setOnClickListener(SearchClickListener(this, 1))
        // BRV's setup configures the list's adapter through SearchSetupAction before the scroll
        // listener is attached.
        binding.resultList.setup(SearchSetupAction(this, 1))
        binding.resultList.addOnScrollListener(SearchScrollListener(this))
    }

    /** 返回时使用淡入淡出过渡动画。 */
    override fun onBackPressed() {
        super.onBackPressed()
        // overrideActivityTransition exists only from API 34, so older versions fall back to the
        // deprecated overridePendingTransition. Both run after super.onBackPressed, so they apply
        // to the closing transition.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.page_fade_in, R.anim.page_fade_out)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.page_fade_in, R.anim.page_fade_out)
        }
    }

    companion object {
        /** const 类常量。 */
        const val defaultFlag = 0
    }
}
