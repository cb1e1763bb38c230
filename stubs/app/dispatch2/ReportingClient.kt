// Stands in for Crashlytics' core and its controller (CrashlyticsCore, CrashlyticsController), with
// the members DispatchRunnable reads: the user metadata's custom keys and the app context.
package app.dispatch2

import android.content.Context
import app.prefetch.KeysMap

class ReportingClient(@JvmField val controller: Controller) {
    class Controller(@JvmField val metadata: Metadata, @JvmField val context: Context?)

    class Metadata(@JvmField val customKeys: KeysMap)
}
