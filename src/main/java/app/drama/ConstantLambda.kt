package app.drama

/**
 * Holds a captured value and always returns it, whatever the arguments; [kind] only picks the branch.
 */
internal class ConstantLambda(private val value: Int, private val kind: Int) : Function2<Any, Int, Int> {
    /**
     * Every branch, including else, returns value, so the result never depends on p1, p2 or kind.
     */
    override fun invoke(p1: Any, p2: Int): Int = when (kind) {
        0 -> value
        1 -> value
        2 -> value
        3 -> value
        4 -> value
        5 -> value
        6 -> value
        7 -> value
        8 -> value
        9 -> value
        10 -> value
        11 -> value
        12 -> value
        13 -> value
        14 -> value
        15 -> value
        16 -> value
        17 -> value
        18 -> value
        19 -> value
        20 -> value
        21 -> value
        22 -> value
        else -> value
    }
}
