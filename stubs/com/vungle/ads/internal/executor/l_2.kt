// Stands in for a Vungle SDK internal executor holder (not served) with the statics SdkInitRunner's
// tasks 7-9 call. They do nothing.
package com.vungle.ads.internal.executor

class l_2 {
    companion object {
        fun a() {}
        fun b() {}
        fun c() {}
    }
}
