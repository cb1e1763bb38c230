// Stands in for emoji2's FontRequestMetadataLoader (its lock and executor) and for the callback that
// EmojiCompatInitializer's background loader passes to it.
package app.emoji

import app.ads.FontLoadCallback
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

class FontRequestConfig {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null

    fun load(callback: LoadCallback) {}
}

class LoadCallback(@JvmField val listener: FontLoadCallback, @JvmField val executor: ThreadPoolExecutor)
