/*
 * Shows the played-video URLs in the same grid as the collected list, reusing setupRecords and
 * showRecords with DispatchLambda 12 as the row binder and AppHelper.getPlayUrlList as the source,
 * read again on every resume.
 */
package ui.follow

import android.view.View
import app.dispatch.DispatchLambda
import app.util.AppHelper
import com.tellato.pop.R
import com.tellato.pop.baseCommon.BaseBindingFragment
import ui.binding.EmptyListBinding

/** The played videos (the play URL list); DispatchLambda 12 binds each row, without the add icon. */
class FollowManagePage : BaseBindingFragment<EmptyListBinding>(R.layout.fragment_list) {

    override fun bindView(view: View): EmptyListBinding = EmptyListBinding.bind(view)

    override fun onInitView() {
        setupRecords(this, DispatchLambda(this, 12))
    }

    /** The list changes while other tabs are shown, so it is read again each time the page shows. */
    override fun onResume() {
        super.onResume()
        showRecords(this, AppHelper.getPlayUrlList())
    }
}
