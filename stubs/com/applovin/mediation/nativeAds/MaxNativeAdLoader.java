// Stand-in for AppLovin MAX's MaxNativeAdLoader (not served by Maven Central): nothing is fetched.
// loadAd() reports onNativeAdLoadFailed(adUnitId, MaxError 204 "No Fill") unless a test's own call
// set com.applovin.mediation.ads.MaxAdStandIn.fill = true; then it reports
// onNativeAdLoaded(null, ad) with a MaxAd holding a MaxNativeAd. Events are posted on the main
// looper. render(view, ad) returns true for a loaded ad and leaves the view as inflated.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdStandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean filled = MaxAdStandIn.fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (filled) {
                listener.onNativeAdLoaded(null,
                        new MaxAd(adUnitId, "StandIn", "stand-in", "stand-in", 0.01, new MaxNativeAd()));
            } else {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
            }
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        return ad != null;
    }

    /**
     * Does nothing in this stub, while AppLovin's loader releases the given native ad here.
     */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
    }
}
