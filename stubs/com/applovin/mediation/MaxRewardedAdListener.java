// Stand-in for AppLovin MAX's MaxRewardedAdListener (not served by Maven Central): a MaxAdListener
// that also hears when the user has earned the reward.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
