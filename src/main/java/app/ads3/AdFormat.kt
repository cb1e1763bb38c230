package app.ads3

/** The ad types reported to DataEye; the name is sent as ad_type. */
enum class AdFormat { RewardedVideo, Interstitial, Native, Banner, Splash }
