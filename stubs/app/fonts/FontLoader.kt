// Stands in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader: the context it loads for.
package app.fonts

import android.content.Context

class FontLoader(@JvmField val context: Context?)
