// Stands in for InMobi SDK internals (not served by Maven Central) whose static click handlers
// ViewClickDispatcher's kinds 6, 7 and 8 call. They do nothing.
package com.inmobi.media

import android.view.View

class Y7 {
    companion object {
        @JvmStatic
        fun a(target: Y7, view: View?) {}
    }
}

class b2_2 {
    companion object {
        @JvmStatic
        fun a(target: b2_2, view: View?) {}
    }
}

class z6 {
    companion object {
        @JvmStatic
        fun a(target: z6, view: View?) {}
    }
}
