// Stands in for Vungle SDK network internals (not served) that DispatchRunnable names. They do
// nothing.
package com.vungle.ads.internal.network

class j_2

class l_2 {
    companion object {
        fun b(client: l_2?, first: String?, second: String?) {}
    }
}
