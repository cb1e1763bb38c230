// Stands in for one of webkit's WebView boundary interfaces (the served webkit 1.4.0 lacks members
// that DelegatingAdapter calls): only the members DelegatingAdapter uses.
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface JsReplyProxyBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> creationCallable);
}
