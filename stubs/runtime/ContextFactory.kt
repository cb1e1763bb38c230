// Stands in for datatransport's creation-context factory (not served by Maven Central) under the
// name DelegatingAdapter returns: a context with its wall and monotonic clocks.
package runtime

import android.content.Context

class ContextFactory(@JvmField val context: Context, @JvmField val wallClock: Any, @JvmField val monotonicClock: Any)
