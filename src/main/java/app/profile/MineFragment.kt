/*
 * Profile screen fragment built on a binding base class: it binds the layout, attaches click
 * listeners to three rows and fills a version label in setListeners. loadData starts a coroutine
 * through AdTracker and hands its scope to UserInfoLoader, which fetches user info and writes the
 * nickname and ID into the binding.
 */
package app.profile

import android.view.View
import com.tellato.pop.R
import com.tellato.pop.ShortApp
import com.tellato.pop.baseCommon.BaseBindingFragment
import ui.binding.StatsBinding
import app.ads2.AdTracker

class MineFragment : BaseBindingFragment<StatsBinding>(R.layout.fragment_mine) {

    override fun bindView(view: View): StatsBinding {
        return StatsBinding.bind(view)
    }

    override fun onInitView() {
    }

    override fun setListeners() {
        // Action 0 here opens the privacy page; firstLayout below uses action 1 for feedback.
        binding.secondLayout.setOnClickListener(
            MineClickListener(this, 0)
        )
        binding.thirdLayout.setOnClickListener(
            UserAgreementClickListener()
        )
        binding.firstLayout.setOnClickListener(
            MineClickListener(this, 1)
        )

        // falls back to an empty name when the package info is unavailable
        val versionName: String = try {
            ShortApp.instance.run {
                // orEmpty turns a null versionName into an empty string.
                packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // The version name fills the R.string.version format; on failure an empty name is
        // inserted.
        val version = getString(
            R.string.version,
            versionName
        )
        binding.thirdText.text = version
    }

    override fun observeLiveData() {
    }
    override fun loadData(
    ) {
        // The lambda's scope is passed to load, so the fetch runs in it before views are written
        // on Main.
        AdTracker.launchWhileViewAlive(this) { UserInfoLoader(this@MineFragment).load(this) }
    }
}
