// Stands in for Crashlytics' internal session settings (max custom exception events), here under
// the obfuscated androidx.work name ReportingHelper builds; work-runtime is not on the class path.
package androidx.work

class r_2(@JvmField val a: Int)
