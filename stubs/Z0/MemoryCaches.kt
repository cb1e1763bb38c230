// Stands in for coil's internal memory-cache interface and its cached value (coil-base keeps them
// internal) under the obfuscated names ReportingHelper implements.
package Z0

import android.graphics.Bitmap
import coil.memory.MemoryCache

/** A cached bitmap with its extras. */
class b_2(@JvmField val a: Bitmap, @JvmField val b: Map<String, Any>)

/** Get, set and trim. */
interface h {
    fun b(key: MemoryCache.Key): b_2?

    fun h(key: MemoryCache.Key, value: Bitmap, extras: Map<String, Any>, size: Int)

    fun a(trimMemory: Int)
}
