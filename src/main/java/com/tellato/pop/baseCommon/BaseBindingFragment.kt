/*
 * Fragment(layoutId) inflates the layout, and onViewCreated turns that view into a typed binding
 * before it runs the subclass hooks in a fixed order.
 */
package com.tellato.pop.baseCommon

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment通用基类：由布局创建视图，再依次绑定视图、初始化、设置监听、观察数据、加载数据。
 */
abstract class BaseBindingFragment<VB : ViewBinding>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /** Set in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException. */
    lateinit var binding: VB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before the hooks so each of them can use binding. loadData runs last, after the
        // observers are registered, so they see its results.
        binding = bindView(view)
        onInitView()
        setListeners()
        observeLiveData()
        loadData()
    }

    /** 由子类从视图创建 ViewBinding */
    abstract fun bindView(view: View): VB

    open fun onInitView() {}

    open fun setListeners() {}

    open fun observeLiveData() {}

    open fun loadData() {}
}
