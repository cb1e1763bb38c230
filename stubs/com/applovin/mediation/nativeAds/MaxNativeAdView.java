// Stand-in for AppLovin MAX's MaxNativeAdView (not served by Maven Central): a FrameLayout holding
// the binder's layout, inflated as it is, with the two statics the project's copies call (b: a view
// click on a native ad, ViewClickDispatcher; c: WorkRunnable's type 20). They do nothing.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutId, this, true);
    }

    public static void b(MaxNativeAd nativeAd, View view) {
    }

    public static void c(MaxNativeAdView view) {
    }
}
