// Stands in for Crashlytics' analytics event receiver (not served by Maven Central) under the name
// DelegatingAdapter implements: an analytics event with its parameters.
package analytics

import android.os.Bundle

interface EventReceiver {
    fun recordAnalyticsEvent(value: Bundle, name: String)
}
