// Stand-in for AppLovin MAX's MaxNativeAd (not served by Maven Central): the native part of a
// loaded MaxAd; a stand-in native ad never expires.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
    public boolean isExpired() {
        return false;
    }
}
