package ads.model

/** Unit formats; the ordinals 1..5 are the report types RewardedVideo..Splash. */
enum class AdFormat { UNKNOWN, REWARD, INTERSTITIAL, NATIVE, BANNER, SPLASH }
