// Stands in for core's TypefaceCompat implementation holder (package-private) under the name
// WorkRunnable's type 11 uses: builds a typeface from fetched font info through TypefaceCompat.
package typeface

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

class FontBuilder {
    fun createTypeface(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
        TypefaceCompat.createFromFontInfo(context, null, fonts, style)

    companion object {
        @JvmField val instance = FontBuilder()
    }
}
