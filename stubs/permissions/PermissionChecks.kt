// Stands in for XXPermissions' internal permission helpers (JitPack only) under the names
// AppUtils' VPN-permission checks call.
package permissions

import android.content.Context
import android.content.Intent

object PermissionChecks {
    /** Whether two permission names are the same. */
    fun matches(permission: String?, other: String?): Boolean = permission == other

    /** Whether some activity can handle the intent. */
    fun canResolve(context: Context, intent: Intent?): Boolean =
        intent != null && context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
}
