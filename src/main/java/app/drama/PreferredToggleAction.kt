/*
 * Flips the tapped item's selection, redraws its row and refreshes the popup's count text.
 */
package app.drama

import com.tellato.pop.http.data.PreferredTypeItem
import com.drake.brv.BindingAdapter.BindingViewHolder

internal class PreferredToggleAction(
    private val host: TagPopupWindow,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val holder: BindingViewHolder = p1 as BindingViewHolder
        val position: Int = (p2 as Number).toInt()
        val item = holder.getModel() as PreferredTypeItem
        item.isSelected = item.isSelected.not()
        // The row is found by looking the model up in host.items; the passed position is not used.
        host.recyclerView?.adapter?.notifyItemChanged(host.items.indexOf(item))
        TagPopupWindow.updateCountText(host)
    }

}
