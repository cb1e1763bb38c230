// Stands in for firebase-messaging's WithinAppServiceConnection.BindRequest (not served) under the
// obfuscated name WorkRunnable's last branch uses: a is the intent, b the task finished with it.
package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class A_2(@JvmField val a: Intent) {
    @JvmField val b = TaskCompletionSource<Void>()
}
