package app.drama

import android.view.View
import com.tellato.pop.R
import ui.binding.ContentBinding
import com.tellato.pop.http.data.PreferredTypeItem
import com.drake.brv.BindingAdapter.BindingViewHolder

internal class PreferredBindAction private constructor() : Function1<Any?, Unit> {

    companion object {
        @get:JvmStatic
        val instance: PreferredBindAction = PreferredBindAction()
    }

    /**
     * This shared singleton requires p1 to be a BindingViewHolder whose model is a
     * PreferredTypeItem.
     */
    override fun invoke(p1: Any?) {
        val holder: BindingViewHolder = p1 as BindingViewHolder
        val item = holder.getModel() as PreferredTypeItem
        // Binding is created reflectively on first bind and cached on the holder
        val binding = (holder.viewBinding ?: (ContentBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, holder.itemView) as ContentBinding).apply { holder.viewBinding = this }) as ContentBinding
        // Category id 5 shows the localized preferred_other label instead of the server content.
        binding.contentText.text = if (item.data.categoryId == 5L) {
            holder.context.getString(R.string.preferred_other)
        } else {
            item.data.content
        }
        // The tag's selected state mirrors the item, so each rebind restores it.
        binding.contentText.isSelected = item.isSelected
    }

}
