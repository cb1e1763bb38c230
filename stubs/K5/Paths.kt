// Stands in for okio's internal path helpers (the two separators, building a path from a buffer)
// and the resource file system's root, under the obfuscated names ReportingHelper uses.
package K5

import J5.C_2
import J5.k_2
import J5.n_2

object c_2 {
    @JvmField
    val a: n_2 = n_2("/".toByteArray())

    @JvmField
    val b: n_2 = n_2("\\".toByteArray())

    /** The path of the buffer's bytes; normalize is not applied here. */
    fun d(buffer: k_2, normalize: Boolean): C_2 = C_2(n_2(buffer.out.toByteArray()))
}

object g {
    @JvmField
    val e: C_2 = C_2(c_2.a)
}
