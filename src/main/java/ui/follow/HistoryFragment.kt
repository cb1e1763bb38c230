/*
 * Hosts the two record pages in a ViewPager2 with a tab strip, and the mediator names each tab by
 * its position: 0 is the collected list, 1 the played list.
 */
package ui.follow

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.tellato.pop.R
import com.tellato.pop.baseCommon.BaseBindingFragment
import ui.banner.VideoPagerAdapter
import ui.binding.TabPagerBinding

/** The records tab: the collected videos and the played ones, one page each. */
class HistoryFragment : BaseBindingFragment<TabPagerBinding>(R.layout.fragment_history) {

    override fun bindView(view: View): TabPagerBinding = TabPagerBinding.bind(view)

    override fun onInitView() {
        // The order of this list fixes the positions that the tab-title lambda relies on; the
        // child fragment manager and view lifecycle tie the pages to this fragment's view.
        val pages = arrayListOf<Fragment>(FollowListPage(), FollowManagePage())
        binding.viewPager.adapter = VideoPagerAdapter(pages, childFragmentManager, viewLifecycleOwner.lifecycle)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.follow_list else R.string.play_list)
        }.attach()
    }
}
