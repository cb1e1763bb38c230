// Stand-in for Gson's package-private full constructor, which the app's converter calls under
// this name: it keeps the serializeNulls choice and parses through a Gson built the public way.
package serializer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.Excluder
import java.lang.reflect.Type

class JsonSerializer(
    excluder: Excluder,
    typeMap: Map<Type, Any>,
    serializeNulls: Boolean,
    factories: List<Any>,
    hierarchyFactories: List<Any>,
    allFactories: List<Any>,
    filters: List<Any>
) {
    /**
     * Only serializeNulls reaches this Gson, while Gson's own constructor also applies the
     * excluder, type map and factories given.
     */
    private val gson: Gson = GsonBuilder().apply { if (serializeNulls) serializeNulls() }.create()

    fun <T> fromJson(json: String, typeOfT: Type): T = gson.fromJson(json, typeOfT)
}
