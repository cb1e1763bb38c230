// Stands in for coil's internal bitmap helper (Bitmap.Config.isHardware) under the obfuscated name
// AdUtils.drawableToBitmap calls.
package A1

import android.graphics.Bitmap
import android.os.Build

object d_2 {
    /** True for the hardware config, which exists from API 26. */
    fun j(config: Bitmap.Config): Boolean = Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}
