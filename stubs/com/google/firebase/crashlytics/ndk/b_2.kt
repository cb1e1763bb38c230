// Stands in for a Crashlytics NDK internal (not served by Maven Central) that NdkSessionManager
// builds to prepare a native session; a() does nothing.
package com.google.firebase.crashlytics.ndk

import crashnative.NdkSessionController
import reporting.SessionCallback

class b_2(
    @JvmField val controller: NdkSessionController,
    @JvmField val sessionId: String,
    @JvmField val startedAtMs: Long,
    @JvmField val callback: SessionCallback
) {
    fun a() {}
}
