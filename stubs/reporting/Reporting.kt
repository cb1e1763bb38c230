// Stands in for Crashlytics' session metadata callback and crash record (not served by Maven
// Central) under the names NdkSessionManager uses.
package reporting

interface SessionCallback

class CrashRecord
