// Stands in for Crashlytics' internal core, controller and tasks (not served by Maven Central)
// under the names DelegatingAdapter uses. Nothing is logged or sent: each task completes at once.
package crashcore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/** Runs submitted work on the caller's thread. */
class Worker {
    /**
     * Runs each task at once on the caller's thread, whereas Crashlytics' worker queues work on a
     * background executor.
     */
    @JvmField
    val executor: Executor = Executor { it.run() }

    fun submit(task: Runnable) {
        executor.execute(task)
    }
}

class Workers {
    @JvmField
    val common = Worker()
}

/** The core: when it started and its workers. */
class CrashCore {
    @JvmField val startTime: Long = System.currentTimeMillis()
    @JvmField val workers = Workers()
}

/** Where analytics breadcrumbs are logged. */
class BreadcrumbLogger(@JvmField val core: CrashCore)

/** Writes one breadcrumb of the log. */
class LogTask(
    @JvmField val core: CrashCore,
    @JvmField val timestamp: Long,
    @JvmField val message: String,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {}
}

class ReportingCoordinator {
    fun sendReports(executor: Executor, sessionId: String?): Task<Void?> = Tasks.forResult(null)
}

class CrashController {
    @JvmField val reportingCoordinator = ReportingCoordinator()
    @JvmField val backgroundWorker = Worker()

    companion object {
        fun logAppExceptionEvent(controller: CrashController): Task<Void?> = Tasks.forResult(null)
    }
}

/** The report sent when the app crashes. */
class FatalReportTask(@JvmField val controller: CrashController)
