// Stand-in for AppLovin MAX's MaxReward (not served by Maven Central): the reward handed to
// MaxRewardedAdListener.onUserRewarded; the app reads nothing from it.
package com.applovin.mediation;

/**
 * Empty in this stub, while AppLovin's MaxReward is an interface giving the reward's label and
 * amount.
 */
public class MaxReward {
}
