/*
 * Base activity that loads an AppLovin MAX app-open ad as soon as it is created and reports what
 * happens to it. The final onCreate builds the subclass binding, runs prepareViews and then
 * bindViews, and then creates the MaxAppOpenAd with this activity as both its ad listener and its
 * revenue listener. onAdDisplayed, onAdLoadFailed and onAdHidden each invoke their optional
 * SplashCallback, which the subclass sets. Display and failure events are also sent to AdTracker
 * under the Splash format.
 */
package com.tellato.pop.baseCommon

import app.ads2.AdTracker
import app.ads3.AdFormat
import app.session.SplashCallback

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import ads.model.AdInfo

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.hjq.language.MultiLanguages

abstract class BaseOpenAdActivity<VB : ViewBinding> : AppCompatActivity(), MaxAdListener,
    MaxAdRevenueListener {
    // 请求应用通用开屏
    var appOpenAd: MaxAppOpenAd? = null
    lateinit var binding: VB
    var displayCallback: SplashCallback? = null
    var loadFailCallback: SplashCallback? = null
    var hiddenCallback: SplashCallback? = null

    /**
     * 开屏属性字段
     */
    val startType = "normal_start"

    /**
     * max 事件
     */
    final override fun onAdClicked(ad: MaxAd) {
    }

    /**
     * A failed display earns nothing, so the AdInfo carries 0.0 revenue, while the network fields
     * still come from the MaxAd that failed.
     */
    final override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AdTracker.trackShowFail(
            AdInfo(
                "YOUR_MAX_AD_UNIT_ID",
                ad.networkName,
                ad.networkPlacement,
                ad.placement,
                0.0,
            ),
            AdFormat.Splash,
            error.code,
            error.message,
            "YOUR_MAX_AD_UNIT_ID",
            "max"
        )
    }

    /**
     * The subclass display callback runs before tracking. The impression is then recorded with the
     * ad's own revenue and with startType.
     */
    final override fun onAdDisplayed(ad: MaxAd) {
        displayCallback?.invoke()
        AdTracker.trackAdImpression(
            AdInfo(
                "YOUR_MAX_AD_UNIT_ID",
                ad.networkName,
                ad.networkPlacement,
                ad.placement,
                ad.revenue,
            ),
            false,
            null,
            AdFormat.Splash,
            startType,
            "max"
        )
    }

    final override fun onAdHidden(ad: MaxAd) {
        hiddenCallback?.invoke()
    }

    /**
     * Only the ad unit id is available here, not a MaxAd, so the load failure is tracked without
     * any network or placement details.
     */
    final override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        loadFailCallback?.invoke()
        AdTracker.trackLoadFail(
            "YOUR_MAX_AD_UNIT_ID",
            AdFormat.Splash,
            error.code,
            error.message,
            startType,
            "max"
        )
    }

    final override fun onAdLoaded(ad: MaxAd) {
    }

    final override fun onAdRevenuePaid(ad: MaxAd) {
    }

    /**
     * The base context is wrapped here so that resources resolve in the language held by
     * MultiLanguages.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()  // 由子类创建 ViewBinding
        setContentView(binding.root)

        prepareViews()
        bindViews()

        // Both listeners are attached before loadAd, so no load or revenue callback can arrive
        // unheard.
        appOpenAd = MaxAppOpenAd("YOUR_MAX_AD_UNIT_ID", this)
        appOpenAd?.setListener(this)
        appOpenAd?.setRevenueListener(this)
        appOpenAd?.loadAd()
    }


    /**
     * 获取子类的 ViewBinding 对象
     */
    abstract fun createBinding(): VB

    /** 初始化视图和数据（需在子类中实现） */
    abstract fun prepareViews()

    /** 设置监听器 */
    abstract fun bindViews()

    /**
     * The ad is released before the activity itself is torn down.
     */
    override fun onDestroy() {
        appOpenAd?.destroy()
        super.onDestroy()
    }

}
