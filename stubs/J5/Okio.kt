// Stands in for the okio path internals (a path's bytes, a byte string with its search helpers, a
// buffer) under the obfuscated names ReportingHelper's path helpers use.
package J5

import java.io.ByteArrayOutputStream
import java.io.File

/** A path held as its bytes (b); g() is its volume letter, if any. */
class C_2(@JvmField val b: n_2) {
    /**
     * Any first byte before a colon counts here; okio gives a volume letter only for an ASCII
     * letter in a path without '/'.
     */
    fun g(): Char? = if (b.d() >= 2 && b.data[1] == ':'.code.toByte()) b.data[0].toInt().toChar() else null

    companion object {
        @JvmField
        val c: String = File.separator
    }
}

/** Bytes: d() is the size, q() the UTF-8 text. */
class n_2(@JvmField val data: ByteArray) {
    fun d(): Int = data.size

    fun q(): String = String(data, Charsets.UTF_8)

    companion object {
        @JvmField
        val f: n_2 = n_2(ByteArray(0))

        /** The last index of other in bytes, or -1. */
        fun k(bytes: n_2, other: n_2): Int {
            for (i in bytes.data.size - other.data.size downTo 0) {
                if ((other.data.indices).all { bytes.data[i + it] == other.data[it] }) return i
            }
            return -1
        }

        /** The bytes from begin to end; with bit 2 of defaults set, to the last byte. */
        fun o(bytes: n_2, begin: Int, end: Int, defaults: Int): n_2 =
            n_2(bytes.data.copyOfRange(begin, if (defaults and 2 != 0) bytes.data.size else end))
    }
}

/** A growing byte buffer; C writes a string as UTF-8. */
class k_2 {
    @JvmField
    val out = ByteArrayOutputStream()

    fun C(value: String): k_2 {
        out.write(value.toByteArray(Charsets.UTF_8))
        return this
    }
}
