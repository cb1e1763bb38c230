// Stands in for Crashlytics NDK's session file store (not served by Maven Central) under the name
// NdkSessionManager uses: one file set per session id.
package app.ndk.sessions

class SessionFileStore {
    private val fileSets = HashMap<String, SessionFileSet>()

    fun getFileSet(sessionId: String): SessionFileSet = fileSets.getOrPut(sessionId) { SessionFileSet() }
}
