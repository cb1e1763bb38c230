/*
 * Adapts up to five optional lambdas to AdCallback; each event calls its lambda, or does nothing
 * when that lambda is null.
 */
package app.ads3

import ads.model.AdCallback

/**
 * 将 5 个可空 lambda (()->Unit)? 适配为 AdCallback 接口
 */
class AdCallbackAdapter(
    val loadedCallback: (() -> Unit)?,
    val errorCallback: (() -> Unit)?,
    val shownCallback: (() -> Unit)?,
    val closeCallback: (() -> Unit)?,
    val rewardCallback: (() -> Unit)?
) : AdCallback {
    override fun onLoaded() { loadedCallback?.invoke() }
    override fun onShown() { shownCallback?.invoke() }
    /**
     * The message is not passed on, since errorCallback takes no arguments.
     */
    override fun onError(msg: String) { errorCallback?.invoke() }
    override fun onReward() { rewardCallback?.invoke() }
    override fun onClosed() { closeCallback?.invoke() }
}
