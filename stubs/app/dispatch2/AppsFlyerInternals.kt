// Stands in for AppsFlyer SDK internals that af-android-sdk 6.12.2 lacks: the static helpers of
// AFb1rSDK and AFd1bSDK that DispatchRunnable calls, and AFLogger's a(Function1) that WorkRunnable's
// type 22 calls. They do nothing.
package app.dispatch2

import android.content.Context
import android.content.Intent
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1bSDK

object AppsFlyerInternals {
    fun a(sdk: AFb1rSDK?, context: Context?, intent: Intent?) {}

    fun d(listener: AFd1bSDK?, error: Throwable?, message: String?) {}

    fun a(logger: kotlin.jvm.functions.Function1<*, *>) {}
}
