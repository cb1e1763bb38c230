// Stand-in for Drake BRV's BindingAdapter (JitPack only, not Maven Central): a RecyclerView
// adapter whose view type is the layout registered for each model's class.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    /** Layouts by model class. */
    val typePool = mutableMapOf<KClass<*>, Any.(Int) -> Int>()
    /** Layouts by interface the model implements. */
    val interfacePool = mutableMapOf<KClass<*>, Any.(Int) -> Int>()

    var rv: RecyclerView? = null
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()

    var models: List<Any?>? = null
        set(value) {
            field = value?.toMutableList()
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class] = { layout }
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    /**
     * Counts the models only, while BRV's adapter also counts the header and footer rows that this
     * stub lacks.
     */
    override fun getItemCount(): Int = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models!![position] ?: throw NullPointerException("Model at $position is null")
        typePool[model::class]?.let { return it(model, position) }
        interfacePool.entries.firstOrNull { it.key.java.isInstance(model) }?.let { return it.value(model, position) }
        throw NoSuchPropertyException("No layout for ${model.javaClass.name}, add it with addType")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        // onCreate reads the holder's itemViewType, which RecyclerView itself sets only after this returns.
        itemViewTypeField.setInt(holder, viewType)
        for ((id, block) in clickListeners) {
            // Each click goes straight to the block here, while BRV's onClick throttles quick
            // repeated clicks.
            holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(models!![position])
        onBind?.invoke(holder)
    }

    class NoSuchPropertyException(message: String) : RuntimeException(message)

    private companion object {
        val itemViewTypeField = RecyclerView.ViewHolder::class.java.getDeclaredField("mItemViewType").apply { isAccessible = true }
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        /** The binding made for this row, kept so that it is made once. */
        var viewBinding: ViewBinding? = null
        private var _data: Any? = null

        internal fun bind(model: Any?) {
            // Only keeps the model in this stub, while BRV's bind also hands it to a data-binding
            // row before onBind runs.
            _data = model
        }

        fun <M> getModel(): M {
            @Suppress("UNCHECKED_CAST")
            return _data as M
        }

        /** The row's binding, made through its class's static bind(View) the first time. */
        fun <B : ViewBinding> getBinding(bindingClass: Class<B>): B {
            @Suppress("UNCHECKED_CAST")
            return (viewBinding ?: (bindingClass.getMethod("bind", View::class.java).invoke(null, itemView) as B)
                .also { viewBinding = it }) as B
        }
    }
}
