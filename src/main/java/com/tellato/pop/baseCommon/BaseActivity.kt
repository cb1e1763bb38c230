/*
 * Base class for view-binding activities. Its final onCreate builds the binding through
 * createBinding and sets it as the content view, then calls parseIntent, initViews and
 * setupListeners in that fixed order. Subclasses therefore get a ready binding and parsed extras
 * before their views are set up.
 */
package com.tellato.pop.baseCommon

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * desc: Activity通用基类，简化业务层别的Activity代码。
 *
 */

abstract class BaseActivity<VB: ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()  // 由子类创建 ViewBinding
        setContentView(binding.root)


        // 解析 Intent 数据
        parseIntent()

        // 初始化视图和设置监听器
        initViews()
        setupListeners()
    }

    /** 创建 ViewBinding */
    abstract fun createBinding(): VB

    /** 设置监听器 */
    abstract fun setupListeners()

    /** 解析 Intent 数据 */
    abstract fun parseIntent()

    /** 初始化视图和数据（需在子类中实现） */
    abstract fun initViews()
}
