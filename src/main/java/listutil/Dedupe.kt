/*
 * Equality follows equals and hashCode, so [a, b, a, c] becomes [a, b, c].
 */
package listutil

/** Removes repeated elements in place, keeping each one's first occurrence. */
fun <T> MutableList<T>.dedupe() {
    val kept = LinkedHashSet(this)
    clear()
    addAll(kept)
}
