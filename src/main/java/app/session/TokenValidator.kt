/*
 * Picks a login path from the token stored in MMKV. With none, it launches AnonymousLoginSaver on
 * the IO dispatcher. With one, it asks the server through CheckTokenRequest: a valid token starts
 * the config fetch and sets skipSplashAd, while an invalid one launches AnonymousLogin with a
 * handler that discards its errors. scope must be set before invoke.
 */
package app.session

import android.text.TextUtils
import app.ads2.AdTracker.launchOnDispatcher
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import lifecycle.scope.LifecycleCoroutineScope

class TokenValidator {
    private val key = "mv_token"

    lateinit var scope: CoroutineScope

    suspend operator fun invoke() {
        val scope = scope
        val sp = MMKV.mmkvWithID("mv_request_config")
        // A missing key counts as an empty token and leads to the saver login.
        val token = sp.decodeString(key) ?: ""
        logd("toekn=$token")
        if (TextUtils.isEmpty(token)) {
            // 登录
            launchOnDispatcher(Dispatchers.IO) {
                AnonymousLoginSaver().also { it.scope = this }.invoke()
            }
        } else {
            // A failed check keeps the stored token and goes on as for a valid one, so this method
            // never fails.
            try {
                logd("request_1")
                val result = (scope.async(Dispatchers.IO + SupervisorJob()) {
                    CheckTokenRequest(
                        configurator = RequestConfigurator(token, 0)
                    ).also { it.scope = this }.invoke()
                }).await()
                if (result) {
                    logd("request_2")
                    AttributionListener.launchConfigFetch()
                    AttributionListener.skipSplashAd = true
                } else {
                    @Suppress("UNCHECKED_CAST")
                    launchOnDispatcher(Dispatchers.IO) {
                        AnonymousLogin().also { it.scope = this }.invoke()
                    }.catch(DiscardErrorBlock.DISCARD_LOGIN_ERROR as (LifecycleCoroutineScope.(Throwable) -> Unit))
                }
            } catch (e: Exception) {
                AttributionListener.launchConfigFetch()
                AttributionListener.skipSplashAd = true
            }
        }
    }
}
