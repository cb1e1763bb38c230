// Stand-in for zhpan's BannerViewPager library (JitPack only, not on Maven Central): the adapter of
// the banner pages. A subclass names each page's layout and binds its data; while the banner loops,
// the page count is endless and each adapter position maps to position % data size.
package com.zhpan.bannerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    internal val dataList = mutableListOf<T>()
    internal var isCanLoop = false
    internal var pageClickListener: BannerViewPager.OnPageClickListener? = null

    abstract fun getLayoutId(viewType: Int): Int

    protected abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)

    protected open fun getViewType(position: Int): Int = 0

    val data: List<T> get() = dataList

    internal fun setData(list: List<T>?) {
        dataList.clear()
        if (list != null) dataList.addAll(list)
    }

    /** The data position that an adapter position shows. */
    fun getRealPosition(position: Int): Int = if (dataList.isEmpty()) 0 else position % dataList.size

    internal val isLooping: Boolean get() = isCanLoop && dataList.size > 1

    override fun getItemCount(): Int = if (isLooping) LOOP_COUNT else dataList.size

    override fun getItemViewType(position: Int): Int = getViewType(getRealPosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        val holder = BaseViewHolder<T>(itemView)
        itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) pageClickListener?.onPageClick(view, getRealPosition(position))
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val realPosition = getRealPosition(position)
        bindData(holder, dataList[realPosition], realPosition, dataList.size)
    }

    companion object {
        internal const val LOOP_COUNT = 1 shl 20
    }
}
