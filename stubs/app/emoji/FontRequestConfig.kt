// Stands in for emoji2's FontRequestMetadataLoader (its lock, executor, context, callback, font
// fetch and clean-up) and for the callback that EmojiCompatInitializer's background loader passes to
// it. No font provider is installed here, so fetching fails, as emoji2 does on such a device.
package app.emoji

import android.content.Context
import androidx.core.provider.FontsContractCompat
import app.ads.FontLoadCallback
import emoji.MetadataRepo
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

class FontRequestConfig(@JvmField val context: Context) {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null
    @JvmField var callback: LoadCallback? = null

    /**
     * Keeps no callback and starts no fetch, while emoji2's load stores the callback and loads on
     * its executor.
     */
    fun load(callback: LoadCallback) {}

    fun fetchFonts(): FontsContractCompat.FontInfo = throw RuntimeException("fetchFonts failed (no font provider)")

    fun cleanUp() {}
}

class LoadCallback(@JvmField val listener: FontLoadCallback, @JvmField val executor: ThreadPoolExecutor) {
    fun onLoaded(repo: MetadataRepo) {}

    fun onError(error: Throwable) {
        listener.onFailed(error)
    }
}
