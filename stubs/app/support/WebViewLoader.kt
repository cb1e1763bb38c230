// Stands in for webkit's internal WebView glue lookup (the provider's class loader) under the name
// AppUtils.getWebViewProviderFactory calls; it asks the framework's WebView.
package app.support

import android.webkit.WebView

object WebViewLoader {
    /**
     * Uses the API 28 call on every level, where webkit falls back below it.
     */
    fun getClassLoader(): ClassLoader = WebView.getWebViewClassLoader()
}
