// Stands in for an unidentified library dispatcher (under the name WorkRunnable's type 8 uses): runs
// each task at once.
package scheduling

class ListDispatcher {
    fun dispatch(task: Runnable) {
        task.run()
    }
}
