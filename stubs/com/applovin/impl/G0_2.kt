// Stands in for firebase-messaging's internal proxy-notification initializer (a runnable, here
// under an obfuscated AppLovin name) that AdUtils.initFcmDelegation runs. No notification proxy
// exists here: it completes the task at once.
package com.applovin.impl

import android.content.Context
import com.google.android.gms.tasks.TaskCompletionSource

class G0_2(
    private val context: Context,
    private val enabled: Boolean,
    private val source: TaskCompletionSource<Void?>,
    private val kind: Int
) : Runnable {
    /**
     * Completes without touching the notification delegate, which firebase-messaging sets or
     * clears from context and enabled.
     */
    override fun run() {
        source.trySetResult(null)
    }
}
