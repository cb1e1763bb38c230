/*
 * Thin wrappers over Kotlin stdlib collection calls, plus the size cap used for history lists.
 */
package util.collections

/** Collection helpers that a shrinker merged from the stdlib into one class. */
object CollectionUtils {

    /** joinToString with the given separator; a null prefix, postfix or transform takes the default. */
    fun join(
        items: Iterable<*>?,
        separator: CharSequence,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((Any?) -> CharSequence)?,
        defaults: Int
    ): String = items!!.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)

    /**
     * asList wraps the array without copying, so later writes to the array show in the list.
     */
    fun <T> toList(items: Array<out T>): List<T> = items.asList()

    fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    /** Most entries a history list keeps. */
    const val MAX_HISTORY_SIZE = 100

    /** Trims [list] in place to its first [MAX_HISTORY_SIZE] entries. */
    fun <T> limitSize(list: MutableList<T>) {
        // Removes from the end, so the first 100 entries stay: a list of 103 loses its last 3, and
        // one of 100 or fewer is unchanged.
        while (list.size > MAX_HISTORY_SIZE) list.removeAt(list.size - 1)
    }
}
