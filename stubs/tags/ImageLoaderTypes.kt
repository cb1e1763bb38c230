// Stand-ins for the image loader's internal request, target and decoder types (merged out of
// coil), under the names that the library copies in app/imageloader use; they carry nothing.
package tags

/** A request that the merged loader executes. */
open class LoadRequest

/** Where a loaded image goes. */
interface LoadTarget

/** Makes the decoder for a fetched image. */
interface DecoderFactory
