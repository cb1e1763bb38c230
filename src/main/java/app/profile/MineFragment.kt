package app.profile

import android.view.View
import com.tellato.pop.R
import com.tellato.pop.ShortApp
import ui.base.BaseBindingFragment
import ui.binding.FragmentMineBinding
import util.lifecycle.launchWhileViewAlive

class MineFragment : BaseBindingFragment<FragmentMineBinding>(R.layout.fragment_mine) {

    override fun bindView(view: View): FragmentMineBinding {
        return FragmentMineBinding.bind(view)
    }

    override fun initParams() {
    }

    override fun bindListeners() {
        // MineClickListener treats 0 as privacy policy and 1 as feedback.
        binding.btnPrivacyPolicy.setOnClickListener(
            MineClickListener(this, 0)
        )
        // The user agreement button has its own listener, not a MineClickListener action.
        binding.btnUserAgreement.setOnClickListener(
            ThirdItemClickListener()
        )
        binding.btnFeedback.setOnClickListener(
            MineClickListener(this, 1)
        )

        // falls back to an empty name when the package info is unavailable
        val versionName: String = try {
            ShortApp.instance.run {
                packageManager.getPackageInfo(packageName, 0).versionName
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // The empty fallback name still fills the format argument.
        val version = getString(
            R.string.version,
            versionName
        )
        binding.tvVersion.text = version
    }

    override fun initObservers() {
    }
    override fun loadUserInfo(
    ) {
        // The launched scope is passed down so the request runs inside it.
        launchWhileViewAlive { UserInfoLoader(this@MineFragment).load(this) }
    }
}
