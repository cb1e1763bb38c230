// Stands in for firebase-encoders-json (not served by Maven Central) under the names
// DelegatingAdapter.toJson uses: the encoder configuration and the context that writes JSON. No
// encoder is registered here: a value is written as its text.
package jsonencoding

import android.util.JsonWriter
import java.io.Writer

class EncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, Any>,
    @JvmField val valueEncoders: Map<Class<*>, Any>,
    @JvmField val fallbackEncoder: Any?,
    @JvmField val ignoreNullValues: Boolean
)

class JsonEncoderContext(
    writer: Writer,
    @JvmField val objectEncoders: Map<Class<*>, Any>,
    @JvmField val valueEncoders: Map<Class<*>, Any>,
    @JvmField val fallbackEncoder: Any?,
    @JvmField val ignoreNullValues: Boolean
) {
    @JvmField
    val jsonWriter = JsonWriter(writer)

    fun add(data: Any?): JsonEncoderContext {
        // Numbers and booleans become JSON strings here, and ignoreNullValues is never read,
        // unlike firebase-encoders-json, which writes them as JSON numbers and booleans.
        jsonWriter.value(data?.toString())
        return this
    }

    fun close() {
        jsonWriter.flush()
    }
}
