package app.image.cache

import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

/**
 * Provides cache keys for [Uri]s; android resource uris also carry the night mode bits of the ui mode.
 */
class UriCacheKeyGenerator : CacheKeyFactory {

  override fun generate(data: Any, context: Options): String {
    // Any data that is not a Uri throws ClassCastException.
    val uri = data as Uri
    val key =
      if (uri.scheme == "android.resource") {
        val baseKey = uri.toString()
        val uiMode = context.context.resources.configuration.uiMode
        "$baseKey-${uiMode and Configuration.UI_MODE_NIGHT_MASK}"
      } else {
        uri.toString()
      }
    return key
  }
}
