/*
 * Feedback screen that inflates its layout into a SearchBarBinding and puts FeedbackClickListener
 * handlers on two of its views. parseIntent reads binding.imageView and binding.textView, so
 * createBinding must have succeeded first. Both initViews and setupListeners are left empty here.
 */
package com.tellato.pop.ui.mine

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.SearchBarBinding
import com.tellato.pop.R
import com.tellato.pop.baseCommon.BaseActivity
import app.profile.FeedbackClickListener
import app.support2.AppUtils

/** 功能反馈页。 */
class FeedbackActivity : BaseActivity<SearchBarBinding>() {

    /** 加载布局并填充 SearchBarBinding，缺少必需的子 View 时抛出异常。 */
    override fun createBinding(): SearchBarBinding {
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        // id always holds the ID of the lookup in progress, so the exception below names the first
        // missing view; if btnSubmit is found but etEdit is not, the message names etEdit.
        var id = R.id.btnSubmit
        val btnSubmit = AppUtils.findViewRecursive(id, view) as TextView?
        if (btnSubmit != null) {
            id = R.id.etEdit
            val etEdit = AppUtils.findViewRecursive(id, view) as EditText?
            if (etEdit != null) {
                id = R.id.ivBack
                val ivBack = AppUtils.findViewRecursive(id, view) as ImageView?
                if (ivBack != null) {
                    // The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return SearchBarBinding(view as ConstraintLayout, btnSubmit, etEdit, ivBack)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** 无 ViewModel。 */
    override fun initViews() {
    }

    override fun setupListeners() {
    }

    /** 绑定返回键与提交按钮。 */
    override fun parseIntent() {
        binding.imageView.setOnClickListener(FeedbackClickListener(this, 0))
        binding.textView.setOnClickListener(FeedbackClickListener(this, 1))
    }

    companion object {
        const val defaultType = 0
    }

}
