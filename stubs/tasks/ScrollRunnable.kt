// Stands in for an unidentified merged library Runnable (under the name WorkRunnable's type 8
// builds), taking a target and a kind. It does nothing.
package tasks

class ScrollRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
