/*
 * Decides from two MMKV counters whether splash ads are still in their free period.
 */
package app.session

import androidx.lifecycle.ViewModel
import com.tencent.mmkv.MMKV

class SplashAdGuard : ViewModel() {
    companion object {
        // 已展示次数小于免展示次数时，开屏广告处于保护期
        @JvmStatic
        fun isSplashProtected(): Boolean {
            val freeCount = MMKV.mmkvWithID("video_ad_config").decodeInt("mv_drama_splash_ad_show_free_count", 0)

            val hasShowCount = MMKV.mmkvWithID("video_ad_config").decodeInt("mv_drama_splash_ad_has_show_count", 0)
            // When both counters are unset this compares 0 < 0, so by default there is no
            // protection.
            return hasShowCount < freeCount
        }
    }
}
