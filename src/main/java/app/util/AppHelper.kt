/*
 * Shared static helpers. Follow, like and play URL lists and per-URL video info are kept as JSON
 * in one MMKV store. It also provides device id lookup, an installed-apps permission check that
 * handles both runtime-permission and app-ops schemes, reflective proxy creation, JSON builder and
 * theme-attribute helpers, main-thread posting, request type tagging and hash smearing. The list
 * getters decode with Gson and fall back to empty on missing or unparseable data, and the update
 * methods read, change and rewrite the whole list. The permission check first asks
 * isPermissionRuntimeGranted to choose its path.
 */
package app.util

import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import appcore.AppGlobals
import app.ads.AppContextProvider
import app.ads.RequestKType
import com.tellato.pop.http.data.VideoInfo
import com.tellato.pop.storage.FollowUrlListTypeToken
import com.tellato.pop.storage.LikeUrlListTypeToken
import com.tellato.pop.storage.PlayUrlListTypeToken
import com.tencent.mmkv.MMKV
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.serialization.json.JsonObjectBuilder
import com.google.gson.Gson
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlin.reflect.KType
import listener.LoadListener
import listutil.dedupe
import ads.model.LoadCallback
import ads.model.LoadOptions
import okhttp3.Request
import util.CommonUtils

abstract class AppHelper {

    abstract fun onPrepare(application: Context, options: LoadOptions, listener: LoadListener, callback: LoadCallback)

    abstract fun onSetup(application: Context, from: String, options: LoadOptions, listener: LoadListener, callback: LoadCallback)

    companion object {

        var cachedTime=0L

        // Looked up by ID on every access rather than held in a field.
        val videoInfoStore: MMKV
            get() = MMKV.mmkvWithID("mv_video_info")
        fun getFollowUrlList(): List<String> {
            // A missing key and a stored empty string both return an empty list without calling
            // Gson.
            val cache = videoInfoStore.decodeString("follow_url_list").orEmpty()
            return if (cache.isEmpty()) {
                emptyList()
            } else {
                try {
                    Gson().fromJson(cache, FollowUrlListTypeToken().type)
                } catch (ex: Exception) {
                    emptyList()
                }
            }
        }
        fun updateFollowUrl(actionFlag:Int,videoUrl:String){
            val followUrlList=getFollowUrlList().toMutableList()
            // Flag 1 inserts the URL at index 0 before dedupe runs on the list. Any other flag
            // removes the first matching entry, and a URL that is not present leaves the list
            // unchanged.
            if (actionFlag==1){
                followUrlList.add(0,videoUrl)
                followUrlList.dedupe()
            }else{
                followUrlList.remove(videoUrl)
            }
            // The whole list is written back as JSON under the key that getFollowUrlList reads.
            videoInfoStore.encode("follow_url_list", Gson().toJson(followUrlList))
        }

        fun getPlayUrlList(): List<String> {
            val cache = videoInfoStore.decodeString("play_url_list").orEmpty()
            return if (cache.isEmpty()) {
                emptyList()
            } else {
                try {
                    Gson().fromJson(cache, PlayUrlListTypeToken().type)
                } catch (ex: Exception) {
                    emptyList<String>()
                }
            }
        }


        fun getVideoInfo(videoUrl: String): VideoInfo? {
            // Video info is keyed by the URL itself, in the same store as the list keys.
            val videoInfoCache = videoInfoStore.decodeString(videoUrl).orEmpty()
            return if (videoInfoCache.isEmpty()) {
                null
            } else {
                try {
                    Gson().fromJson(videoInfoCache, VideoInfo::class.java)
                } catch (ex: Exception) {
                    // Unparseable JSON yields null rather than throwing.
                    null
                }
            }
        }
        fun getLikeUrlList(): List<String> {
            val cache = videoInfoStore.decodeString("like_url_list").orEmpty()
            return if (cache.isEmpty()) {
                emptyList()
            } else {
                try {
                    Gson().fromJson(cache, LikeUrlListTypeToken().type)
                } catch (ex: Exception) {
                    emptyList()
                }
            }
        }
        // Same read-modify-write as updateFollowUrl, applied to like_url_list.
        fun updateLikeUrl(actionFlag:Int,videoUrl:String){
            val likeUrlList=getLikeUrlList().toMutableList()
            if (actionFlag==1){
                likeUrlList.add(0,videoUrl)
                likeUrlList.dedupe()
            }else{
                likeUrlList.remove(videoUrl)
            }
            videoInfoStore.encode("like_url_list", Gson().toJson(likeUrlList))
        }

        fun updateVideoInfo(videoUrl: String,videoInfo:String){
            // The string is stored as given; getVideoInfo later parses it as VideoInfo JSON.
            videoInfoStore.encode(videoUrl,videoInfo)
        }
        fun getDeviceId(): String {
            val cr = AppContextProvider.appContext.contentResolver
            var androidId: String? = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID)
            // When ANDROID_ID is null or empty, a random UUID string is returned instead.
            if (androidId.isNullOrEmpty()) {
                androidId = UUID.randomUUID().toString()
            }
            return androidId
        }
        fun verifyAppOpsField() {
            try {
                val clazz = Class.forName(AppOpsManager::class.java.name)
                // The field is looked up and discarded; a missing class or field only prints a
                // stack trace.
                clazz.getDeclaredField("OP_GET_INSTALLED_APPS")
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            }
        }
        // Permission name queried both through checkSelfPermission and through getPermissionInfo.
        private const val kPermissionGetInstalledApps = "com.android.permission.GET_INSTALLED_APPS"

        fun hasInstalledAppsPermission(contextWrapper: ContextWrapper): Boolean {

           // Under the runtime-permission scheme, the result is whether checkSelfPermission
           // reports PERMISSION_GRANTED.
           return   if ( isPermissionRuntimeGranted(contextWrapper)) {
                contextWrapper.checkSelfPermission(kPermissionGetInstalledApps) == PackageManager.PERMISSION_GRANTED
            } else {
               if (AppGlobals.isAppOpsCheckEnabled()) {
                   //做一个OP_GET_INSTALLED_APPS字段的校验，结果不影响后面的流程
                   verifyAppOpsField()
                   // With querying disabled, the app is treated as permitted without asking
                   // AppOpsManager.
                   if (!AppGlobals.isAppOpsQueryEnabled())
                       return true
                   val appOpsManager = contextWrapper.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                   val appInfo = contextWrapper.applicationInfo
                   val packageName = contextWrapper.applicationContext.packageName
                   val uid = appInfo.uid
                   try {
                       val appopsCls = Class.forName(AppOpsManager::class.java.name)
                       // The op code comes from the hidden static field, falling back to 10022
                       // when the field is absent.
                       val OP_GET_INSTALLED_APPS: Int = try {
                           val get_installed_apps= appopsCls.getDeclaredField("OP_GET_INSTALLED_APPS")
                           var result = get_installed_apps.get(Int::class.javaObjectType)
                           result as Int
                       } catch (e: NoSuchFieldException) {
                           e.printStackTrace()
                           10022
                       }
                       // checkOpNoThrow is called reflectively with op, uid and package. Only
                       // MODE_ALLOWED counts as granted, so any other mode gives false.
                       val mode = appopsCls.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java).invoke(appOpsManager, OP_GET_INSTALLED_APPS, uid, packageName) as Int;
                       return mode == AppOpsManager.MODE_ALLOWED
                   } catch (e: ClassNotFoundException) {
                   } catch (e: NoSuchMethodException) {
                   } catch (e: InvocationTargetException) {
                   } catch (e: IllegalAccessException) {
                   } catch (e: RuntimeException) {
                   }
               }
                // Reached when the app-ops check is off or a reflection step throws one of the
                // caught exceptions; both cases report the permission as held.
                true
            }
        }

        fun isPermissionRuntimeGranted(c: ContextWrapper): Boolean {
            //先判断是否是谷歌的运行时权限
            var googlePermissionInfo: PermissionInfo? = null
            try {
                // An unknown permission name throws NameNotFoundException, which leaves the info
                // null and sends control to the OEM setting.
                googlePermissionInfo =  c.packageManager.getPermissionInfo(kPermissionGetInstalledApps, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            if (googlePermissionInfo != null) {
                // Either reads the protection property or masks protectionLevel to its low four
                // bits; both results are compared with PROTECTION_DANGEROUS.
                return if (CommonUtils.supportsPermissionProtection()) {
                    googlePermissionInfo.protection == PermissionInfo.PROTECTION_DANGEROUS
                } else (googlePermissionInfo.protectionLevel and 0xf) == PermissionInfo.PROTECTION_DANGEROUS
            } else {
                try {
                    // getInt without a default throws SettingNotFoundException when the key is
                    // absent, and control then falls through to false.
                    val value = Settings.Secure.getInt(c.contentResolver, "oem_installed_apps_runtime_permission_enable")
                    return value == 1
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }
            }
            return false
        }
        // Returns null when handler is null. Otherwise it returns a dynamic proxy that implements
        // only c, loaded by AppHelper's class loader, with every call routed to handler. c must be
        // an interface, or newProxyInstance throws IllegalArgumentException.
        fun <T> createProxy(c:Class<T>,handler: InvocationHandler?):T?{
          return  handler?.let {
                  c.cast( Proxy.newProxyInstance(AppHelper::class.java.classLoader, arrayOf<Class<*>>(c), it))
            }
        }

        // JsonPrimitive maps a null String to JsonNull, so a null value is written as JSON null
        // rather than omitted.
        fun JsonObjectBuilder.putString(key: String, value: String?) {
            put(key, JsonPrimitive(value))
        }

        fun JsonObjectBuilder.putInt(key: String, value: Int?) {
            put(key, JsonPrimitive(value))
        }

        fun JsonObjectBuilder.putBoolean(key: String, value: Boolean?) {
            // Writes JSON null for a null value, matching putString and putInt.
            put(key, if (value == null) JsonNull else JsonPrimitive(value))
        }

        // When the theme does not resolve the attribute, throws IllegalArgumentException naming
        // errorMessageComponent and the attribute's resource name.
        fun Context.resolveTypedValueOrThrow(attributeResId: Int, errorMessageComponent: String): TypedValue {
            val typedValue = resolveTypedValue(this, attributeResId)
            if (typedValue != null) {
                return typedValue
            } else {
                throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        errorMessageComponent,
                        resources.getResourceName(attributeResId)
                    )
                )
            }
        }

        fun resolveTypedValue(context: Context, attributeResId: Int): TypedValue? {
            val value = TypedValue()
            // resolveRefs true follows references to the final value; a false result means the
            // attribute is not set, so null is returned.
            return if (context.theme.resolveAttribute(attributeResId, value, true)) {
                value
            } else null
        }

        /** Retrieves a Boolean value from a theme attribute resource.  */
        fun resolveBooleanAttr(context: Context, resId: Int, defvalue: Boolean): Boolean {
            val typedValue = resolveTypedValue(context, resId)
            // Only a TYPE_INT_BOOLEAN value is read, and any nonzero data counts as true. A
            // missing attribute or any other type returns defvalue.
            return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) typedValue.data != 0 else defvalue
        }

        fun postOnMainThread(runnable: Runnable) {
            // Always posts, even on the main thread, so runnable runs after the current
            // main-thread work; runOnMainThread instead runs inline there.
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0)
        }

        fun tagRequest(builder: Request.Builder, kclazz: KType) {
            // Stores the KType under the RequestKType class so code reading the request can
            // recover the expected response type. A later call with the same key replaces the
            // earlier tag.
            builder.tag(RequestKType::class.java, RequestKType(kclazz))
        }

        // Murmur3 mixing step applied to a hash code
        fun smear(hashCode: Int): Int {
            // Both multiplications run in Long and are truncated to Int, which keeps only the low
            // 32 bits, as Int overflow would.
            return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        fun smearedHash(o: Any?): Int {
            // A null object hashes as 0 before smearing.
            return smear(o?.hashCode() ?: 0)
        }

        /**
         * 如果当前线程是主线程，则在当前线程中执行 [block]；
         * 否则在主线程中执行 [block]
         * @param block 要执行的代码块
         */
        fun runOnMainThread(block: () -> Unit) {
            // On the main thread, block finishes before this returns; from any other thread this
            // returns at once and block runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                block()
            } else {
                Handler(Looper.getMainLooper()).post { block() }
            }
        }
    }
}
