// Stands in for Crashlytics' internal analytics event logger (not served by Maven Central) under the
// obfuscated name ReportingHelper implements.
package D2

import android.os.Bundle

interface a_2 {
    fun o(params: Bundle?)
}
