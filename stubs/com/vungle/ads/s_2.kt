// Stands in for a Vungle SDK internal (not served) with the static SdkInitRunner's task 6 calls.
// It does nothing.
package com.vungle.ads

class s_2 {
    companion object {
        fun d() {}
    }
}
