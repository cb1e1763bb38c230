/*
 * Adapts four optional lambdas to AdCallback; onReward does nothing, and the error message is
 * dropped because errorCallback takes no arguments.
 */
package app.ads3

import ads.model.AdCallback

// 4 个可空 lambda 封装为 AdCallback 实例
class ShortAdCallbacks(
    val loadedCallback: (() -> Unit)?,
    val errorCallback: (() -> Unit)?,
    val shownCallback: (() -> Unit)?,
    val closeCallback: (() -> Unit)?
) : AdCallback {
    override fun onLoaded() { loadedCallback?.invoke() }
    override fun onShown() { shownCallback?.invoke() }
    override fun onError(msg: String) { errorCallback?.invoke() }
    override fun onReward() { /* reward not used */ }
    override fun onClosed() { closeCallback?.invoke() }
}
