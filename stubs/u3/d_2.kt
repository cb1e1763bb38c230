// Stands in for ProfileInstaller's diagnostics callback (a result code with its data, and a
// diagnostic) under the obfuscated name ReportingHelper implements.
package u3

import java.io.Serializable

interface d_2 {
    fun d(resultCode: Int, throwable: Serializable?)

    fun f()
}
