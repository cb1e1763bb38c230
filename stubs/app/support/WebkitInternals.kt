// Stands in for webkit internals (the provider factory, the feature registry, the JavaScript reply
// proxy and its factory; the served webkit 1.4.0 lacks some, the others are internal) under the
// names DelegatingAdapter uses. No WebView provider is present, so no feature is supported.
package app.support

import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import android.webkit.WebView

interface ProviderFactory {
    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface

    fun getDropDataProvider(): DropDataContentProviderBoundaryInterface

    fun getStatics(): StaticsBoundaryInterface

    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface

    fun supportedFeatures(): Array<String>
}

class Feature {
    /**
     * Never checks a ProviderFactory's supportedFeatures, which webkit's features consult.
     */
    fun isSupported(): Boolean = false
}

object FeatureRegistry {
    @JvmField
    val payloadFeature = Feature()
}

/** The reply proxy of one JavaScript message sender. */
class ReplyProxy(@JvmField val boundary: JsReplyProxyBoundaryInterface)

class ReplyProxyFactory(private val boundary: JsReplyProxyBoundaryInterface) : Callable<Any> {
    override fun call(): Any = ReplyProxy(boundary)
}
