/*
 * Feeds a ViewPager2 with pages, either from a ready-made fragment list or by building one
 * YoutubeVideoFragment per VideoInfo. The constructor used fixes kind and fills the untyped items
 * list. createFragment then casts items by kind.
 */
package ui.banner

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.shorts.YoutubeVideoFragment
import com.tellato.pop.MainActivity
import com.tellato.pop.http.data.VideoInfo

class VideoPagerAdapter : FragmentStateAdapter {

    /**
     * Holds Fragments for kinds 0 and 1 and VideoInfo for kind 2. The casts below rely on this
     * pairing.
     */
    private val items: List<*>
    private val kind: Int

    constructor(
        fragments: ArrayList<Fragment>,
        fa: FragmentManager,
        life: Lifecycle
    ) : super(fa, life) {
        this.kind = 0
        this.items = fragments
    }

    constructor(
        fragments: ArrayList<Fragment>,
        fa: MainActivity
    ) : super(fa.supportFragmentManager, fa.lifecycle) {
        this.kind = 1
        this.items = fragments
    }

    constructor(
        data: List<VideoInfo>,
        fa: FragmentManager,
        life: Lifecycle
    ) : super(fa, life) {
        this.kind = 2
        this.items = data
    }

    override fun createFragment(position: Int): Fragment {
        return when (kind) {
            // Hands back the stored fragment instance itself instead of creating a new one.
            1, 0 -> items[position] as Fragment
            else -> YoutubeVideoFragment().apply {
                arguments = Bundle().apply {
                    val info = items[position] as VideoInfo
                    // A null videoUrl is passed as an empty string.
                    putString("videoUrl", info.videoUrl ?: "")
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return when (kind) {
            // Every kind reports the list size.
            1, 0 -> items.size
            else -> items.size
        }
    }
}
