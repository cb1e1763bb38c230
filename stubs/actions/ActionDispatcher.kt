// Stands in for an unidentified library class (under the obfuscated name WorkRunnable's type 2
// uses) with its static that runs what is pending. It does nothing.
package actions

class ActionDispatcher {
    companion object {
        fun runPending(dispatcher: ActionDispatcher) {}
    }
}
