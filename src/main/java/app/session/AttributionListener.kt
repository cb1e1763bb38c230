/*
 * Listens for AppsFlyer conversion callbacks and for notification permission results. Both
 * permission callbacks send a NOTIFICATION_PERMISSIONS event, with "open" or "close" as the
 * result. The companion holds process-wide state. skipSplashAd is read by SplashAdTimer on each
 * tick, and launchConfigFetch starts the LoadDynamicConfig to AdConfigSync pipeline.
 */
package app.session

import app.ads2.AdTracker
import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import com.appsflyer.AppsFlyerConversionListener
import permission.PermissionCallback
import kotlinx.coroutines.Dispatchers
import lifecycle.scope.LifecycleCoroutineScope

/**
 * AppsFlyer 归因监听，同时处理通知权限结果回调。
 */
class AttributionListener : PermissionCallback, AppsFlyerConversionListener {

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {}
    override fun onConversionDataFail(error: String?) {}
    override fun onAttributionFailure(error: String?) {}

    /**
     * 在 [Dispatchers.IO] 上拉取动态广告配置，出错时交给 [DiscardErrorBlock.DISCARD_CONFIG_ERROR]。
     */
    companion object {
        /** 为 true 时，启动页不等开屏广告即结束。 */
        var skipSplashAd = false
        var configTask: LifecycleCoroutineScope? = null
        /**
         * The fetch runs on Dispatchers.IO, which it needs because FetchDynamicConfig makes a
         * blocking OkHttp call.
         */
        fun launchConfigFetch() {
            AdTracker.launchOnDispatcher(Dispatchers.IO) { LoadDynamicConfig(this).load() }.apply {
                catchBlock = DiscardErrorBlock.DISCARD_CONFIG_ERROR
            }
        }
    }
    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        try {
            conversionData?.let {
                val af = conversionData["af_status"] as String
                val media = conversionData["media_source"] as String
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 通知权限结果埋点
     */
    override fun onNotificationPermissionResult(
        item: ArrayList<String>,
        isAllowed: Boolean
    ) {
        // Only isAllowed picks the value, so a refusal here logs the same "close" as
        // onNotificationPermissionDenied.
        DataEyeTracker.trackEvent(
            name = EventName.NOTIFICATION_PERMISSIONS,
            EventParam.RESULT to if (isAllowed) "open" else "close"
        )
    }

    /**
     * A denial always reports "close", whatever permissions are in item.
     */
    override fun onNotificationPermissionDenied(item: ArrayList<String>) {
        DataEyeTracker.trackEvent(
            name = EventName.NOTIFICATION_PERMISSIONS,
            EventParam.RESULT to "close"
        )
    }
}
