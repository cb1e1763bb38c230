// Stands in for an object-constructor interface (as Gson's internal one) under the obfuscated name
// ReportingHelper implements.
package q3

interface l_2 {
    fun construct(): Any
}
