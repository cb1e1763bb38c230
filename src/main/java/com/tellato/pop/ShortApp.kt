/*
 * Brings up shared services in Application.onCreate, before any activity starts: the singleton
 * reference and MMKV come first, then the ad request store, network host, lifecycle observers, the
 * ad registry with its native fallback layout, analytics and attribution. Later steps may rely on
 * earlier ones, so keep this order when adding a service.
 */
package com.tellato.pop

import ads.registry.AdRegistry
import ads.unit.NativeAdConfig
import ads.unit.PlacementRegistry
import analytics.DataEyeTracker
import android.app.Application
import app.activitytrack.ActivityTracker2
import app.ads2.AdTracker
import app.session.AttributionListener
import app.session.HttpClientInitializer
import cn.dataeye.android.DataEyeAnalyticsSDK
import com.appsflyer.AppsFlyerLib
import com.drake.net.NetConfig
import com.hjq.language.MultiLanguages
import com.tencent.mmkv.MMKV

/**
 * The application: starts storage, language, network, activity tracking, ads, analytics and
 * attribution before the first activity.
 */
class ShortApp : Application() {

    companion object {
        /** The backend's base URL; the system property "pop.host" points it elsewhere. */
        const val DEFAULT_HOST = "https://api.example.com/"

        /**
         * Assigned first thing in onCreate, so reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ShortApp
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Started before the version name is written to the request config store below.
        MMKV.initialize(this)
        MultiLanguages.init(this)
        // A null versionName is stored as an empty string, so this key is always written.
        AdTracker.getRequestConfigStore().encode(
            "mv_app_version_name",
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        )
        NetConfig.initialize(System.getProperty("pop.host") ?: DEFAULT_HOST, this, HttpClientInitializer)
        registerActivityLifecycleCallbacks(ActivityTracker2.lifecycleCallbacks)
        registerActivityLifecycleCallbacks(AdRegistry.lifecycleTracker)
        DataEyeTracker.sdk = DataEyeAnalyticsSDK()
        AdRegistry.context = this
        // RewardShowListener sends its display, click and error reports to this listener. While
        // the listener is null, those reports are skipped.
        AdRegistry.listener = app.ads3.AdTracker
        PlacementRegistry.fallback = NativeAdConfig(
            R.layout.layout_auto_video_native_max,
            R.id.view_id_icon,
            R.id.view_id_title,
            R.id.view_id_content,
            R.id.view_id_media,
            R.id.view_id_action,
            R.id.view_id_advertise,
            R.id.view_id_options
        )
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", AttributionListener(), this)
    }
}
