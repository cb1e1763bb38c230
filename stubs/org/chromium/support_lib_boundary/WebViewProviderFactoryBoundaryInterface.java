// Stands in for one of webkit's WebView boundary interfaces (the served webkit 1.4.0 lacks members
// that DelegatingAdapter calls): only the members DelegatingAdapter uses.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;
import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler createWebView(WebView webview);

    InvocationHandler getWebkitToCompatConverter();

    InvocationHandler getStatics();

    String[] getSupportedFeatures();

    InvocationHandler getDropDataProvider();
}
