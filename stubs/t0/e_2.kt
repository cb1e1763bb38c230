// Stands in for an obfuscated open helper that ReportingHelper.g builds from a configuration.
package t0

import android.content.Context
import d4.b_2

class e_2(
    @JvmField val context: Context,
    @JvmField val name: String,
    @JvmField val callback: b_2,
    @JvmField val flag: Any?
) : s0.b_2
