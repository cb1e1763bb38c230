// Stand-in for AppLovin MAX's MaxInterstitialAd (not served by Maven Central): never fills unless
// a test sets MaxAdStandIn.fill (see MaxAdStandIn).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxAdStandIn {
    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored in this stub, while AppLovin presents the interstitial over it.
     */
    public void showAd(Activity activity) {
        show();
    }
}
