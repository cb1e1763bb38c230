// Stands in for emoji2's internal flatbuffer metadata table (MetadataList) under the name
// AdTracker.readMetadataTable fills: the buffer, the table's start, its vtable offset and size.
package text

import java.nio.ByteBuffer

class FontMetadata {
    @JvmField var buffer: ByteBuffer? = null
    @JvmField var start: Int = 0
    @JvmField var offset: Int = 0
    @JvmField var count: Short = 0
}
