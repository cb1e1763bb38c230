/*
 * Orders Comparable values naturally by calling a.compareTo(b); reversed returns the
 * DescendingComparator singleton.
 */
package app.util.sort

internal object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingComparator
    }
}
