/*
 * Gathers stateless helpers for networking, views, typefaces and ads in a companion object, plus
 * two overridable instance methods that handle the VPN-binding permission. The network helpers
 * share NetConfig's global state: cancelCallsTagged prunes its running-call collection, and its
 * debug flag and tag gate logThrowable. The WebView helper works purely through reflection and
 * picks its class loader by API level. No helper keeps state of its own, so call order does not
 * matter.
 */
package app.support2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.VpnService
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R
import app.ads.AppContextProvider
import app.ads.RequestGroup
import app.ads2.AdTracker
import app.support.WebViewLoader
import com.applovin.mediation.MaxAd
import data.update.DataUpdater
import data.update.collectStep
import ads.model.AdInfo
import tags.RequestTags
import okhttp3.Call
import okhttp3.Request
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import com.drake.net.NetConfig
import permissions.PermissionIntents
import permissions.PermissionChecks
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

abstract class AppUtils {
    companion object {
        // Runs every collected step; the first failure is rethrown with later ones suppressed.
        @JvmStatic
        internal suspend fun runAllSuspending(list: List<Any?>, updater: DataUpdater) {
            // Steps run one at a time in list order, and a failing step does not stop the later
            // ones. For example, if steps 2 and 3 of three fail, step 2's error is thrown and step
            // 3's error is attached to it as suppressed.
            val arrayList = ArrayList<suspend () -> Unit>()
            updater.update(collectStep(list, arrayList))
            var firstError: Throwable? = null
            for (step in arrayList) {
                try {
                    step()
                } catch (error: Throwable) {
                    if (firstError == null) {
                        firstError = error
                    } else {
                        firstError.addSuppressed(error)
                    }
                }
            }
            if (firstError == null) {
                return
            }
            throw firstError
        }

        @JvmStatic
        fun cancelCallsTagged(element: CoroutineContext.Element?) {
            // A null element matches no group, so nothing is cancelled.
            if (element == null) {
                return
            }
            val iterator =
                NetConfig.runningCalls.iterator()
            while (iterator.hasNext()) {
                // Entries whose get() yields null hold no call any more, so they are removed
                // during the same pass.
                val call: Any? = iterator.next().get()
                if (call == null) {
                    iterator.remove()
                }
                call ?: continue
                // A call is cancelled and dropped only when its request's RequestGroup tag value
                // equals the element. Untagged requests give a null group and are skipped.
                val requestGroup =
                    (call as Call).request().tag(RequestGroup::class.java) as RequestGroup?
                if (element == requestGroup?.value) {
                    call.cancel()
                    iterator.remove()
                }
            }
        }

        @JvmStatic
        fun logThrowable(message: Throwable) {
            // Output goes to the debug log under NetConfig.tag only while NetConfig.debug is set.
            // Otherwise the call does nothing.
            if (NetConfig.debug) {
                val text: String
                if (message != null) {
                    text = message.stackTraceToString()
                } else {
                    val caller: StackTraceElement? =
                        Throwable().stackTrace.getOrNull(1)
                    val location: String = if (caller != null) {
                        " (" + caller.fileName + ":" + caller.lineNumber + ")"
                    } else {
                        ""
                    }
                    text = message.toString() + location;
                }
                Log.d(NetConfig.tag, text)
            }
        }

        // Loads the WebView provider's support-library glue and asks it for its factory.
        @SuppressLint("PrivateApi")
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        @JvmStatic
        fun getWebViewProviderFactory(): InvocationHandler? {
            // On API 28 and later the loader comes from WebViewLoader. Below that, WebView's
            // hidden static getFactory is invoked and the returned provider's own class loader is
            // used, so the glue class is resolved from the provider's loader.
            val webViewClassLoader: ClassLoader
            if (Build.VERSION.SDK_INT >= 28) {
                webViewClassLoader = WebViewLoader.getClassLoader()
            } else {
                try {
                    val declaredMethod = WebView::class.java.getDeclaredMethod("getFactory")
                    declaredMethod.isAccessible = true
                    val factory: Any? = declaredMethod.invoke(null as Any?)
                    webViewClassLoader = factory!!.javaClass.classLoader
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                }
            }
            // The glue class is loaded without running its static initializer (false). Its static
            // no-argument createWebViewProviderFactory is then invoked; a null result returns
            // null, and a non-handler result fails the cast.
            val providerFactory: Any? = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                webViewClassLoader
            ).getDeclaredMethod("createWebViewProviderFactory", *arrayOfNulls(0)).invoke(
                null as Any?,
                *arrayOfNulls(0)
            )
            return providerFactory as InvocationHandler?
        }

        @JvmStatic
        fun findViewRecursive(id: Int, view: View): View? {
            // Only descendants are searched: the given view itself is never checked, and a
            // non-group view yields null even when its id matches.
            if (view !is ViewGroup) {
                return null
            }
            val viewGroup: ViewGroup = view
            val childCount: Int = viewGroup.childCount
            for (index in 0..<childCount) {
                val found: View? = viewGroup.getChildAt(index).findViewById(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        @JvmStatic
        fun wrapIndex(index: Int, size: Int): Int {
            if (size == 0) {
                return 0
            }
            // Adding size once brings indexes from -size upward into 0 until size. For size 5, -1
            // gives 4 and 7 gives 2, but -6 gives -1.
            return (index + size) % size
        }

        @JvmStatic
        fun toAdInfo(maxAd: MaxAd): AdInfo {
            // Arguments are positional, so they must follow AdInfo's constructor order, ending
            // with revenue.
            return AdInfo(
                maxAd.getAdUnitId(),
                maxAd.getNetworkName(),
                maxAd.getNetworkPlacement(),
                maxAd.getPlacement(),
                maxAd.getRevenue()
            )
        }

        // SHA-1 hex digest of the request method followed by its URL.
        @JvmStatic
        fun computeRequestHash(request: Request): String {
            // The request's AppContextProvider tag goes to RequestTags.verify first; if that call
            // throws, no hash is produced.
            RequestTags.verify(request.tag(AppContextProvider::class.java))
            val sb = StringBuilder()
            // Method and URL are joined with no separator, so "GET" is followed directly by the
            // URL text. The digest is 40 lowercase hex characters.
            sb.append(request.method)
            sb.append(request.url)
            return sb.toString().encodeUtf8().sha1().hex()
        }

        @JvmStatic
        fun adjustTypefaceWeight(
            configuration: Configuration,
            typeface: Typeface?
        ): Typeface? {
            if (Build.VERSION.SDK_INT < 31) {
                return null
            }
            val fontWeightAdjustment: Int = configuration.fontWeightAdjustment
            // Int.MAX_VALUE marks an undefined adjustment and 0 means no adjustment. Either case,
            // or a null typeface, returns null instead of a new typeface.
            if (fontWeightAdjustment == Int.MAX_VALUE || fontWeightAdjustment == 0 || typeface == null) {
                return null
            }
            // The current weight plus the adjustment is passed to AdTracker.clampInt with bounds 1
            // and 1000, the platform's weight range; for example, weight 400 with adjustment 300
            // gives 700. Italic style is kept.
            return Typeface.create(
                typeface, AdTracker.clampInt(
                    configuration.fontWeightAdjustment + typeface.weight,
                    1,
                    1000
                ), typeface.isItalic
            )
        }

        // Alternates characters of both strings; the first may be at most one character longer.
        @JvmStatic
        fun interleaveStrings(first: String, second: String): String {
            // For example, "ace" and "bd" give "abcde". Any other length difference throws
            // IllegalArgumentException before anything is built.
            val lengthDiff: Int = first.length - second.length
            if (lengthDiff < 0 || lengthDiff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            for (i in 0..<first.length) {
                builder.append(first[i])
                if (second.length > i) {
                    builder.append(second[i])
                }
            }
            return builder.toString()
        }

        @Throws(IOException::class)
        @JvmStatic
        fun readStrictInt(source: BufferedSource): Int {
            try {
                // readDecimalLong takes an optional minus sign and digits. readUtf8LineStrict then
                // consumes the rest of the line and throws EOFException if no newline follows.
                // Only 0 to Int.MAX_VALUE with nothing before the newline passes: "42\n" gives 42,
                // while "42 \n" fails with the text "42 " in the message.
                val readDecimalLong: Long = source.readDecimalLong()
                val readUtf8LineStrict: String = source.readUtf8LineStrict(Long.MAX_VALUE)
                if (readDecimalLong < 0 || readDecimalLong > 2147483647L || readUtf8LineStrict.length > 0) {
                    throw IOException("expected an int but was \"" + readDecimalLong + readUtf8LineStrict + "\"")
                }
                return readDecimalLong.toInt()
            } catch (e: NumberFormatException) {
                throw IOException(e.message as String?)
            }
        }

        @JvmStatic
        fun setBackPressedDispatcherOwner(view: View, onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
            // Stores the owner under the androidx view-tree key, where back-press owner lookups
            // from this view or its descendants find it.
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
        }
    }

    /**
     * VpnService.prepare returns null once the user has consented, and otherwise an Intent that
     * asks for consent. That intent is returned only when PermissionChecks.canResolve accepts it.
     * Otherwise, and for every other permission, the fallback intent is returned.
     */
    open fun prepareVpnIntent(context: Activity, permission: String): Intent? {
        if (PermissionChecks.matches(permission, "android.permission.BIND_VPN_SERVICE")) {
            val intent: Intent? = VpnService.prepare(context)
            if (!PermissionChecks.canResolve(context, intent)) {
                return PermissionIntents.getFallbackIntent(context)
            }
            return intent
        }
        return PermissionIntents.getFallbackIntent(context)
    }

    /**
     * A null result from prepare means consent is already given. Any other permission is reported
     * as bindable without a check.
     */
    open fun canBindVpnService(context: ContextWrapper, permission: String): Boolean {
        if (PermissionChecks.matches(permission, "android.permission.BIND_VPN_SERVICE")) {
            return VpnService.prepare(context) == null
        }
        return true
    }
}
