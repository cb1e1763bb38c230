/*
 * Reads a String Intent extra for a delegated property. Index 0 uses the YouTube URL key and any
 * other index uses the open_Source key.
 */
package app.ui.shorts

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

class ExtraUrlReader(
    private val extraIndex: Int
) : (Activity?, KProperty<*>) -> String {
    override fun invoke(activity: Activity?, property: KProperty<*>): String {
        return when (extraIndex) {
            // A null activity, intent or extra gives an empty string, never null.
            0 -> activity.readStringExtra("YOUTUBE_URL") ?: ""

            else -> activity.readStringExtra("open_Source") ?: ""
        }
    }

    // 按 Parcelable 或 Serializable 读取 String 类型的 Intent 参数
    private fun Activity?.readStringExtra(key: String): String? {
        return if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            this?.intent?.getParcelableExtra<Parcelable>(key) as? String
        } else {
            // A value of another type under the key becomes null through the safe cast.
            this?.intent?.getSerializableExtra(key) as? String
        }
    }
}
