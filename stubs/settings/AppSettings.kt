// Stands in for Crashlytics' settings (not served by Maven Central) under the name DelegatingAdapter
// checks for before sending reports.
package settings

class AppSettings
