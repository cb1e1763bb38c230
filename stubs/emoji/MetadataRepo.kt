// Stands in for emoji2's MetadataRepo (its constructor is private; emoji2 is not on the class path):
// the typeface and the metadata table read from the font.
package emoji

import android.graphics.Typeface
import text.FontMetadata

class MetadataRepo(@JvmField val typeface: Typeface, @JvmField val metadata: FontMetadata)
