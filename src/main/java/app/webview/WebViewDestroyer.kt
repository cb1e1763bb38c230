/*
 * Tears down a WebView as a Runnable: it stops loading, runs an extra step on API 29 and above,
 * loads empty data and destroys the view, ignoring any Throwable.
 */
package app.webview

import android.os.Build
import android.webkit.WebView

/**
 * 停止加载并销毁 WebView
 */
class WebViewDestroyer(private val webView: WebView) : Runnable {

    override fun run() {
        try {
            webView.stopLoading()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WebViewApi29.beforeDestroy(webView)
            }
            webView.loadData("", null, null)
            webView.destroy()
        } catch (e: Throwable) {
        }
    }
}
