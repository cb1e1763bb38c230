// Stands in for Crashlytics' internal stack-trace trimming strategy (not served by Maven Central)
// under the obfuscated name ReportingHelper implements.
package O2

interface a_2 {
    fun k(stackTrace: Array<StackTraceElement>): Array<StackTraceElement>
}
