// Stands in for an IronSource SDK internal (not served) with the static SdkInitRunner's task 5
// calls. It does nothing.
package com.ironsource

class oq {
    companion object {
        fun g() {}
    }
}
