// Stands in for an internal clock interface of the Firebase SDKs (current time in milliseconds,
// not served by Maven Central) under the obfuscated name ReportingHelper implements.
package L1

interface b_2 {
    fun e(): Long
}
