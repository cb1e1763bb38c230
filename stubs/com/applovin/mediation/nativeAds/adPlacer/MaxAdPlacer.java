// Stand-in for AppLovin MAX's MaxAdPlacer (not served by Maven Central): the project only names the
// type (WorkRunnable); no public member of it is called.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
}
