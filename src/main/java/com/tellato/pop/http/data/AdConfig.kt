/*
 * Ad settings: the app-open interval, an overall interstitial interval, and an interval and
 * free-count threshold for each of four interstitial triggers (detail back, episode complete, tab
 * change and popup close). They also cover the auto ad-unlock switch for episodes and the longest
 * time the splash waits for an ad.
 */
package com.tellato.pop.http.data

data class AdConfig(
    val openAdTimeInterval: Int,                 // 开屏广告展示间隔
    val interstitialTimeInterval: Int,           // 插屏广告总时间间隔
    val epDetailBackInterstitialTimeInterval: Int,// 详情页退出插屏广告事件时间间隔
    val epPlayCompleteInterstitialTimeInterval: Int,// 剧集播放完成插屏广告事件时间间隔
    val changeTabInterstitialTimeInterval: Int,  // 切换 Tab 触发插屏广告事件时间间隔
    val popCloseInterstitialTimeInterval: Int,   // 弹窗关闭后触发插屏广告事件时间间隔
    val epDetailBackInterstitialFreeCount: Int,       // 详情页退出插屏广告事件免费阈值
    val epPlayCompleteInterstitialFreeCount: Int,     // 剧集播放完成插屏广告事件免费阈值
    val changeTabInterstitialFreeCount: Int,          // 切换 Tab 触发插屏广告事件免费阈值
    val popCloseInterstitialFreeCount: Int,           // 弹窗关闭后触发插屏广告事件免费阈值
    val autoAdUnlockEp: Boolean,                       // 剧集自动广告解锁开关
    val splashWaitAdTime: Int                         // 开屏等待广告的最长时间
)
