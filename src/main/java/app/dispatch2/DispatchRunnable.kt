/*
 * Packs a deferred call into one Runnable. A constructor stores a target, two arguments and an
 * integer code. Later, run branches on that code, casts the three stored values to the types that
 * branch expects and forwards them to one helper. Nothing is checked until run executes, so a
 * wrong pairing of code and values fails only then, on whatever thread runs it. Most branches only
 * forward to advertising, attribution or messaging library helpers; a few do the work inline, such
 * as setting a crash-report custom key, starting an emoji font load or calling JavaScript in a
 * WebView.
 */
package app.dispatch2

import app.ads.FontConfigFactory
import app.ads.FontLoadCallback
import app.common.NetworkCall
import app.emoji.FontRequestConfig
import app.emoji.LoadCallback
import app.fonts.FontLoader
import app.prefetch.KeysMap
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1bSDK
import com.appsflyer.internal.AFi1cSDK
import com.appsflyer.internal.AFi1lSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.ironsource.ck
import com.ironsource.j4
import com.ironsource.jf
import com.ironsource.lk
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mi
import com.ironsource.nk
import com.ironsource.pi
import com.ironsource.q5_2
import com.ironsource.w4_2
import com.ironsource.w6
import com.ironsource.wl
import android.webkit.WebView as WebViewYouTubePlayer
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ThreadPoolExecutor
import util.collections.CollectionUtils

// Runs one of several deferred calls; taskType selects the call, the other fields hold its arguments.
class DispatchRunnable : Runnable {


    /**
     * The three payload slots have no fixed type; the branch for taskType alone decides what
     * target, firstArg and secondArg mean. A value of the wrong type makes run throw when it
     * casts. Branches that cast to non-null types also reject null: code 0's target, code 1's
     * WebView, all three slots of code 2 and code 8's service and task source.
     */
    @JvmField
    val target: Any?
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val taskType: Int

    /**
     * General form: the values fill target, firstArg and secondArg in the order given, and the
     * code comes last.
     */
    constructor(
        obj: Any?,
        arg1: Any?,
        arg2: Any?,
        taskType: Int
    ) {
        this.taskType = taskType
        this.target = obj
        this.firstArg = arg1
        this.secondArg = arg2
    }

    /**
     * Same slots, but the code is the third parameter: key goes to firstArg and value to
     * secondArg, which is how code 0 reads a custom key and its value.
     */
    constructor(
        obj: Any?,
        key: String?,
        taskType: Int,
        value: Any?
    ) {
        this.taskType = taskType
        this.target = obj
        this.secondArg = value
        this.firstArg = key
    }

    /**
     * Fixes the code at 29, which has no branch of its own in run and so reaches the else branch.
     * That branch reads the job id, callback and function from the slots set here.
     */
    constructor(
        jobId: String?,
        baseCallback: com.vungle.ads.internal.util.s_2?,
        onSuccess: Function1<*, *>?
    ) {
        this.taskType = 29
        this.firstArg = jobId
        this.target = baseCallback
        this.secondArg = onSuccess
    }


    override fun run() {
        when (taskType) {
            0 -> {
                val key = firstArg as String?
                val value = secondArg as String?
                val core = (target as ReportingClient).controller
                // Custom keys are written through the controller's metadata map; a rejected key or
                // value raises IllegalArgumentException, which the catch below handles according
                // to build type.
                try {
                    (core.metadata.customKeys as KeysMap).set(key, value)
                } catch (e: IllegalArgumentException) {
                    val context = core.context
                    // Debuggable apps rethrow, so a bad key stops execution while developing.
                    // Other builds log under the crash-reporting tag and drop the entry. A null
                    // context also takes the logging path.
                    if (context != null && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                        throw e
                    } else {
                        Log.e(
                            "FirebaseCrashlytics",
                            "Attempting to set custom attribute with null key, ignoring.",
                            null
                        )
                    }
                }
            }

            1 -> {
                // The call text is javascript:, then key, then the list elements joined with a
                // comma separator inside parentheses. Key must therefore name a function the
                // loaded page can call.
                val webView = target as WebViewYouTubePlayer
                val key = firstArg as String?
                val value = secondArg as ArrayList<*>?
                webView.loadUrl("javascript:$key(" + CollectionUtils.join(value, ",", null, null, null, 62) + ")")
            }

            2 -> {
                val config = target as FontLoader
                val listener = firstArg as FontLoadCallback
                val executor = secondArg as ThreadPoolExecutor
                try {
                    // A null factory result means no font provider exists on the device. Throwing
                    // here sends that case into the same catch as any other load failure.
                    val s = FontConfigFactory.create(config.context as Context?)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontRequestEmojiCompatConfig = s.loader as FontRequestConfig
                    // The executor is set while holding the config's own lock, so code that reads
                    // it under the same lock sees a consistent value.
                    synchronized(fontRequestEmojiCompatConfig.lock) {
                        fontRequestEmojiCompatConfig.executor = executor
                    }
                    // On success the executor is passed on with the callback and is not shut down
                    // here; only the failure path below shuts it down.
                    s.loader.load(LoadCallback(listener, executor))
                } catch (t: Throwable) {
                    // Any Throwable, including the missing-provider case, is reported to the
                    // listener before the executor is shut down.
                    listener.onFailed(t)
                    executor.shutdown()
                }
            }

            3 -> {
                val adObjectJSONString = firstArg as String?
                val scriptUrl = secondArg as String?
                com.applovin.impl.adview.a_2.n(
                    target as com.applovin.impl.adview.a_2?,
                    adObjectJSONString,
                    scriptUrl
                )
            }

            4 -> {
                val request = firstArg as com.applovin.impl.sdk.network.d_2?
                val listener = secondArg as AppLovinPostbackListener?
                com.applovin.impl.sdk.network.b_2.f(target as com.applovin.impl.sdk.network.b_2?, request, listener)
            }

            5 -> {
                val baseContext = firstArg as Context?
                val intent = secondArg as Intent?
                AppsFlyerInternals.a(target as AFb1rSDK?, baseContext, intent)
            }

            6 -> {
                // The slots are read in reverse order here: secondArg is the Throwable and
                // firstArg the message.
                val e = secondArg as Throwable?
                val message = firstArg as String?
                AppsFlyerInternals.d(target as AFd1bSDK?, e, message)
            }

            7 -> {
                val task = firstArg as AFi1lSDK?
                val action = secondArg as Runnable?
                AFi1cSDK.a(target as AFi1cSDK?, task, action)
            }

            8 -> {
                val intent = firstArg as Intent?
                val taskCompletionSource = secondArg as TaskCompletionSource<Any?>
                val service = target as com.google.firebase.messaging.g
                try {
                    // The finally step completes the task with null whether handleIntent returns
                    // or throws, so anything waiting on the task is released. An exception still
                    // leaves run after that.
                    service.handleIntent(intent)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }

            9 -> {
                val levelPlayAdError = firstArg as LevelPlayAdError?
                val levelPlayAdInfo = secondArg as LevelPlayAdInfo?
                ck.r(target as ck?, levelPlayAdError, levelPlayAdInfo)
            }

            10 -> {
                // The activity comes from secondArg and the instance id from firstArg, the reverse
                // of code 13.
                val activity = secondArg as Activity?
                val instanceId = firstArg as String?
                ck.b(target as ck?, activity, instanceId)
            }

            11 -> {
                val mDemandSourceName = firstArg as String?
                val interstitialAdListener = secondArg as j4.d_2?
                j4.c.c(target as j4?, mDemandSourceName, interstitialAdListener)
            }

            // Here target holds the error, not the ad unit; the ad unit comes from firstArg.
            12 -> {
                val adUnit = firstArg as lk?
                val levelPlayAdInfo = secondArg as LevelPlayAdInfo?
                lk.q(target as IronSourceError?, adUnit, levelPlayAdInfo)
            }

            13 -> {
                val instanceId = firstArg as String?
                val activity = secondArg as Activity?
                lk.i(target as lk?, instanceId, activity)
            }

            14 -> {
                // Target is read as the Context, with the init request and its listener in the two
                // argument slots.
                val initRequest: LevelPlayInitRequest? = firstArg as LevelPlayInitRequest?
                val levelPlayInitListener: LevelPlayInitListener? = secondArg as LevelPlayInitListener?
                nk.d(target as Context?, initRequest, levelPlayInitListener)
            }

            // Target holds the init request here and firstArg the Context, the reverse of code
            // 14's layout.
            15 -> {
                val context = firstArg as Context?
                val listener = secondArg as InitListener?
                pi.c(target as InitRequest?, context, listener)
            }

            16 -> {
                val banner = firstArg as View?
                val layoutParams = secondArg as FrameLayout.LayoutParams?
                q5_2.G(target as q5_2?, banner, layoutParams)
            }

            17 -> {
                // The listener comes from firstArg and is cast inline; the impression data comes
                // from secondArg.
                val impressionData = secondArg as ImpressionData?
                w4_2.b(target as w4_2?, firstArg as ImpressionDataListener?, impressionData)
            }

            18 -> {
                val mediaView = firstArg as mi?
                val adData = secondArg as jf?
                w6.b(target as w6?, mediaView, adData)
            }

            19 -> {
                val adapterNativeAdData = firstArg as AdapterNativeAdData?
                val viewBinder = secondArg as AdapterNativeAdViewBinder?
                wl.Q(
                    target as wl?,
                    adapterNativeAdData,
                    viewBinder
                )
            }

            20 -> {
                // As in code 21 below, the error object is read from secondArg and the text from
                // firstArg.
                val loadError = secondArg as UnityAds.UnityAdsLoadError?
                val placementId = firstArg as String?
                LoadOperationState.b(target as LoadOperationState?, loadError, placementId)
            }

            21 -> {
                val initError = secondArg as UnityAds.UnityAdsInitializationError?
                val message = firstArg as String?
                SdkProperties.a(target as IUnityAdsInitializationListener?, initError, message)
            }

            22 -> {
                // The script text and result callback are passed unchanged to the helper together
                // with the WebView from target.
                val js = firstArg as String?
                val resultCallback = secondArg as ValueCallback<String>?
                com.unity3d.services.core.webview.WebView.a(
                    target as com.unity3d.services.core.webview.WebView?,
                    js,
                    resultCallback
                )
            }

            23 -> {
                com.vungle.ads.internal.downloader.l_2.a(
                    target as com.vungle.ads.internal.downloader.l_2?,
                    firstArg as com.vungle.ads.internal.downloader.n_2?,
                    secondArg as com.vungle.ads.internal.downloader.i_2?
                )
            }

            24 -> {
                // Codes 24 and 25 call two helpers on the same class with the same target type.
                // Code 24 carries a Throwable with its network call; code 25 carries the network
                // call with a second network-package object.
                com.vungle.ads.internal.load.j_2.a(
                    target as com.vungle.ads.internal.load.k_2?,
                    firstArg as Throwable?,
                    secondArg as NetworkCall?
                )
            }

            25 -> {
                com.vungle.ads.internal.load.j_2.b(
                    target as com.vungle.ads.internal.load.k_2?,
                    firstArg as NetworkCall?,
                    secondArg as com.vungle.ads.internal.network.j_2?
                )
            }

            // All three slots, target included, hold File objects for this call.
            26 -> {
                com.vungle.ads.internal.load.m_2.b(target as File?, firstArg as File?, secondArg as File?)
            }

            27 -> {
                // Unlike code 23, target here is a downloader-package object of a different type,
                // and secondArg is a File.
                com.vungle.ads.internal.load.m_2.a(
                    target as com.vungle.ads.internal.downloader.d_2?,
                    firstArg as com.vungle.ads.internal.downloader.n_2?,
                    secondArg as File?
                )
            }

            28 -> {
                com.vungle.ads.internal.network.l_2.b(
                    target as com.vungle.ads.internal.network.l_2?,
                    firstArg as String?,
                    secondArg as String?
                )
            }

            else -> {
                // Reached by code 29 and by any code with no branch above, such as a negative
                // value. Its slot reading matches the third constructor: job id from firstArg,
                // callback from target, function from secondArg.
                com.vungle.ads.internal.util.s_2.a(
                    firstArg as String?,
                    target as com.vungle.ads.internal.util.s_2?,
                    secondArg as Function1<Any?, Unit>?
                )
            }
        }
    }
}
