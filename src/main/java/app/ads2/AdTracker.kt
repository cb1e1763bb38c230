/*
 * Collects ad analytics reporting and unrelated helpers in one object. Each track method builds a
 * JSONObject from its arguments inside a try block, and any exception there returns before
 * anything is sent. The finished object then goes to DataEyeTracker.sdk under a fixed event name,
 * followed by a flush, and exceptions from that step are discarded. Alongside these sit helpers
 * for a hash table whose chains run through a separate next array, parsing of easing curves from
 * theme attributes, coroutine scope launching, key-value store access, SDK version checks and a
 * reader for a font's metadata table.
 */
package app.ads2

import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Path
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.annotation.AttrRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import analytics.DataEyeTracker
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.graphics.PathParser
import ads.model.AdInfo
import app.ads3.AdFormat
import kotlin.jvm.internal.Intrinsics
import com.tellato.pop.baseCommon.BaseBindingFragment
import app.util.AppHelper
import com.tencent.mmkv.MMKV
import coroutines.CompletedExceptionally
import kotlinx.coroutines.Dispatchers
import coroutines.JobStates
import coroutines.internal.ScopedJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import androidx.core.graphics.PathParser.PathDataNode
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import lifecycle.LifecycleScopeBinder
import lifecycle.scope.LifecycleCoroutineScope
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import org.json.JSONObject
import text.FontMetadata

object AdTracker {
/**
 * Sends a scene_reach event carrying ad_type and result, and adds scenes_id only when place is
 * non-empty.
 */
fun trackSceneReach(adFormat: AdFormat, place: String, blockReason: String) {
    val data:JSONObject
    try {
        data = JSONObject()
        data.put("ad_type", adFormat.name)
        data.put("result",blockReason)
        if (!TextUtils.isEmpty(place)) {
            data.put("scenes_id", place)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    try {
        // The safe calls skip both track and flush when sdk is null, so nothing is sent in that
        // case.
        DataEyeTracker.sdk?.track("scene_reach", data)
        DataEyeTracker.sdk?.flush()
    } catch (ignored: Exception) {
    }
}
/**
 * Sends a load_fail event in which the numeric code is turned into text, for example 3 becomes
 * "3". scenes_id is left out when scenesId is empty.
 */
fun trackLoadFail(placementId:String, adType: AdFormat, code:Int, message:String, scenesId:String, channel:String) {
    val data:JSONObject
    try {
        data = JSONObject()

        data.put("ad_type", adType.name)
        data.put("placementId", placementId)
        data.put("ad_channel", channel)
        data.put("error_code", code.toString())
        data.put("error_info", message)
        if (!TextUtils.isEmpty(scenesId)) {
            data.put("scenes_id", scenesId)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    try {
        DataEyeTracker.sdk?.track("load_fail", data)
        DataEyeTracker.sdk?.flush()
    } catch (ignored: Exception) {
    }
}

/**
 * Sends a show_fail event with the same base fields as load_fail. NetworkFirmId and
 * NetworkPlacementId are added only when the ad's firm values are non-empty.
 */
fun trackShowFail(adInfo:AdInfo, adType: AdFormat, code:Int, message:String, scenesId:String, channel:String) {
    val data:JSONObject
    val placementId: String
    try {
        data = JSONObject()
        data.put("ad_type", adType.name)
        placementId = adInfo.placementId
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    val adFirmPlacementId = adInfo.networkPlacementId
    val adFirmId = adInfo.networkFirmId
    try {
        data.put("placementId", placementId)
        data.put("ad_channel", channel)
        data.put("error_code", code.toString())
        data.put("error_info", message)
        if (!TextUtils.isEmpty(scenesId)) {
            data.put("scenes_id", scenesId)
        }
        if (!TextUtils.isEmpty(adFirmId)) {
            data.put("NetworkFirmId", adFirmId)
        }
        if (!TextUtils.isEmpty(adFirmPlacementId)) {
            data.put("NetworkPlacementId", adFirmPlacementId)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    try {
        DataEyeTracker.sdk?.track("show_fail", data)
        DataEyeTracker.sdk?.flush()
    } catch (ignored: Exception) {
    }
}

/**
 * Sends an ad_impression event. show_type is "cache" when isCache is true and "real_time"
 * otherwise, and the event also carries the optional firm fields, every extraParams entry, Revenue
 * and a derived Ecpm.
 */
fun trackAdImpression(
    adInfo:AdInfo,
    isCache:Boolean, extraParams: HashMap<String, String>?
, adType: AdFormat, scenesId:String, channel:String) {
    val data:JSONObject
    val placementId: String
    try {
        data = JSONObject()

        data.put("ad_type", adType.name)
        placementId = adInfo.placementId
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    val revenue = adInfo.revenue
    val adFirmPlacementId = adInfo.networkPlacementId
    val adFirmId = adInfo.networkFirmId
    try {
        data.put("placementId", placementId)
        data.put("ad_channel", channel)
        data.put("show_type", if (isCache) "cache" else "real_time")
        if (!TextUtils.isEmpty(scenesId)) {
            data.put("scenes_id", scenesId)
        }
        if (!TextUtils.isEmpty(adFirmId)) {
            data.put("NetworkFirmId", adFirmId)
        }
        if (!TextUtils.isEmpty(adFirmPlacementId)) {
            data.put("NetworkPlacementId", adFirmPlacementId)
        }
        // extraParams is written after the fixed keys, and JSONObject.put replaces existing
        // values, so an entry such as "ad_type" overrides the value set earlier.
        if (null != extraParams && !extraParams.isEmpty()) {
            for (key in extraParams.keys) {
                data.put(key, extraParams[key])
            }
        }
        // The BigDecimal is built from revenue's text form, so 0.0012 becomes exactly 1.200000
        // before toFloat narrows it. If that text is not a plain decimal number, the constructor
        // throws and the catch below drops the whole event.
        val ecpm = BigDecimal(revenue.toString()).multiply(BigDecimal(1000)).setScale(
            6, RoundingMode.HALF_EVEN)    // eCPM = revenue * 1000, kept to 6 decimal places
        data.put("Revenue", revenue)
        data.put("Ecpm", ecpm.toFloat())
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    try {
        DataEyeTracker.sdk?.track("ad_impression", data)
        DataEyeTracker.sdk?.flush()
    } catch (ignored: Exception) {
    }
}

/**
 * Stores into whichever array newHashArray returned. Byte and short arrays keep only the low 8 or
 * 16 bits, so 300 is stored as the byte 44. Any other array type fails the IntArray cast.
 */
fun writeArrayValue(index: Int, value: Int, table: Any) {
    when (table) {
        is ByteArray -> table[index] = value.toByte()
        is ShortArray -> table[index] = value.toShort()
        else -> (table as IntArray)[index] = value
    }
}

/**
 * Reads entries as unsigned values, so a stored byte -1 comes back as 255 and a short -1 as 65535.
 * This gives byte tables a range of 0..255 and short tables a range of 0..65535.
 */
fun readArrayValue(index: Int, table: Any): Int {
    return when (table) {
        is ByteArray -> table[index].toInt() and 0xFF
        is ShortArray -> table[index].toInt() and 0xFFFF
        else -> (table as IntArray)[index]
    }
}

/**
 * Returns an array of one of signed int, short, or byte types, as appropriate for the
 * size.
 */
fun newHashArray(size: Int): Any {
    // Accepts only powers of two from 2 to 2^30. For example, 256 passes, while 0, 1 and 3 throw
    // IllegalArgumentException.
    require(size >= 2 && size <= (1 shl 30) && Integer.highestOneBit(size) == size) {
        "must be power of 2 between 2^1 and 2^30: $size"
    }
    // Sizes up to 256 get a ByteArray, sizes up to 65536 a ShortArray, and larger ones an
    // IntArray, so 1024 yields a ShortArray.
    return if (size <= 1 shl 8)
        ByteArray(size)
    else if (size <= 1 shl 16)
        ShortArray(size)
    else
        IntArray(size)
}
/**
 * Takes the bits set in mask from replacement and all other bits from value. For example, value
 * 0xF0, replacement 0x0F and mask 0x0F give 0xFF.
 */
fun blendBits(value: Int, replacement: Int, mask: Int): Int {
    return value and mask.inv() or  // keep unmasked bits
            (replacement and mask)
}

/**
 * Each next entry packs two fields. Its bits under mask hold the 1-based index of the following
 * key, with 0 ending the chain, and its bits above mask hold those bits of that key's hash. Bucket
 * heads are also 1-based. The method returns the 0-based slot it unlinked, or -1 when no entry
 * matches, and a null values array means only the key has to match.
 */
fun removeHashEntry(
    key: Any?, value: Any?, mask: Int, hashTable: Any, next: IntArray,
    keys: Array<Any?>, values: Array<Any?>?
): Int {
    // index of the head of the hash chain
    val hash = AppHelper.smearedHash(key)
    val hashTableIdx = hash and mask
    var keyIndex = readArrayValue(hashTableIdx, hashTable)
    if (keyIndex == 0) {
        // empty hash chain, key can't be present
        return -1
    }
    // masked[hash] is constant along the traversed chain
    val maskedHash = hash and mask.inv()
    // prevKeyIndex follows keyIndex along the chain, allowing the removed key to be unlinked
    var prevKeyIndex = -1
    do {
        // The pre-decrement turns the stored 1-based link into a slot, so a link of 3 checks
        // keys[2]. Comparing the high hash bits first rejects most non-matching keys before
        // areEqual runs.
        if ((next[--keyIndex] and mask.inv()) == maskedHash
            && Intrinsics.areEqual(key, keys[keyIndex])
            && (values == null || Intrinsics.areEqual(value, values[keyIndex]))
        ) {
            // the key was found, unlink it from the chain
            val newNextIndexMasked = next[keyIndex] and mask
            // Removing the first entry of a chain rewrites the bucket slot. Removing a later entry
            // rewrites only the link bits of the previous entry, which keeps that entry's own
            // stored hash bits.
            if (prevKeyIndex == -1) {
                writeArrayValue(hashTableIdx, newNextIndexMasked, hashTable)
            } else {
                // Update the previous entry so that it skips the removed key.
                next[prevKeyIndex] = blendBits(next[prevKeyIndex], newNextIndexMasked, mask)
            }
            // key: successfully removed
            return keyIndex
        }
        prevKeyIndex = keyIndex
        keyIndex = next[keyIndex] and mask // follow the chain to the next key
    } while (keyIndex != 0) // hash chain terminates with "next" == 0
    return -1
}

/**
 * Checks the lower bound first, so when lower exceeds upper, clampInt(5, 10, 0) returns 10.
 */
fun clampInt(value: Int, lower: Int, upper: Int): Int {
    if (value < lower) return lower
    if (value > upper) return upper
    return value
}

/**
 * Only the prefix and the closing parenthesis are checked, so "path()" also matches and the text
 * between them is not validated.
 */
fun String.matchesFunction(functionName: String): Boolean =
    startsWith("$functionName(") && endsWith(")")

/**
 * Rejects any value outside 0..1 inclusive, for y coordinates as well as x. Text that is not a
 * number throws NumberFormatException from toFloat.
 */
@Throws(IllegalArgumentException::class)
fun parseControlPoint(index: Int, points: Array<String>): Float {
    val point = points[index].toFloat()
    if (point < 0 || point > 1) {
        throw IllegalArgumentException(
            "Motion easing control point value must be between 0 and 1; instead got: $point"
        )
    }
    return point
}

/**
 * Returns the attribute's data only when it resolves to a decimal integer. A null result or any
 * other type, such as a hex integer or a dimension, returns fallback.
 */
fun resolveThemeInt(
    context: Context, @AttrRes attrResId: Int, fallback: Int
): Int {
    val value = AppHelper.resolveTypedValue(context, attrResId)
    return if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
        value.data
    } else {
        fallback
    }
}

/**
 * Returns fallback when the attribute does not resolve and throws when it resolves to something
 * other than a string. A string in neither the cubic-bezier(...) nor the path(...) form is loaded
 * as an interpolator resource through its resourceId.
 */
fun resolveMotionEasing(context: Context, @AttrRes attrResId: Int, fallback: Interpolator?): TimeInterpolator? {
    val easingType = TypedValue()
    if (!context.theme.resolveAttribute(attrResId, easingType, true)) {
        return fallback
    }
    if (easingType.type != TypedValue.TYPE_STRING) {
        throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource"
                + " for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing*"
                + " attributes.")
    }
    val easingFuncStr = easingType.string.toString()
    if (!easingFuncStr.matchesFunction("cubic-bezier") &&
        !easingFuncStr.matchesFunction("path")
    ) {
        return AnimationUtils.loadInterpolator(context, easingType.resourceId)
    }
    val easingInterpolator: TimeInterpolator
    // For example, "cubic-bezier(0.2, 0, 0, 1)" is cut down to "0.2, 0, 0, 1" and split into the
    // four points x1=0.2, y1=0, x2=0, y2=1. Surrounding spaces are accepted because toFloat trims
    // them.
    if (easingFuncStr.matchesFunction("cubic-bezier")) {
        // Parse cubic-bezier curve. E.g. 'cubic-bezier(x1, y1, x2, y2)'
        val cPoints = easingFuncStr
            .substring("cubic-bezier".length + 1, easingFuncStr.length - 1)
            .split(",")
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // dropLastWhile removes a trailing empty piece first, so "cubic-bezier(0.2,0,0,1,)" still
        // counts as four points.
        if (cPoints.size != 4) {
            throw IllegalArgumentException(
                "Motion easing theme attribute must have 4 control points if using" +
                        " bezier curve format; instead got: ${cPoints.size}"
            )
        }
        easingInterpolator =
            PathInterpolatorCompat.create(
                parseControlPoint(0, cPoints),
                parseControlPoint(1, cPoints),
                parseControlPoint(2, cPoints),
                parseControlPoint(3, cPoints)
            )
    } else {
        if (!easingFuncStr.matchesFunction("path")) {
            throw IllegalArgumentException("Invalid motion easing type: $easingFuncStr")
        }
        // Parse path definition. E.g. path('paths')
        val pathStr = easingFuncStr.substring("path".length + 1, easingFuncStr.length - 1)
        val easingPath = Path()
        // Exceptions from createNodesFromPathData escape as they are. Only failures inside
        // nodesToPath are rethrown with the path text attached.
        val pathSegments: Array<PathDataNode> = PathParser.createNodesFromPathData(pathStr)
        try {
            PathDataNode.nodesToPath(pathSegments, easingPath)
        } catch (e: RuntimeException) {
            throw RuntimeException("Error in parsing $pathStr", e)
        }
        easingInterpolator = PathInterpolatorCompat.create(easingPath)
    }
    return easingInterpolator
}

/**
 * Creates a scope on the given dispatcher, starts block in it and returns the scope. Nothing here
 * ever cancels it.
 */
fun launchOnDispatcher(
    dispatcher: CoroutineDispatcher,
    block: suspend CoroutineScope.() -> Unit
): LifecycleCoroutineScope {
    val scope = LifecycleCoroutineScope(dispatcher)
    scope.launchBlock(block)
    return scope
}

/**
 * Starts [block] on a new scope that is bound to this fragment's view lifecycle
 * until [Lifecycle.Event.ON_DESTROY].
 */
fun launchWhileViewAlive(fragment: BaseBindingFragment<*>,
    block: suspend CoroutineScope.() -> Unit
): LifecycleCoroutineScope {
    val lifeEvent = Lifecycle.Event.ON_DESTROY
    val dispatcher = Dispatchers.Main
    val scope= LifecycleCoroutineScope(dispatcher)
    scope.launchBlock(block)
    // block is already launched on Dispatchers.Main before this observer is registered. The
    // observation itself follows the fragment's lifecycle, while the scope is handed to
    // LifecycleScopeBinder along with ON_DESTROY.
    fragment.viewLifecycleOwnerLiveData.observe(fragment, LifecycleScopeBinder(lifeEvent, scope))
    return scope
}

/**
 * Runs [block] with [receiver] directly in the caller's thread and completes [coroutine]
 * with its result, or returns [COROUTINE_SUSPENDED] when the result is not ready yet.
 */
fun runUndispatched(coroutine: ScopedJob, receiver: ScopedJob, block: Function2<Any?, Any?, Any?>): Any? {
    // A throwable from block becomes a CompletedExceptionally value, so it passes through
    // completeOnce like any other result.
    val result: Any? = try {
        block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(false, e)
    }
    var outcome: Any? = COROUTINE_SUSPENDED
    if (result !== COROUTINE_SUSPENDED) {
        val state = coroutine.completeOnce(result)
        // WAITING_CHILDREN leaves the COROUTINE_SUSPENDED outcome in place. An exceptional final
        // state rethrows its cause, and any other state is unboxed into the plain result.
        if (state !== JobStates.WAITING_CHILDREN) {
            if (state is CompletedExceptionally) {
                throw state.cause
            }
            outcome = JobStates.unbox(state)
        }
    }
    return outcome
}

fun setAppLanguage(value: String) {
    getRequestConfigStore().encode("mv_app_language", value)
}

/**
 * Looks up the MMKV instance by ID on every call, which requires MMKV to have been initialized
 * first.
 */
fun getRequestConfigStore(): MMKV = MMKV.mmkvWithID("mv_request_config")

/**
 * Uses the application context whenever one exists, falling back to the given context. Mode 0 is
 * Context.MODE_PRIVATE.
 */
fun getMessagingPreferences(context: Context): SharedPreferences {
    val applicationContext = context.applicationContext
    return (applicationContext ?: context)
        .getSharedPreferences("com.google.firebase.messaging", 0)
}

/**
 * Holds fourteen abstract members and no state, so every answer comes from a subclass. Nothing
 * else in this object calls them.
 */
abstract class SheetDelegate {
    abstract fun shouldHideView(view: View, value: Float): Boolean

    abstract fun updateMarginParams(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

    abstract fun marginOf(params: ViewGroup.MarginLayoutParams): Int

    abstract fun offsetAt(position: Int): Float

    abstract fun expandedOffset(): Int

    abstract fun hiddenOffset(): Int

    abstract fun minPosition(): Int

    abstract fun maxPosition(): Int

    abstract fun viewEdge(view: View): Int

    abstract fun parentEdge(parent: CoordinatorLayout): Int

    abstract fun sheetEdge(): Int

    abstract fun isMovingTowardsEdge(value: Float): Boolean

    abstract fun isCloseToEdge(view: View): Boolean

    abstract fun isSignificantMove(first: Float, second: Float): Boolean
}
    /**
     * Each check compares the running SDK_INT with a fixed API level. The suppression silences the
     * lint warning about checks that are always true when the minimum SDK is already at that
     * level.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun isQOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @SuppressLint("ObsoleteSdkInt")
    fun isROrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @SuppressLint("ObsoleteSdkInt")
    fun isSOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    @SuppressLint("ObsoleteSdkInt")
    fun isTiramisuOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    @SuppressLint("ObsoleteSdkInt")
    fun isOreoOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @SuppressLint("ObsoleteSdkInt")
    fun isPOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

/**
 * Works on a duplicate of buf, so buf's own position and byte order are unchanged. Starting at
 * buf's position, it skips 4 bytes, reads the table count as unsigned and rejects counts above
 * 100. It then skips 6 more bytes and scans 16-byte directory records of tag, checksum, offset and
 * length until one has METADATA_TAG.
 */
@Throws(IOException::class)
fun readMetadataTable(buf: ByteBuffer): FontMetadata {
    // Locate the 'meta' table and, inside it, the emoji metadata entry
    val view: ByteBuffer = buf.duplicate()
    var tag: Int
    view.order(ByteOrder.BIG_ENDIAN)
    view.position(view.position() + 4)
    val metaTableCount: Int = view.getShort().toInt() and 0xFFFF
    if (metaTableCount > 100) {
        throw IOException("Cannot read metadata.")
    }
    view.position(view.position() + 6)
    val METADATA_TAG = 0x6D657461
    var offset = -1L
    for (i in 0 until metaTableCount) {
        tag = view.getInt()
        view.position(view.position() + 4) // skip checksum
        val tableOffset = view.getInt().toLong() and 0xFFFF_FFFF
        view.position(view.position() + 4) // skip length
        if (tag == METADATA_TAG) {
            offset = tableOffset
            break
        }
    }
    // The table offset is used as an absolute buffer position. The code skips a 12-byte header,
    // reads the entry count and scans 12-byte records of tag, offset and length, where each offset
    // is relative to the table, so a table at 400 with an entry offset of 60 is read at 460.
    if (offset != -1L) {
        view.position(offset.toInt())
        view.position(view.position() + 12)
        val numNames: Long = view.getInt().toLong() and 0xFFFF_FFFF
        for (i in 0 until numNames) {
            tag = view.getInt()
            val adr: Long = view.getInt().toLong() and 0xFFFF_FFFF
            view.getInt() // skip dataLength

            if (tag == 1164798569 || tag == 1701669481) {
                view.position((offset + adr).toInt())
                val meta = FontMetadata()
                // Switching to little-endian also affects meta.buffer, which is this same view.
                // The absolute getInt calls leave the position unchanged. For example, position
                // 460 holding 16 gives base 476, and an int of 8 at base gives an offset of 468,
                // where the short count is read.
                view.order(ByteOrder.LITTLE_ENDIAN)
                val mapSize: Int = view.getInt(view.position())
                val base = view.position() + mapSize
                meta.buffer = view
                meta.start = base
                meta.offset = base - view.getInt(base)
                meta.count = (meta.buffer as ByteBuffer).getShort(meta.offset)
                return meta
            }
        }
    }

    // Reached when no directory record carries the tag or when no entry in that table matches
    // either accepted tag.
    throw IOException("Cannot read metadata.")
}
}
