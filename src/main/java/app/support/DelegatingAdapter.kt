/*
 * One class implements many unrelated callback and provider interfaces, and each instance plays a
 * single role. Each constructor, or a setter such as setAnalyticsReceiver or setIndicatorOptions,
 * stores the object that role works on in observer. Each method casts observer to the type its own
 * role needs, with no check, so calling a method from a different role throws a cast or null
 * error. The Bundle readers (getString, getInteger, getBoolean, getJsonArray, getLocalizedBody)
 * share one lookup rule: a missing "gcm.n." key falls back to its "gcm.notification." form. The
 * WebView boundary methods pass the delegate's results through AppHelper.createProxy before
 * returning them.
 */
package app.support

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.concurrent.ConcurrentHashMap

import adcache.AdCache
import adcontext.AdLoadContext
import adloading.AdLoadCallback
import adloading.AdRequestInfo
import analytics.EventReceiver
import app.ndk.sessions.SessionFileSet
import app.telemetry.ReportingHelper
import app.util.AppHelper
import breadcrumbs.BreadcrumbRegistry
import common.Holder
import core.FileBundle
import crashcore.BreadcrumbLogger
import crashcore.CrashController
import crashcore.FatalReportTask
import crashcore.LogTask
import crashmodel.ApplicationExitInfo
import crashmodel.ApplicationExitInfoValue
import crashreport.SessionFileProvider
import app.fonts.FontTypefaceFactory
import indicator.BaseIndicatorDrawer
import indicator.CircleIndicatorDrawer
import indicator.IndicatorDrawer
import indicator.RectIndicatorDrawer
import inject.InstanceProvider
import inject.ValueProvider
import jsonencoding.EncoderConfig
import jsonencoding.JsonEncoderContext
import kotlinx.coroutines.CancellableContinuation
import options.IndicatorOptions
import primaryads.PrimaryAd
import runtime.ContextFactory
import secondaryads.SecondaryAd
import settings.AppSettings
import webmessage.MessageData
import webmessage.MessageListener

import org.chromium.net.UploadDataProviders
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared implementation of several callbacks; [type] tells which role an instance plays
 * and [observer] holds the object that role works on.
 */
class DelegatingAdapter :
    WebMessageListenerBoundaryInterface,
    ProviderFactory,
    EventReceiver,
    BreadcrumbRegistry,
    SuccessContinuation<Any?, Void?>,
    ValueProvider,
    ViewBinding, IndicatorDrawer, SessionFileProvider, AccessibilityViewCommand, com.google.android.material.button.a_2, AdLoadCallback,
    UploadDataProviders.FileChannelProvider,
    OnCompleteListener<Any?> {
    /**
     * The object this instance's role works on. Its runtime type must match whichever methods get
     * called, because they cast it directly; a null value fails wherever a non-null cast is used.
     */
    var observer: Any? = null
    /**
     * Fixed at construction. Besides choosing the map or player-parameter setup in the
     * one-argument constructor, it is read only by onAdLoaded, where 20 selects the primary-ad
     * cast.
     */
    val type: Int

    /**
     * Leaves observer null until a setter such as setAnalyticsReceiver assigns it.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(observer: Any?, type: Int) {
        this.type = type
        this.observer = observer
    }

    /**
     * Type 19 gets an empty concurrent map. Any other value builds a JSON object of player
     * parameters.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            19 -> observer = ConcurrentHashMap<Any, Any>()
            else -> {
                // Default player parameters.
                val playerVars = JSONObject()
                // This assignment must come before the putInt calls, because putInt casts observer
                // to JSONObject.
                observer = playerVars
                putInt(0, "autoplay")
                putInt(0, "mute")
                putInt(0, "controls")
                putInt(1, "enablejsapi")
                putInt(0, "fs")
                try {
                    playerVars.put("origin", "https://www.youtube.com")
                } catch (e: JSONException) {
                    // Turns the checked JSON error into an unchecked one, so the constructor
                    // declares no exception.
                    throw RuntimeException("Illegal JSON value origin: https://www.youtube.com")
                }
                putInt(0, "rel")
                putInt(3, "iv_load_policy")
                putInt(0, "cc_load_policy")
            }
        }
    }

    /**
     * Type 9. setIndicatorOptions stores the drawer that draw later delegates to.
     */
    constructor(indicatorOptions: IndicatorOptions) {
        type = 9
        setIndicatorOptions(indicatorOptions)
    }

    /**
     * Only listView is kept; getRoot returns it as the binding root.
     */
    constructor(listView: LinearLayout, id: ImageView, name: RecyclerView, email: TextView, phone: TextView) {
        type = 8
        observer = listView
    }

    constructor(event: Bundle) {
        type = 16
        // Keeps a copy, so later changes to the caller's bundle do not alter what getString and
        // the other readers see.
        observer = Bundle(event)
    }

    constructor(match: MatchResult) {
        type = 18
        observer = match
    }

    constructor(text: EditText) {
        type = 13
        observer = Holder(text)
    }

    constructor(task: FatalReportTask, name: String) {
        type = 4
        // then() reads its controller from this task.
        observer = task
    }

    /**
     * The elvis throw turns a null observer into an uninitialized-property error instead of a
     * null-pointer error.
     */
    override fun draw(canvas: Canvas) {
        val mIDrawer: IndicatorDrawer = this.observer as BaseIndicatorDrawer?
            ?: throw UninitializedPropertyAccessException("lateinit property mIDrawer has not been initialized")
        mIDrawer.draw(canvas)
    }

    /**
     * This getter and the other session-file getters all expect observer to be a SessionFileSet.
     */
    override fun getDeviceFile(): File {
        return (this.observer as SessionFileSet).deviceFile
    }

    override fun getApplicationExitInfo(): ApplicationExitInfo? {
        // Returns null when the set has no bundle; otherwise the bundle's record is cast to
        // ApplicationExitInfoValue.
        val nativeCore: FileBundle? = (this.observer as SessionFileSet).bundle
        return if (nativeCore != null) nativeCore.record as ApplicationExitInfoValue else null
    }

    /**
     * The delegate's raw result is wrapped through AppHelper.createProxy with the boundary
     * interface class. getDropDataProvider, getStatics and getWebkitToCompatConverter follow the
     * same pattern.
     */
    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        val createProxy: Any? = AppHelper.createProxy(
            WebViewProviderBoundaryInterface::class.java,
            (this.observer as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        )
        return (createProxy as WebViewProviderBoundaryInterface)
    }

    /**
     * Replaces observer with the receiver, which recordAnalyticsEvent later reads. The debug
     * message is written only when level 3 (DEBUG) is loggable for the tag.
     */
    override fun setAnalyticsReceiver(receiver: BreadcrumbLogger) {
        this.observer = receiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun getMinidumpFile(): File {
        return (this.observer as SessionFileSet).bundle.file as File
    }

    override fun getMetadataFile(): File {
        return (this.observer as SessionFileSet).metadataFile
    }

    override fun getAppFile(): File {
        return (this.observer as SessionFileSet).appFile
    }

    /**
     * Builds a new ContextFactory on every call. The provider's instance must be a Context, or the
     * cast fails.
     */
    override fun get(): Any {
        val context: Context = (this.observer as InstanceProvider).instance as Context
        val analyticsConnectorFactory = ReportingHelper(10)
        val subscriberFactory = FontTypefaceFactory(10)
        return ContextFactory(context, analyticsConnectorFactory, subscriberFactory)
    }

    override fun getDropDataProvider(): DropDataContentProviderBoundaryInterface {
        val createProxy: Any? = AppHelper.createProxy(
            DropDataContentProviderBoundaryInterface::class.java,
            (this.observer as WebViewProviderFactoryBoundaryInterface).getDropDataProvider()
        )
        return (createProxy as DropDataContentProviderBoundaryInterface)
    }

    override fun getRoot(): View {
        return (this.observer as LinearLayout)
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val createProxy: Any? = AppHelper.createProxy(
            StaticsBoundaryInterface::class.java,
            (this.observer as WebViewProviderFactoryBoundaryInterface).getStatics()
        )
        return (createProxy as StaticsBoundaryInterface)
    }

    /**
     * Returns a fixed list and never consults observer, unlike supportedFeatures below, which asks
     * the delegate.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        val createProxy: Any? = AppHelper.createProxy(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (this.observer as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        )
        return (createProxy as WebkitToCompatConverterBoundaryInterface)
    }

    /**
     * Opens a new stream on every call, so whoever takes the channel owns closing it. A missing
     * file throws FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    override fun getChannel(): FileChannel {
        return FileInputStream(this.observer as File).channel
    }

    override fun getOsFile(): File {
        return (this.observer as SessionFileSet).osFile
    }

    override fun supportedFeatures(): Array<String> {
        return (this.observer as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Does nothing while no logger is registered. Otherwise it serializes the event, adds the
     * fixed prefix, stamps it with the time since the core started, and submits a LogTask to the
     * common worker. A serialization failure is logged and the event is dropped.
     */
    override fun recordAnalyticsEvent(value: Bundle, name: String) {
        val logger: BreadcrumbLogger? = this.observer as BreadcrumbLogger?
        if (logger != null) {
            try {
                val str: String = "\$A\$:" + toJsonEvent(value, name)
                val core = logger.core
                // Relative time: with a start time of 1000 and a current time of 4500, the
                // breadcrumb gets 3500.
                val timestamp: Long = System.currentTimeMillis() - core.startTime
                core.workers.common.submit(LogTask(core, timestamp, str, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun getSessionFile(): File {
        return (this.observer as SessionFileSet).sessionFile
    }

    /**
     * Observer must be a JSONObject. A rejected value is rethrown unchecked, with the key and
     * value in the message.
     */
    fun putInt(value: Int, key: String) {
        try {
            (this.observer as JSONObject).put(key, value)
        } catch (e: JSONException) {
            throw RuntimeException("Illegal JSON value $key: $value")
        }
    }

    /**
     * Encodes data with the encoders from the EncoderConfig held in observer. An IOException is
     * swallowed, so the result is whatever reached the writer, possibly an empty string.
     */
    fun toJson(data: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config: EncoderConfig = this.observer as EncoderConfig
            val encoder = JsonEncoderContext(
                stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues
            )
            encoder.add(data)
            encoder.close()
            encoder.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * True only for "1" or a case-insensitive "true"; a missing key or any other text gives false,
     * because parseBoolean(null) is false.
     */
    fun getBoolean(key: String): Boolean {
        val value: String? = getString(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Stores the loaded ad under the request's adId. Type 20 requires the context's ad to be a
     * PrimaryAd, and any other type requires a SecondaryAd.
     */
    override fun onAdLoaded() {
        when (this.type) {
            20 -> {
                val context = this.observer as AdLoadContext
                (context.cache as AdCache).loadedAds.put((context.request as AdRequestInfo).adId, context.ad as PrimaryAd)
            }
            else -> {
                val context = this.observer as AdLoadContext
                (context.cache as AdCache).loadedAds.put((context.request as AdRequestInfo).adId, context.ad as SecondaryAd)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(it: Task<Any?>) {
        val exception: Exception? = it.exception
        val continuation = this.observer as CancellableContinuation<Any?>
        if (exception == null) {
            if (it.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(it.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }

    /**
     * Converts the raw message handler into MessageData and forwards it, with a reply proxy, to
     * the MessageListener in observer.
     */
    override fun onPostMessage(
        webView: WebView,
        webMessageInfo: InvocationHandler,
        resolvedDestinationUrl: Uri,
        requestApproved: Boolean,
        userToken: InvocationHandler
    ) {
        val webMessageBoundaryInterface: WebMessageBoundaryInterface = AppHelper.createProxy(
            WebMessageBoundaryInterface::class.java, webMessageInfo
        ) as WebMessageBoundaryInterface
        val webMessagePorts: Array<InvocationHandler> = webMessageBoundaryInterface.ports
        // One slot per incoming port; the array is empty when the message carries no ports.
        val ports = arrayOfNulls<Holder>(webMessagePorts.size)
        for (i in webMessagePorts.indices) {
            val invocationHandler: InvocationHandler = webMessagePorts[i]
            val webMessagePort = Holder(2, false)
            webMessagePort.secondary = AppHelper.createProxy(
                WebMessagePortBoundaryInterface::class.java, invocationHandler
            ) as WebMessagePortBoundaryInterface
            ports[i] = webMessagePort
        }
        val webMessage: MessageData?
        if (FeatureRegistry.payloadFeature.isSupported()) {
            val webMessagePayloadBoundaryInterface: WebMessagePayloadBoundaryInterface =
                AppHelper.createProxy(
                    WebMessagePayloadBoundaryInterface::class.java,
                    webMessageBoundaryInterface.messagePayload
                ) as WebMessagePayloadBoundaryInterface
            webMessage = when (webMessagePayloadBoundaryInterface.type) {
                0 -> MessageData(webMessagePayloadBoundaryInterface.asString, ports)
                1 -> MessageData(webMessagePayloadBoundaryInterface.asArrayBuffer, ports)
                else -> null
            }
        } else {
            webMessage = MessageData(webMessageBoundaryInterface.data, ports)
        }
        if (webMessage != null) {
            val jsReplyProxyBoundaryInterface: JsReplyProxyBoundaryInterface =
                AppHelper.createProxy(
                    JsReplyProxyBoundaryInterface::class.java, userToken
                ) as JsReplyProxyBoundaryInterface
            val replyProxy: ReplyProxy =
                jsReplyProxyBoundaryInterface.getOrCreatePeer(ReplyProxyFactory(jsReplyProxyBoundaryInterface)) as ReplyProxy
            (this.observer as MessageListener).onPostMessage(webView, webMessage, resolvedDestinationUrl, requestApproved, replyProxy)
        }
    }

    /**
     * Returns null for a missing or empty value and for text that does not parse. For example, key
     * "gcm.n.ttl" holding "abc" logs "ttl(abc)" and returns null.
     */
    fun getInteger(str: String): Int? {
        val bundleString: String? = getString(str)
        if (!TextUtils.isEmpty(bundleString)) {
            try {
                return Integer.parseInt(bundleString)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of ${stripNotificationPrefix(str)}($bundleString) into an int"
                )
                return null
            }
        }
        return null
    }

    /**
     * When the behavior allows dismissal, the view is pushed one full width sideways, made
     * transparent, and the listener is notified; the return value reports whether this happened.
     * With width 300, direction 0 and a left-to-right layout, the offset is +300; direction 0 in a
     * right-to-left layout gives -300.
     */
    override fun perform(view: View, viewUtils: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior: SwipeDismissBehavior<*> = this.observer as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl: Boolean = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
            val direction: Int = behavior.swipeDirection
            // Move the view off the side it is dismissed towards.
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * Same missing, empty and malformed handling as getInteger, but the text is parsed as a JSON
     * array.
     */
    fun getJsonArray(str: String): JSONArray? {
        val bundleString: String? = getString(str)
        if (!TextUtils.isEmpty(bundleString)) {
            try {
                return JSONArray(bundleString)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key ${stripNotificationPrefix(str)}: $bundleString, falling back to default"
                )
                return null
            }
        }
        return null
    }

    /**
     * A direct value for the key wins. Otherwise the "_loc_key" entry names a string resource, and
     * the "_loc_args" array, if present, supplies its format arguments. A missing resource
     * (identifier 0) or a missing format argument returns null. For example, an empty "gcm.n.body"
     * with "gcm.n.body_loc_key" = "greeting" and args ["Ann"] gives getString(greetingId, "Ann").
     */
    fun getLocalizedBody(
        resources: Resources,
        packageName: String,
        value: String
    ): String? {
        val bundleString: String? = getString(value)
        if (!TextUtils.isEmpty(bundleString)) {
            return bundleString
        }
        val bundleString2: String? = getString(value + "_loc_key")
        var localized: String? = null
        if (!TextUtils.isEmpty(bundleString2)) {
            val identifier: Int = resources.getIdentifier(bundleString2, "string", packageName)
            if (identifier == 0) {
                Log.w(
                    "NotificationParams",
                    "${stripNotificationPrefix(value + "_loc_key")} resource not found: $value Default value will be used."
                )
            } else {
                val jSONArray: JSONArray? = getJsonArray(value + "_loc_args")
                val array: Array<String?>?
                if (jSONArray == null) {
                    array = null
                } else {
                    val length: Int = jSONArray.length()
                    array = arrayOfNulls(length)
                    for (i in 0 until length) {
                        // optString gives each element's string form, so numbers in the array
                        // become text arguments.
                        array[i] = jSONArray.optString(i)
                    }
                }
                if (array == null) {
                    localized = resources.getString(identifier)
                } else {
                    try {
                        localized = resources.getString(identifier, *array)
                    } catch (e: MissingFormatArgumentException) {
                        Log.w(
                            "NotificationParams",
                            "Missing format argument for ${stripNotificationPrefix(value)}: ${Arrays.toString(array)} Default value will be used.",
                            e
                        )
                    }
                }
            }
        }
        return localized
    }

    /**
     * Tries the exact key first. Only when it is absent and starts with "gcm.n." is the
     * "gcm.notification." form tried; "gcm.n.title", for example, falls back to
     * "gcm.notification.title". If neither key is present the result is null.
     */
    fun getString(str: String): String? {
        val bundle: Bundle = this.observer as Bundle
        var key: String = str
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val notificationKey: String = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(notificationKey)) {
                key = notificationKey
            }
        }
        return bundle.getString(key)
    }

    /**
     * Does nothing when observer is null; otherwise asks the input method manager to hide the
     * keyboard for the view's window.
     */
    fun hideKeyboard() {
        val currentFocus: View? = this.observer as View?
        if (currentFocus != null) {
            (currentFocus.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    /**
     * Null settings give an already-completed task, so the chain continues without sending
     * anything. Otherwise the task logs the app-exception event and sends reports on the
     * background executor; whenAll completes when both tasks do.
     */
    override fun then(data: Any?): Task<Void?> {
        val task: Task<Void?>
        if ((data as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            task = Tasks.forResult(null)
        } else {
            val tasks = arrayOfNulls<Task<*>>(2)
            val fatalReportTask: FatalReportTask = this.observer as FatalReportTask
            tasks[0] = CrashController.logAppExceptionEvent(fatalReportTask.controller)
            val controller: CrashController = fatalReportTask.controller
            tasks[1] = controller.reportingCoordinator.sendReports(controller.backgroundWorker.executor, null)
            task = Tasks.whenAll(*tasks)
        }
        return task
    }

    fun setIndicatorOptions(indicatorOptions: IndicatorOptions) {
        val style: Int = indicatorOptions.indicatorStyle
        // Style 2 and style 4 both give a rectangle drawer, with 0 and 1 as the second argument;
        // every other style gives a circle drawer. Each call replaces observer, so draw always
        // uses the latest options.
        this.observer = when (style) {
            2 -> {
                RectIndicatorDrawer(indicatorOptions, 0)
            }
            4 -> {
                RectIndicatorDrawer(indicatorOptions, 1)
            }
            else -> {
                CircleIndicatorDrawer(indicatorOptions)
            }
        }
    }

    /** Returns a copy of the bundle that keeps only the "google.c.a." keys and "from". */
    fun stripNonGoogleKeys(): Bundle {
        val bundle: Bundle = this.observer as Bundle
        val strippedBundle = Bundle(bundle)
        // Loops over the original bundle's keys while removing from the copy, so the key set being
        // iterated is never modified.
        for (next: String in bundle.keySet()) {
            if (!next.startsWith("google.c.a.") && next != "from") {
                strippedBundle.remove(next)
            }
        }
        return strippedBundle
    }

    companion object {
        @JvmStatic
        fun isNotificationFlagSet(data: Bundle): Boolean {
            return "1" == data.getString("gcm.n.e") || "1" == data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonEvent(name: Bundle, event: String): String {
            val jSONObject = JSONObject()
            val jSONObject2 = JSONObject()
            for (str: String in name.keySet()) {
                jSONObject2.put(str, name.get(str))
            }
            jSONObject.put("name", event)
            jSONObject.put("parameters", jSONObject2)
            return jSONObject.toString()
        }

        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            // Removes the six-character "gcm.n." prefix, so "gcm.n.title" becomes "title". Keys in
            // the "gcm.notification." form are returned unchanged.
            return if (key.startsWith("gcm.n.")) {
                key.substring(6)
            } else {
                key
            }
        }
    }
}
