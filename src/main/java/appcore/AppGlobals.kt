/*
 * Both switches are constants that return false, so callers can never turn either check on.
 */
package appcore

/**
 * Switches of AppHelper's GET_INSTALLED_APPS probe (hasInstalledAppsPermission), which nothing in
 * the app calls: the app-ops check is off.
 */
object AppGlobals {
    fun isAppOpsCheckEnabled(): Boolean = false

    fun isAppOpsQueryEnabled(): Boolean = false
}
