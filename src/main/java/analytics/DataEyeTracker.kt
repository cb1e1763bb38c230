/*
 * Sends analytics events and user properties to a shared DataEye SDK instance that callers must
 * assign to sdk first; until then every call does nothing. Enum names of events and parameters are
 * lowercased to form the reported event name and property keys.
 */
package analytics

import android.os.Bundle
import cn.dataeye.android.DataEyeAnalyticsSDK
import java.util.Locale
import org.json.JSONObject

/**
 * 基于DataEye SDK封装的统计工具
 */
object DataEyeTracker {

    /**
     * Stays null until assigned; the ?. calls below skip all reporting while it is null.
     */
    var sdk: DataEyeAnalyticsSDK? = null

    fun trackEvent(name: EventName, vararg body: Pair<EventParam, Any?>) {
        val properties = JSONObject()
        val bundle: Bundle
        try {
            bundle = Bundle()
            body.forEach { pair ->
                val key = pair.first
                val value = pair.second
                // Locale.ROOT keeps the result the same on any device locale, so a constant
                // USER_ID always becomes user_id.
                val keyName = key.name.lowercase(Locale.ROOT)
                properties.put(keyName, value)
                bundle.putString(keyName, value.toString())
            }
        } catch (e: Exception) {
            // Any failure while collecting parameters drops the whole event.
            return
        }

        // DataEye 埋点上报
        try {
            sdk?.track(name.name.lowercase(Locale.ROOT), properties)
            // Flushing after each track sends the event right away.
            sdk?.flush()
        } catch (e: Exception) {
            // 忽略 DataEye SDK 抛出的异常
        }
    }

    fun setUserProperties(properties: JSONObject) {
        try {
            sdk?.user_set(properties)
        } catch (e: Exception) {
            return
        }
    }
}
