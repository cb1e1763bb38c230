// Stand-in for AppLovin MAX's full-screen ads (not served by Maven Central): the shared part of
// MaxAppOpenAd, MaxInterstitialAd and MaxRewardedAd, and the one switch a test uses. Nothing is
// fetched and no ad ever fills unless a test's own call sets it:
//   MaxAdStandIn.fill = true;     // later loadAd() calls fill (also MaxNativeAdLoader's)
//   MaxAdStandIn.hideShowing();   // closes the ad now shown (a rewarded ad first rewards)
// With fill false, loadAd() reports onAdLoadFailed(adUnitId, MaxError 204 "No Fill") and
// isReady() stays false. With fill true, loadAd() reports onAdLoaded with a MaxAd and isReady()
// is true; showAd() then reports onAdDisplayed and onAdRevenuePaid, and showAd() of an ad that is
// not ready does nothing. Every event is posted on the main looper, to the listener set at that time.
// fill is static: a test that sets it sets it back to false when done.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public abstract class MaxAdStandIn {
    public static boolean fill = false;

    private static MaxAdStandIn showing;
    private static MaxAd showingAd;

    private final String adUnitId;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    MaxAdStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void hideShowing() {
        final MaxAdStandIn ad = showing;
        final MaxAd maxAd = showingAd;
        showing = null;
        showingAd = null;
        if (ad == null) {
            return;
        }
        post(() -> {
            if (ad.listener instanceof MaxRewardedAdListener && ad instanceof MaxRewardedAd) {
                ((MaxRewardedAdListener) ad.listener).onUserRewarded(maxAd, new MaxReward());
            }
            if (ad.listener != null) {
                ad.listener.onAdHidden(maxAd);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        final boolean filled = fill;
        post(() -> {
            if (filled) {
                loaded = new MaxAd(adUnitId, "StandIn", "stand-in", "stand-in", 0.01, null);
                if (listener != null) {
                    listener.onAdLoaded(loaded);
                }
            } else if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    /**
     * Nothing is drawn here: the ad only counts as showing until hideShowing() is called, while
     * AppLovin's ad opens a full-screen view that the user closes.
     */
    void show() {
        final MaxAd ad = loaded;
        if (ad == null) {
            return;
        }
        loaded = null;
        showing = this;
        showingAd = ad;
        post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        loaded = null;
    }
}
