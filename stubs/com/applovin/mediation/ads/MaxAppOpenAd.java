// Stand-in for AppLovin MAX's MaxAppOpenAd (not served by Maven Central): never fills unless a
// test sets MaxAdStandIn.fill (see MaxAdStandIn).
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends MaxAdStandIn {
    /**
     * The context is ignored in this stub, while AppLovin's ad uses it to reach its SDK.
     */
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        show();
    }
}
