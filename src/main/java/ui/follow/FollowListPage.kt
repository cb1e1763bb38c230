/*
 * Shows stored video URLs as a three-column grid for the records tab and opens the detail screen
 * when a cell is tapped. Each page wires the grid once in onInitView through setupRecords, passing
 * a DispatchLambda that binds each row. It then sets the URLs on every onResume through
 * showRecords, so setupRecords must have run before models are assigned. Both helpers are shared
 * with FollowManagePage, which differs only in its row binder and the list it reads.
 */
package ui.follow

import android.view.View
import app.ads.IntentExtras
import app.dispatch.DispatchLambda
import app.util.AppHelper
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.tellato.pop.R
import com.tellato.pop.baseCommon.BaseBindingFragment
import ui.binding.EmptyListBinding

/** The collected videos (the follow URL list), newest first; DispatchLambda 11 binds each row. */
class FollowListPage : BaseBindingFragment<EmptyListBinding>(R.layout.fragment_list) {

    override fun bindView(view: View): EmptyListBinding = EmptyListBinding.bind(view)

    override fun onInitView() {
        setupRecords(this, DispatchLambda(this, 11))
    }

    /** The list changes while other tabs are shown, so it is read again each time the page shows. */
    override fun onResume() {
        super.onResume()
        showRecords(this, AppHelper.getFollowUrlList())
    }
}

/** A grid of item_follow rows, one per video URL, each opening the detail screen. */
internal fun setupRecords(page: BaseBindingFragment<EmptyListBinding>, bindRow: DispatchLambda) {
    // Every model is a plain String URL, so addType<String> is the only row type, and
    // getModel<String>() in the click handler returns the tapped cell's URL.
    page.binding.resultList.grid(3).setup {
        addType<String>(R.layout.item_follow)
        onBind { bindRow(this) }
        onCreate {
            // The listener is set once per created holder, not in onBind; getModel is read at
            // click time, so a recycled cell opens the URL it currently shows.
            itemView.setOnClickListener {
                IntentExtras.openWithExtras(page, "open_Source" to "record_tab", "YOUTUBE_URL" to getModel<String>())
            }
        }
    }
}

/** The rows, or the empty view when there are none. */
internal fun showRecords(page: BaseBindingFragment<EmptyListBinding>, urls: List<String>) {
    page.binding.resultList.models = urls
    page.binding.emptyLayout.visibility = if (urls.isEmpty()) View.VISIBLE else View.GONE
}
