// Stands in for a Vungle SDK internal callback holder with the static DispatchRunnable calls. It does
// nothing.
package com.vungle.ads.internal.util

class s_2 {
    companion object {
        fun a(jobId: String?, callback: s_2?, onSuccess: Function1<Any?, Unit>?) {}
    }
}
