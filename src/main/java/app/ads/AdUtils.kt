/*
 * Collects stateless helpers in the companion object, plus three instance methods that read or
 * change a View's alpha and flags. Most companion helpers stand alone. The exception is the group
 * of setters, each of which writes one key into the MMKV store returned by getVideoAdConfig and
 * swallows any exception. The instance methods share companion fields: alphaApiAvailable switches
 * both alpha methods to the plain View API after the first NoSuchMethodError, and viewFlagsField
 * with viewFlagsFieldFetched cache one reflective lookup of View.mViewFlags. These flags are
 * process-wide, so a failed lookup or a missing method is not retried later.
 */
package app.ads

import A1.d_2
import I2.u0_2
import ads.model.AdUnit
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.x0_2
import app.ads3.AdFormat
import coil.size.Scale
import coil.size.Size
import com.applovin.impl.G0_2
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.tencent.mmkv.MMKV
import java.io.IOException
import java.lang.reflect.Field
import java.util.Collections
import org.xmlpull.v1.XmlPullParserException
import coil.decode.DecodeUtils
import kotlin.math.roundToInt
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Encoder

abstract class AdUtils {

    companion object {

        /**
         * Maps a view to x0_2 and takes transparency into account: a VISIBLE view at alpha 0f
         * counts as INVISIBLE, while alpha 0f with GONE still gives GONE. Any visibility value
         * outside the three View constants throws IllegalArgumentException.
         */
        @JvmStatic
        fun getVisibilityState(view: View): x0_2 {
            return if (view.alpha == 0f && view.visibility == View.VISIBLE) {
                x0_2.INVISIBLE
            } else when (view.visibility) {
                View.VISIBLE -> x0_2.VISIBLE
                View.INVISIBLE -> x0_2.INVISIBLE
                View.GONE -> x0_2.GONE
                else -> throw IllegalArgumentException("Unknown visibility ${view.visibility}")
            }
        }

        /**
         * Zero passes; checkNonNegative(-1, "count") throws IllegalArgumentException with the
         * message "count cannot be negative but was: -1".
         */
        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            require(value >= 0) {
                "$name cannot be negative but was: $value"
            }
        }

        /**
         * Renders a drawable into a bitmap sized for the requested size and scale, or hands back
         * the drawable's own bitmap when it already fits. Width and height come from coil's size
         * multiplier applied to the source dimensions, then rounded.
         */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config?, size: Size, scale: Scale, allowInexactSize: Boolean): Bitmap {
            // A null config, or one for which d_2.j returns true, is replaced by ARGB_8888.
            val outConfig = if (config != null && !d_2.j(config)) config else Bitmap.Config.ARGB_8888

            // Fast path: the drawable's existing bitmap object is returned without a copy when its
            // config matches and either an inexact size is allowed or the multiplier is exactly
            // 1.0, as it is for Size.ORIGINAL with a non-empty bitmap.
            if (drawable is BitmapDrawable
                && drawable.bitmap.config == outConfig
                && (allowInexactSize ||
              DecodeUtils.computeSizeMultiplier(
                drawable.bitmap.width,
                drawable.bitmap.height,
                if (size == Size.ORIGINAL) drawable.bitmap.width else g1.f_2.e(size.width, scale),
                if (size == Size.ORIGINAL) drawable.bitmap.height else g1.f_2.e(size.height, scale),
                scale
              ) == 1.0)) {
                return drawable.bitmap
            }

            // Create a new drawable that is not sharing the same Drawable.ConstantState.
            val mutableDrawable = drawable.mutate()

            // Source width prefers the bitmap's pixel width over the intrinsic width; zero or
            // negative values (a drawable with no intrinsic size reports -1) fall back to 512.
            val drawableWidth = ((mutableDrawable as? BitmapDrawable)?.bitmap?.width ?: mutableDrawable.intrinsicWidth)
                .takeIf { it > 0 } ?: 512

            // Same fallback for height, so a drawable with no intrinsic size and Size.ORIGINAL
            // becomes a 512x512 bitmap.
            val drawableHeight = ((mutableDrawable as? BitmapDrawable)?.bitmap?.height ?: mutableDrawable.intrinsicHeight)
                .takeIf { it > 0 } ?: 512

            // The target is the drawable's own size when size is Size.ORIGINAL, so the multiplier is
            // computed against the source dimensions in that case.
            val multiplier = DecodeUtils.computeSizeMultiplier(drawableWidth, drawableHeight,
                (if (size == Size.ORIGINAL) drawableWidth else g1.f_2.e(size.width, scale)),
                (if (size == Size.ORIGINAL) drawableHeight else g1.f_2.e(size.height, scale)),
                scale)

            // Worked example: a 100x50 source with a target resolving to 200x200 and Scale.FIT
            // gives min(200/100, 200/50) = 2.0, so the bitmap is 200x100; Scale.FILL takes the
            // larger ratio, 4.0, giving 400x200.
            val width = (drawableWidth * multiplier).roundToInt()
            val height = (multiplier * drawableHeight).roundToInt()
            val bitmap = Bitmap.createBitmap(width, height, outConfig)

            // The caller's bounds are saved before drawing, because draw paints into the current
            // bounds and these must be set to the new bitmap's size first.
            val left = mutableDrawable.bounds.left
            val top = mutableDrawable.bounds.top
            val right = mutableDrawable.bounds.right
            val bottom = mutableDrawable.bounds.bottom

            mutableDrawable.setBounds(0, 0, width, height)
            mutableDrawable.draw(Canvas(bitmap))
            // Restoring the saved bounds leaves the mutated drawable laid out as it was before
            // this call.
            mutableDrawable.setBounds(left, top, right, bottom)

            return bitmap
        }

        @JvmStatic
        fun encodeNullableValue(encoder: Encoder, serializer: SerializationStrategy<Any?>, value: Any?) {
            // When the descriptor check passes, the serializer receives the value as is, null
            // included; otherwise null is written through encoder.encodeNull() and never reaches the
            // serializer.
            if (serializer.descriptor.isNullable) {
                encoder.encodeSerializableValue(serializer, value)
            } else {
                if (value == null) {
                    encoder.encodeNull()
                } else {
                    encoder.encodeSerializableValue(serializer, value)
                }
            }
        }

        /**
         * Maps by the enum's ordinal, not its name: ordinals 1 to 5 map to RewardedVideo,
         * Interstitial, Native, Banner and Splash in that order, and ordinal 0 or any value above
         * 5 throws IllegalArgumentException. Reordering the constants of adType's enum therefore
         * changes the result.
         */
        @JvmStatic
        fun mapAdType(type: AdUnit): AdFormat =
            when (type.adType.ordinal) {
                1 -> AdFormat.RewardedVideo
                2 -> AdFormat.Interstitial
                3 -> AdFormat.Native
                4 -> AdFormat.Banner
                5 -> AdFormat.Splash
                else -> throw IllegalArgumentException("not support ad type")
            }

        /**
         * Looks up the platform's emoji consistency set by reflection, so it runs on releases
         * where the class does not exist. The result is an empty set when the class or method is
         * missing, the call returns null or a non-Set, any element is not an IntArray, or anything
         * at all is thrown; an empty result passes the element check and is returned as is.
         */
        @JvmStatic
        fun getEmojiConsistencySet(): Set<Any> {
            return try {
                val clazz = Class.forName("android.text.EmojiConsistency")
                val method = clazz.getMethod("getEmojiConsistencySet")
                val result = method.invoke(null)
                result?.let { res ->
                    (res as? Set<Any>)?.let { set ->
                        if (set.all { it is IntArray }) {
                            set
                        } else {
                            emptySet()
                        }
                    } ?: emptySet()
                } ?: emptySet()
            } catch (ignored: Throwable) {
                emptySet()
            }
        }

        /**
         * Opens the MMKV instance with this fixed ID on every call, and each setter below writes
         * through it, so all their keys share one store. If MMKV has not been initialized the call
         * throws, and the setters' catch blocks swallow that.
         */
        @JvmStatic
        fun getVideoAdConfig(): MMKV {
            return MMKV.mmkvWithID("video_ad_config")
        }

        /**
         * Returns immediately when the "proxy_notification_initialized" boolean in the preferences
         * from u0_2.m is already true.
         */
        @JvmStatic
        fun initFcmDelegation(context: Context) {
            val prefs = u0_2.m(context)
            val isInitialized = prefs.getBoolean("proxy_notification_initialized", false)
            if (isInitialized) return

            // 解析 AndroidManifest.xml 中的 meta-data（delegationEnabled）
            val delegationEnabled = try {
                val appCtx = context.applicationContext
                val info = appCtx.packageManager?.getApplicationInfo(
                    appCtx.packageName,
                    PackageManager.GET_META_DATA
                )
                // The manifest meta-data value is used only when the key is present; a missing
                // key, missing metadata or NameNotFoundException all default delegation to true.
                info?.metaData?.takeIf { it.containsKey("firebase_messaging_notification_delegation_enabled") }?.run {
                    info.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                } ?: true
            } catch (e: PackageManager.NameNotFoundException) {
                true
            }

            // Below Android Q an already-completed task is built and no setup runs; from Q on,
            // G0_2 runs synchronously on the calling thread with the delegation flag and a
            // completion source, whose task is then produced.
            if (!PlatformVersion.isAtLeastQ()) {
                Tasks.forResult<Void?>(null)
            } else {
                val source = TaskCompletionSource<Void?>()
                G0_2(context, delegationEnabled, source, 3).run()
                source.task
            }
        }

        /**
         * Resolves a feature name against the entries of C0.c_2.c, matching on each entry's a.
         */
        @JvmStatic
        fun isFeatureEnabled(feature: String): Boolean {
            // reading this field forces the class to initialize
            C0.w_2.a
            val flags: Set<C0.m_2> = Collections.unmodifiableSet(C0.c_2.c)
                .filter { (it as C0.c_2).a.equals(feature) }
                .toSet()

            // An unknown feature name throws instead of returning false, so callers must pass only
            // names present in C0.c_2.c.
            if (flags.isEmpty()) throw RuntimeException("Unknown feature $feature")
            // Returns true at the first matching entry whose a() or b() is true, and false only
            // when every match has both false.
            for (f in flags) {
                if ((f as C0.c_2).a() || f.b()) return true
            }
            return false
        }

        /**
         * Reads a compiled AndroidManifest.xml from the activity's assets into a G.c_2, storing
         * the package name, requested permissions, the application's requestLegacyExternalStorage
         * flag, activity picture-in-picture flags, and services with their permission.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseManifest(activity: Activity, resId: Int): G.c_2 {
            val mi = G.c_2()
            // resId is passed as the asset cookie argument of openXmlResourceParser, which selects
            // the asset package the manifest is read from.
            val parser = activity.assets.openXmlResourceParser(resId, "AndroidManifest.xml")
            // Each pass reads the current event first, so the event the parser starts on is
            // examined too; 2 is XmlPullParser.START_TAG, and the loop ends once next() returns 1,
            // END_DOCUMENT.
            do {
                var eventType = parser.eventType
                if (eventType == 2) {
                    val name = parser.name
                    if (TextUtils.equals("manifest", name)) {
                        // A null namespace matches the unprefixed package attribute of the
                        // manifest tag.
                        mi.c = parser.getAttributeValue(null as String?, "package")
                    }
                    if (TextUtils.equals("uses-sdk", name)) {
                        parser.getAttributeIntValue(
                            "http://schemas.android.com/apk/res/android", "minSdkVersion", 0
                        )
                    }
                    if (!TextUtils.equals("uses-permission", name) && !TextUtils.equals(
                            "uses-permission-sdk-23", name
                        ) && !TextUtils.equals("uses-permission-sdk-m", name)
                    ) {
                    } else {
                        val mUsesPermission = u3.b_2()
                        mUsesPermission.a = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "name"
                        )
                        // Defaults: an absent maxSdkVersion becomes Int.MAX_VALUE, and an absent
                        // usesPermissionFlags becomes 0.
                        mUsesPermission.b = parser.getAttributeIntValue(
                            "http://schemas.android.com/apk/res/android",
                            "maxSdkVersion", 2147483647
                        )
                        mUsesPermission.c = parser.getAttributeIntValue(
                            "http://schemas.android.com/apk/res/android",
                            "usesPermissionFlags", 0
                        )
                        // All three permission tag spellings go into the same list, appended in
                        // document order.
                        mi.d.add(mUsesPermission)
                    }

                    if (TextUtils.equals("application", name)) {
                        val mApplication = cn.dataeye.android.m_2(3)
                        parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "name"
                        )
                        mApplication.b = parser.getAttributeBooleanValue(
                            "http://schemas.android.com/apk/res/android",
                            "requestLegacyExternalStorage", false
                        )
                        // Each application tag replaces this field, so only the last one read is
                        // kept.
                        mi.f = mApplication
                    }
                    if (!TextUtils.equals("activity", name) && !TextUtils.equals(
                            "activity-alias", name
                        )
                    ) {
                    } else {

                        val mActivity = u3.a_2()
                        parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "name"
                        )
                        mActivity.a = parser.getAttributeBooleanValue(
                            "http://schemas.android.com/apk/res/android",
                            "supportsPictureInPicture", false
                        )
                        // Activities and activity-alias tags share this list, in document order.
                        mi.g.add(mActivity)
                    }
                    if (!TextUtils.equals("service", name)) {
                    } else {
                        val mService = u3.c_2()
                        mService.a = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "name"
                        )
                        mService.b = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "permission"
                        )
                        // Services are appended in document order with their name and permission,
                        // either of which may be null when the attribute is absent.
                        mi.h.add(mService)
                    }
                }
                eventType = parser.next()
            } while (eventType != 1)
            parser.close()
            return mi
        }


        /**
         * 详情返回插屏广告显示开关
         * @param interAdDisplay 是否显示详情返回插屏广告
         */
        @JvmStatic
        fun setMvDramaDetailBackInterAdDisplay(interAdDisplay: Boolean) {
            // Stored as a boolean; an exception from opening or writing the store is swallowed,
            // leaving any earlier value in place.
            try {
                getVideoAdConfig().encode(
                    "mv_drama_detail_back_inter_ad_display",
                    interAdDisplay
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 详情返回插屏广告免广告次数
         * @param freeCount 免广告次数
         */
        @JvmStatic
        fun setMvDramaDetailBackInterAdFreeCount(freeCount: Int) {
            // Stored as an Int; MMKV keeps values by type, so this key is read back as an Int.
            try {
                getVideoAdConfig().encode(
                    "mv_drama_detail_back_inter_ad_free_count",
                    freeCount
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 详情返回插屏广告间隔时长
         * @param intervalDuration 间隔时长
         */
        @JvmStatic
        fun setMvDramaDetailBackInterAdIntervalDuration(intervalDuration: Long) {
            // Stored as a Long, unlike the Int free counts; a failed write is ignored.
            try {
                getVideoAdConfig().encode(
                    "mv_drama_detail_back_inter_ad_interval_duration",
                    intervalDuration
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 弹窗关闭广告免广告次数
         * @param freeCount 免广告次数
         */
        @JvmStatic
        fun setPopCloseAdFreeCount(freeCount: Int) {
            // Same Int free-count pattern as the drama detail setter, under its own key.
            try {
                getVideoAdConfig().encode(
                    "pop_close_ad_free_count",
                    freeCount
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 弹窗关闭广告间隔时长
         * @param intervalDuration 间隔时长
         */
        @JvmStatic
        fun setPopCloseAdIntervalDuration(intervalDuration: Long) {
            // Interval stored as a Long under its own key; a failure leaves the previous value.
            try {
                getVideoAdConfig().encode(
                    "pop_close_ad_interval_duration",
                    intervalDuration
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 弹窗关闭广告显示开关
         * @param popCloseAdShow 是否显示弹窗关闭广告
         */
        @JvmStatic
        fun setPopCloseAdShow(popCloseAdShow: Boolean) {
            // Boolean switch; failures are swallowed like the other setters.
            try {
                getVideoAdConfig().encode(
                    "pop_close_ad_show",
                    popCloseAdShow
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 短剧频道短剧插屏广告显示开关
         * @param show 是否显示短剧频道短剧插屏广告
         */
        @JvmStatic
        fun setDramaShortsInterDisplay(show: Boolean) {
            // Boolean switch under its own key in the shared store.
            try {
                getVideoAdConfig().encode(
                    "drama_shorts_inter_display",
                    show
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 短剧频道短剧插屏广告展示频次
         * @param count 展示频次
         */
        @JvmStatic
        fun setDramaShortsInterCount(count: Int) {
            // Stored as an Int; no range check, so zero or negative counts are written as given.
            try {
                getVideoAdConfig().encode(
                    "drama_shorts_inter_count",
                    count
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 短剧频道短剧切换次数
         * @param count 切换次数
         */
        @JvmStatic
        fun setDramaShortsSwapCount(count: Int) {
            // Int count under a separate key from the display count above.
            try {
                getVideoAdConfig().encode(
                    "drama_shorts_swap_count",
                    count
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 切换应用广告免广告次数
         * @param freeCount 免广告次数
         */
        @JvmStatic
        fun setMvSwitchAppAdFreeCount(freeCount: Int) {
            // Int free count for this key; exceptions are ignored.
            try {
                getVideoAdConfig().encode(
                    "mv_switch_app_ad_free_count",
                    freeCount
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 切换应用广告间隔时长
         * @param intervalDuration 间隔时长
         */
        @JvmStatic
        fun setMvSwitchAppAdIntervalDuration(intervalDuration: Long) {
            // Long interval for this key; exceptions are ignored.
            try {
                getVideoAdConfig().encode(
                    "mv_switch_app_ad_interval_duration",
                    intervalDuration
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 切换应用广告显示开关
         * @param show 是否显示切换应用广告
         */
        @JvmStatic
        fun setMvSwitchAppAdShow(show: Boolean) {
            // Boolean switch for this key; exceptions are ignored.
            try {
                getVideoAdConfig().encode(
                    "mv_switch_app_ad_show",
                    show
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 主页Tab切换免广告次数
         * @param freeCount 免广告次数
         */
        @JvmStatic
        fun setMvSwitchMainTabAdFreeCount(freeCount: Int) {
            // Int free count; no range check is applied before writing.
            try {
                getVideoAdConfig().encode(
                    "mv_switch_main_tab_ad_free_count",
                    freeCount
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 主页Tab切换插屏广告间隔时长
         * @param intervalDuration 间隔时长
         */
        @JvmStatic
        fun setMvSwitchMainTabAdIntervalDuration(intervalDuration: Long) {
            // Long interval; written as given, with no range check.
            try {
                getVideoAdConfig().encode(
                    "mv_switch_main_tab_ad_interval_duration",
                    intervalDuration
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 主页Tab切换广告显示开关
         * @param show 是否显示主页Tab切换广告
         */
        @JvmStatic
        fun setMvSwitchMainTabAdShow(show: Boolean) {
            // Boolean switch, the last key written into the shared store.
            try {
                getVideoAdConfig().encode(
                    "mv_switch_main_tab_ad_show",
                    show
                )
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * Starts true and turns false for good after the first NoSuchMethodError from w0.D_2 in
         * either alpha method; every instance shares it because it lives in the companion.
         */
        @JvmField
        var alphaApiAvailable: Boolean = true

        /**
         * Cached result of the reflective lookup of View.mViewFlags; stays null when the lookup
         * failed.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Set after the first lookup attempt, whether it worked or not, so later calls skip the
         * lookup.
         */
        @JvmField
        var viewFlagsFieldFetched: Boolean = false
    }

    // Falls back to View.setAlpha once the helper API turns out to be missing.
    fun setViewAlpha(view: View, alpha: Float) {
        if (alphaApiAvailable) {
            try {
                w0.D_2.b(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                // Once cleared, this method and getViewAlpha go straight to the plain View
                // methods.
                alphaApiAvailable = false
            }
        }
        view.setAlpha(alpha)
    }

    // Replaces the visibility bits (0xc) of View.mViewFlags through reflection.
    fun setViewFlags(view: View, viewFlags: Int) {
        if (!viewFlagsFieldFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        // With no cached field the call does nothing.
        if (field != null) {
            try {
                val oldViewFlags = field.getInt(view)
                val mask = 0xc
                // Old bits outside 0xc are kept and all of viewFlags is ORed in: old 0x1C with
                // viewFlags 0x4 gives 0x10 | 0x4 = 0x14. Only IllegalAccessException is caught
                // here.
                viewFlagsField!!.setInt(view, viewFlags or (oldViewFlags and mask.inv()))
            } catch (_: IllegalAccessException) {
            }
        }
    }

    /**
     * Reads alpha through w0.D_2 while it is available, otherwise through View.getAlpha, sharing
     * the fallback flag with setViewAlpha.
     */
    fun getViewAlpha(view: View): Float {
        if (alphaApiAvailable) {
            try {
                return w0.D_2.a(view)
            } catch (e: NoSuchMethodError) {
                alphaApiAvailable = false
            }
        }
        return view.getAlpha()
    }
}
