// Stand-in for AppLovin MAX's MaxAdPlacer (not served by Maven Central): the project names the
// type and calls one static (WorkRunnable's type 21), which does nothing.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer placer) {
    }
}
