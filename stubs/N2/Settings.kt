// Stands in for Crashlytics' internal settings model and its JSON transform (not served by Maven
// Central) under the obfuscated names ReportingHelper implements and builds.
package N2

import androidx.work.r_2
import app.telemetry.ReportingHelper
import org.json.JSONObject

/** Feature flags: collect reports, ANRs, build ids. */
class a_2(@JvmField val a: Boolean, @JvmField val b: Boolean, @JvmField val c: Boolean)

/** Settings: expiry, session limits, features and on-demand upload limits. */
class b_2(
    @JvmField val a: Long,
    @JvmField val b: r_2,
    @JvmField val c: a_2,
    @JvmField val d: Double,
    @JvmField val e: Double,
    @JvmField val f: Int
)

/** Builds settings from their JSON, with a clock for the expiry. */
interface c_2 {
    fun c(helper: ReportingHelper?, json: JSONObject): b_2
}
