/*
 * Runs the same flow as AnonymousLogin but sends TokenLoginRequest with configurator case 2;
 * TokenValidator runs it when no token is stored. The token and user id go into MMKV under the
 * keys TokenValidator reads, the Crashlytics user id is set, and the config fetch starts. Any
 * request failure leaves invoke before anything is saved.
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

class AnonymousLoginSaver {
    lateinit var scope: CoroutineScope

    suspend operator fun invoke() {
        val scope = scope
        AttributionListener.skipSplashAd = false
        val startTime = System.currentTimeMillis()
        DataEyeTracker.trackEvent(
            EventName.PORT_REQUEST, EventParam.TYPE to "anonymous_login_request"
        )
        val deviceId = AppHelper.getDeviceId()
        // The success event and the saved credentials happen only when this await returns
        // normally.
        val result = (scope.async(Dispatchers.IO + SupervisorJob()) {
            TokenLoginRequest(
                configurator = RequestConfigurator(deviceId, 2)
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
