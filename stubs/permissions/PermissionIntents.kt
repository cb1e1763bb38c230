// Stands in for XXPermissions' internal intent helper (JitPack only) under the name AppUtils'
// VPN-permission checks call: the app's details page in the system settings.
package permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionIntents {
    fun getFallbackIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
