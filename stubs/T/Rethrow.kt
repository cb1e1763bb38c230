// Stands in for an obfuscated exception type and the interface whose m() ReportingHelper
// implements by rethrowing it.
package T

open class a_2(message: String? = null) : Exception(message)

interface b_2 {
    fun m(exception: a_2): Any?
}
