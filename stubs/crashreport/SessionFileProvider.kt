// Stands in for Crashlytics NDK's session files provider (not served by Maven Central) under the
// name DelegatingAdapter implements: the files of one native session.
package crashreport

import crashmodel.ApplicationExitInfo
import crashnative.SessionFiles
import java.io.File

interface SessionFileProvider : SessionFiles {
    fun getMinidumpFile(): File

    fun getApplicationExitInfo(): ApplicationExitInfo?

    fun getMetadataFile(): File

    fun getSessionFile(): File

    fun getAppFile(): File

    fun getDeviceFile(): File

    fun getOsFile(): File
}
