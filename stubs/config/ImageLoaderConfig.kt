// Stand-ins for the image loader's internal defaults (merged out of coil), under the names that
// app.imageloader.ServiceContainer uses; they carry nothing.
package config

import tags.DecoderFactory

/** The decoder factory used when none is set. */
object DefaultDecoderFactory : DecoderFactory

/** Holds the requests of one loader. */
class RequestHolder
