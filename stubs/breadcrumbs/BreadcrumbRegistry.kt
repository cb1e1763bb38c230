// Stands in for Crashlytics' breadcrumb source (not served by Maven Central) under the name
// DelegatingAdapter implements: it is handed the logger that breadcrumbs go to.
package breadcrumbs

import crashcore.BreadcrumbLogger

interface BreadcrumbRegistry {
    fun setAnalyticsReceiver(receiver: BreadcrumbLogger)
}
