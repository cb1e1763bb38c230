/*
 * Logs in by device id and saves the result. invoke records a request event, runs LoginRequest
 * with configurator case 1 on the IO dispatcher inside scope, and awaits it. It then writes the
 * token and user id to the MMKV store that TokenValidator reads, sets the Crashlytics user id and
 * starts the config fetch. scope must be assigned before invoke.
 */
package app.session

import analytics.DataEyeTracker
import analytics.EventName
import analytics.EventParam
import app.util.AppHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class AnonymousLogin {
    lateinit var scope: CoroutineScope

    suspend operator fun invoke() {
        val scope = scope
        // skipSplashAd is false while the login runs and is set true only after the credentials
        // are saved, so a thrown request error leaves it false.
        AttributionListener.skipSplashAd = false

        val startTime = System.currentTimeMillis()
        DataEyeTracker.trackEvent(
            EventName.PORT_REQUEST,
            EventParam.TYPE to "anonymous_login_request"
        )

        val deviceId = AppHelper.getDeviceId()
        // The fresh SupervisorJob becomes the parent of this async instead of scope's job, so a
        // request failure is rethrown from await and does not cancel scope.
        val result = (scope.async(Dispatchers.IO + SupervisorJob()) {
            LoginRequest(
                configurator = RequestConfigurator(deviceId, 1)
            ).also { it.scope = this }.invoke()
        }).await()

        val mmkv = MMKV.mmkvWithID("mv_request_config")
        mmkv.encode("mv_token", result.accessToken)
        mmkv.encode("mv_user_id", result.userId.toString())
        AttributionListener.skipSplashAd = true
        FirebaseCrashlytics.getInstance().setUserId(result.userId.toString())

        AttributionListener.launchConfigFetch()

        DataEyeTracker.trackEvent(
            EventName.PORT_REQUEST_RESULT,
            EventParam.TYPE to "anonymous_login_request",
            EventParam.RESULT to "success",
            EventParam.LOAD_DURATION to (System.currentTimeMillis() - startTime)
        )
    }
}
