// Stands in for an obfuscated executor wrapper that ReportingHelper.get builds; it runs each task
// on the executor it wraps.
package F

import java.util.concurrent.Executor

class h(@JvmField val a: Executor, @JvmField val b: Int) : Executor {
    override fun execute(command: Runnable) {
        a.execute(command)
    }
}
