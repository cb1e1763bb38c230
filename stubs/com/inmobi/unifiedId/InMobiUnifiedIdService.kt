// Stands in for InMobi's InMobiUnifiedIdService (not served by Maven Central): only the static
// SdkInitRunner's default task calls. It does nothing.
package com.inmobi.unifiedId

class InMobiUnifiedIdService {
    companion object {
        fun a() {}
    }
}
