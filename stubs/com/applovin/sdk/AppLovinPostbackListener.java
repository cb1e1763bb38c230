// Stand-in for AppLovin's AppLovinPostbackListener (not served by Maven Central): the project only
// names the type (DispatchRunnable); no member of it is called.
package com.applovin.sdk;

/**
 * Declares no methods in this stub, while AppLovin's listener reports whether a postback succeeded
 * or failed.
 */
public interface AppLovinPostbackListener {
}
