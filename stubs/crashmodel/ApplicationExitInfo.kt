// Stands in for Crashlytics' report model of an application exit (not served by Maven Central)
// under the names DelegatingAdapter uses.
package crashmodel

abstract class ApplicationExitInfo

class ApplicationExitInfoValue : ApplicationExitInfo()
