/*
 * Orders Comparable values in reverse natural order by calling b.compareTo(a); reversed returns
 * the AscendingComparator singleton.
 */
package app.util.sort

internal object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingComparator
    }
}
