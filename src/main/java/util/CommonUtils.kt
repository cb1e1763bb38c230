/*
 * Compares the device's SDK level with Android P before calls that need API 28.
 */
package util

import android.os.Build

object CommonUtils {
    /** PermissionInfo.getProtection() exists from Android P (API 28). */
    fun supportsPermissionProtection(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
