// Stands in for an SDK's internal API 29 WebView helper (not served) under the name
// WebViewDestroyer calls before destroying a WebView. It does nothing.
package app.webview

import android.webkit.WebView

object WebViewApi29 {
    fun beforeDestroy(webView: WebView) {}
}
