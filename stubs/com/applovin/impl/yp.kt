// Stands in for an AppLovin SDK internal (not served) with the static SdkInitRunner's task 3 calls.
// It does nothing.
package com.applovin.impl

class yp {
    companion object {
        fun c() {}
    }
}
