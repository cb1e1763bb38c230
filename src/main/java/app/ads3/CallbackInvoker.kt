/*
 * Wraps a DetailActionCallback as a no-argument function that calls it when invoked.
 */
package app.ads3

// 调用 DetailActionCallback.invoke() 的函数对象
class CallbackInvoker(
    val callback: app.ui.shorts.DetailActionCallback,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
