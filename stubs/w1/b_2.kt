// Stands in for an obfuscated provider interface (get an instance) that ReportingHelper implements.
package w1

interface b_2 {
    fun get(): Any
}
