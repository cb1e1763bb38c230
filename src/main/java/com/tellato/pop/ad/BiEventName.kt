package com.tellato.pop.ad

import androidx.annotation.Keep

@Keep
// 事件名称
enum class BiEventName {

    // 广告展示
    ad_imp,
    ad_request,
    // 广告点击
    ad_click,
    // 广告展示
    ad_impression,
    // 广告 展示失败
    show_fail,
    // 广告 加载失败
    load_fail,
    // 场景触达
    scene_reach,

}
