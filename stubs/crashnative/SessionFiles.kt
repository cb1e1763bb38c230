// Stands in for Crashlytics NDK's native component and its session files (not served by Maven
// Central) under the names NdkSessionManager implements and returns.
package crashnative

import reporting.SessionCallback

interface SessionFiles

interface NdkSessionController {
    fun hasCurrentSession(): Boolean

    fun beginSession(sessionId: String, startedAtMs: Long, callback: SessionCallback)

    fun hasCrashFiles(sessionId: String): Boolean

    fun getSessionFiles(sessionId: String): SessionFiles
}
