// Stand-in for the permission-request callback of the XXPermissions library (JitPack only, not
// Maven Central): the result of a notification permission request.
package permission

interface PermissionCallback {
    fun onNotificationPermissionResult(item: ArrayList<String>, isAllowed: Boolean)

    fun onNotificationPermissionDenied(item: ArrayList<String>)
}
