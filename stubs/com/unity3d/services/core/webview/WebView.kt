// Stands in for the Unity Ads SDK's internal web view with the static DispatchRunnable calls. It does
// nothing.
package com.unity3d.services.core.webview

import android.webkit.ValueCallback

class WebView {
    companion object {
        fun a(webView: WebView?, js: String?, resultCallback: ValueCallback<String>?) {}
    }
}
