// Stands in for coil's Keyer (coil.key.Keyer), under the name and method name UriCacheKeyGenerator uses.
package app.image.cache

import coil.request.Options

interface CacheKeyFactory {
    fun generate(data: Any, context: Options): String
}
