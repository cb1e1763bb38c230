/*
 * Shows a startup screen with a progress bar while startup work runs, then opens MainActivity.
 * bindViews applies the app language, either the stored choice or one derived from the system
 * locale and then saved. It also starts a background task, records the start time, starts a
 * SplashAdTimer and replaces the configuration task kept in AttributionListener. prepareViews
 * animates 0 to 99 over a configured number of seconds. onSplashAdFinished reports the loading
 * result and elapsed time, stops the timer and animator, and either opens MainActivity directly or
 * first shows a one-time TagPopupWindow whose dismissal opens it.
 */
package com.tellato.pop

import app.ads3.AdFormat
import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ui.binding.ProgressBinding
import app.ads2.AdTracker
import app.drama.PreferredDismissListener
import app.drama.TagPopupWindow
import app.ads.IntentExtras
import app.session.AnimationUpdateListener
import app.session.AttributionListener
import app.session.FetchGaidTask
import app.session.SplashAdGuard
import app.session.SplashAdTimer
import app.session.TokenValidator
import app.dispatch.DispatchLambda
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.ProgressBar
import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages
import com.tellato.pop.baseCommon.BaseOpenAdActivity
import com.tencent.mmkv.MMKV
import java.util.Locale
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 闪屏Activity，用于显示启动画面并加载广告
 */
class SplashActivity : BaseOpenAdActivity<ProgressBinding>() {

    // 传递给MainActivity的Intent参数
    val extraIntent = ArrayList<Pair<*, *>>()

    /**
     * Read by onKeyDown to block keys while the popup is showing; it stays null whenever
     * onSplashAdFinished does not create a popup.
     */
    var preferredPopup: TagPopupWindow? = null
    /**
     * True between onPause and onResume.
     */
    var isAppBackground: Boolean = false

    val splashGuard by viewModels<SplashAdGuard>()

    var timer: SplashAdTimer? = null
    private var progressAnimator: ValueAnimator? = null
    /**
     * Set in bindViews; onSplashAdFinished measures elapsed time from it unless timeDuration is
     * non-empty.
     */
    var startTime: Long = 0
    var timeDuration = ""

    override fun createBinding(): ProgressBinding {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // A missing progress bar throws right away with the resource name; the root cast also
        // requires the layout root to be a ConstraintLayout.
        val progressbar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pb)
        if (progressbar == null) {
            val missingId = view.resources.getResourceName(R.id.pb)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        return ProgressBinding(view as ConstraintLayout, progressbar)
    }

    override fun bindViews() {
        // 优先使用已保存的语言，否则根据系统语言设置
        val appLanguage = AdTracker.getRequestConfigStore()
            .decodeString("mv_app_language") ?: ""
        // A stored value matching none of the four codes leaves the language as it is, while a
        // missing or empty value uses the system-locale branch.
        if (appLanguage.isNotEmpty()) {
            when (appLanguage) {
                "zh_hans" -> MultiLanguages.setAppLanguage(
                    this,
                    LocaleContract.getSimplifiedChineseLocale()
                )

                "zh_hant" -> MultiLanguages.setAppLanguage(
                    this,
                    LocaleContract.getTraditionalChineseLocale()
                )

                "en" -> MultiLanguages.setAppLanguage(
                    this,
                    LocaleContract.getEnglishLocale()
                )

                "in" -> MultiLanguages.setAppLanguage(
                    this,
                    LocaleContract.getIndonesiaLocale()
                )
            }
        } else {
            val locale =
                Locale.getDefault()
            if (MultiLanguages.equalsLanguage(
                    locale,
                    LocaleContract.getSimplifiedChineseLocale()
                )
            ) {
                // A Chinese locale whose country matches the simplified Chinese locale gets
                // zh_hans; Chinese with any other country gets zh_hant.
                if (MultiLanguages.equalsCountry(
                        locale,
                        LocaleContract.getSimplifiedChineseLocale()
                    )
                ) {
                    AdTracker.setAppLanguage("zh_hans")
                    MultiLanguages.setAppLanguage(
                        this,
                        LocaleContract.getSimplifiedChineseLocale()
                    )
                } else {
                    AdTracker.setAppLanguage("zh_hant")
                    MultiLanguages.setAppLanguage(
                        this,
                        LocaleContract.getTraditionalChineseLocale()
                    )
                }
            } else if (MultiLanguages.equalsLanguage(
                    locale,
                    LocaleContract.getEnglishLocale()
                )
            ) {
                AdTracker.setAppLanguage("en")
                MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
            } else if (MultiLanguages.equalsLanguage(
                    locale,
                    LocaleContract.getIndonesiaLocale()
                )
            ) {
                AdTracker.setAppLanguage("in")
                MultiLanguages.setAppLanguage(this, LocaleContract.getIndonesiaLocale())
            } else {
                // Any other language falls back to English and saves "en", so later launches take
                // the stored branch above.
                AdTracker.setAppLanguage("en")
                MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale())
            }
        }
        // GlobalScope is not tied to this activity, so the task keeps running after the activity
        // finishes.
        GlobalScope.launch(
            Dispatchers.Default,
            block = { FetchGaidTask().execute() }
        )
        startTime = System.currentTimeMillis()
        // Cancels any earlier timer first, so a repeated bindViews call does not leave two timers
        // running.
        timer?.cancel()
        timer = SplashAdTimer(
            this
        ).apply { start() }
        // The task slot is shared and static, so an earlier task is cancelled before being
        // replaced; TokenValidator receives the launch coroutine as its scope before it is
        // invoked.
        AttributionListener.configTask?.let { it.cancel() }
        AttributionListener.configTask =
            AdTracker.launchOnDispatcher(Dispatchers.IO) { TokenValidator().also { it.scope = this }() }
    }

    override fun prepareViews() {
        progressAnimator = ValueAnimator.ofInt(0, 99).apply {
            // The stored value is in seconds, so the default of 10 gives 10000 ms for the bar to
            // go from 0 to 99.
            duration = MMKV.mmkvWithID("mv_video_info").decodeInt("sp_video_config_splashWaitAdTime", 10).times(1000L)
            addUpdateListener(AnimationUpdateListener(this@SplashActivity, 0))
        }
        progressAnimator?.start()
        DataEyeTracker.trackEvent(
            EventName.LOADING_PAGE,
            EventParam.SHOW to "loading_page"
        )

    }

    /**
     * Cancelling both stops further timer and animation callbacks into this activity after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
        progressAnimator?.cancel()
        progressAnimator = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 弹窗显示时屏蔽按键
        if (preferredPopup != null && preferredPopup?.isShowing == true) {
            // While the preference popup is showing, every key is reported as unhandled and
            // nothing else runs.
            return false
        }
        // 不允许返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Skipping super.onKeyDown keeps the default back handling from starting for this
            // press.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        isAppBackground = true
    }

    override fun onResume() {
        super.onResume()
        isAppBackground = false
    }

    /**
     * 开屏广告展示结束
     */
    fun onSplashAdFinished(isAdLoaded: Boolean) { // 为false时上报广告未就绪
        // During the protection period, and when the splash-ad flag is on (the default), a
        // first-splash flag is saved and a not-shown reason is reported.
        if (SplashAdGuard.isSplashProtected()) {
            // 新手保护期内未展示开屏广告
            if (MMKV.mmkvWithID("video_ad_config").decodeBool(
                    "mv_drama_splash_ad_show",
                    true
                )
            ) {
                MMKV.mmkvWithID("mv_common_config").encode("mv_has_log_first_splash_ad_show_event", true)
                AdTracker.trackSceneReach(
                    AdFormat.Splash,
                    "normal_start",
                    "not_show_new_protect"
                )
            }
        }
        // 开屏广告展示次数加一
        val showCount = MMKV.mmkvWithID("video_ad_config").decodeInt("mv_drama_splash_ad_has_show_count", 0) + 1
        // Read, add one, write back: a stored 3 becomes 4. A failed write is ignored and the old
        // count remains.
        try {
            MMKV.mmkvWithID("video_ad_config").encode("mv_drama_splash_ad_has_show_count", showCount)
        } catch (e: Exception) {
        }
        // The result holds whether a token exists, the user id (empty when none) and whether the
        // activity is already destroyed.
        val json = JSONObject()
        // Only whether a token is stored is reported; the token itself stays on the device.
        json.put("token", !MMKV.mmkvWithID("mv_request_config").decodeString("mv_token").isNullOrEmpty())
        json.put("userId", MMKV.mmkvWithID("mv_request_config").decodeString("mv_user_id") ?: "")
        json.put("activityIsDestroy", this.isDestroyed)
        DataEyeTracker.trackEvent(
            EventName.LOADING_PAGE_END,
            EventParam.RESULT to json.toString(),
            EventParam.TIME to (if (timeDuration.isNotEmpty()) {
                timeDuration
            } else {
                val endTime = System.currentTimeMillis()
                // Elapsed seconds to one decimal: 2400 ms gives "2.4". The default locale is used,
                // so the decimal separator can be a comma.
                String.format("%.1f", (endTime - startTime) / 1000f)
            })
        )
        timer?.cancel()
        progressAnimator?.cancel()
        // A false argument adds a not-ready report on top of the loading-end event.
        if (!isAdLoaded) {
            AdTracker.trackSceneReach(
                AdFormat.Splash,
                startType,
                "not_show_not_ready"
            )
        }

        // A destroyed activity goes straight to MainActivity, passing any collected extras; no
        // popup is attempted.
        if (this.isDestroyed) {
            val intent = Intent(this@SplashActivity, MainActivity::class.java)
            val extras = extraIntent.toTypedArray()
            if (extras.isNotEmpty()) {
                IntentExtras.putExtras(intent, *extras)
            }
            startActivity(intent)
            finish()
        } else {
            // The tag page flag defaults to on; when it is off, MainActivity opens without the
            // popup.
            if (!MMKV.mmkvWithID("mv_video_info").decodeBool(
                    "mv_tag_page_show",
                    true
                )
            ) {
                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                val extras = extraIntent.toTypedArray()
                if (extras.isNotEmpty()) {
                    IntentExtras.putExtras(intent, *extras)
                }
                startActivity(intent)
                finish()
                return
            } else {
                var popup: TagPopupWindow? = null
                // Every path through here opens MainActivity with the collected extras and
                // whether the first interstitial may show, and finishes.
                val popupFinishListener: (Boolean) -> Unit = {
                    DispatchLambda(this@SplashActivity, 9)(it)
                }
                // Once the preference popup has been shown on an earlier launch, the finish
                // listener runs at once with false.
                if (MMKV.mmkvWithID("mv_common_config").decodeBool(
                        "mv_user_has_show_preferred",
                        false
                    )
                ) {
                    popupFinishListener(false)
                } else {
                    // The flag is saved before the popup appears, so it is shown at most once even
                    // if this launch never dismisses it.
                    MMKV.mmkvWithID("mv_common_config").encode(
                        "mv_user_has_show_preferred",
                        true
                    )
                    val statusBarColor = Color.parseColor("#1b1b1b")
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the statusBarColor set next
                    // to take effect.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = statusBarColor
                    // The popup is placed at 0,0 over the root view; its dismiss listener receives
                    // both the popup and the finish listener.
                    popup = TagPopupWindow(this@SplashActivity).also {
                        it.setOnDismissListener(PreferredDismissListener(it, popupFinishListener))
                        it.showAtLocation(binding.root, Gravity.NO_GRAVITY, 0, 0)
                    }
                }
                // Stays null on the path where the listener ran directly, so onKeyDown does not
                // block keys.
                preferredPopup = popup
            }
        }
    }
}
