// Stands in for InMobi's InMobiSdk (not served by Maven Central): only the static SdkInitRunner's
// task 22 calls. It does nothing.
package com.inmobi.sdk

class InMobiSdk {
    companion object {
        fun b() {}
    }
}
