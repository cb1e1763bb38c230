// Stands in for emoji2's DefaultEmojiCompatConfig.create and the config's metadata loader. No font
// provider is installed here, so create returns null, as emoji2 does on such a device.
package app.ads

import android.content.Context
import app.emoji.FontRequestConfig

object FontConfigFactory {
    class Config(@JvmField val loader: FontRequestConfig)

    /**
     * Returns null even where an emoji font provider is installed.
     */
    fun create(context: Context?): Config? = null
}
