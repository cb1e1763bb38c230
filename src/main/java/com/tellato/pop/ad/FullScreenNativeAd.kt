/*
 * Full-screen activity on the native list layout: BaseActivity's onCreate inflates its binding and
 * then calls parseIntent to read the scene and reward extras. onBackPressed does not call super,
 * so the back key does nothing on this screen.
 */
package com.tellato.pop.ad

import com.tellato.pop.baseCommon.BaseActivity
import com.tellato.pop.databinding.ActivityNativeListBinding

class FullScreenNativeAd : BaseActivity<ActivityNativeListBinding>() {

    override fun createBinding(): ActivityNativeListBinding {
        return ActivityNativeListBinding.inflate(
            layoutInflater
        )
    }

    override fun setupListeners() {

    }

    override fun parseIntent() {
        // This is null when the launcher sets no "params_scenes" extra, and the reward flag falls
        // back to false when it is missing.
        val scenes = intent.getStringExtra("params_scenes")
        val isReward = intent.getBooleanExtra("params_is_reward", false)
        throw NullPointerException()
    }

    override fun initViews() {

    }

    override fun onDestroy() {
        super.onDestroy()
        throw NullPointerException()
    }

    override fun onBackPressed() {
        // 禁用native广告返回事件
    }
}
