package com.tellato.pop.ad

import androidx.annotation.Keep

@Keep
// 事件属性名
enum class BiEventProperties {

    // 广告位id
    placementId,

    // max 错误码
    error_code,

    // max 错误信息
    error_info,
    /**
     * 广告来源id
     */
    NetworkFirmId,
    /**
     * 单次广告的广告位id
     */
    NetworkPlacementId,

    /**
     * 单次收益的金额值
     */
    Revenue,

    /**
     * 币种类型
     */
    Currency,

    coin,
    /**
     * 单次广告ECPM价格
     */
    Ecpm,
    /**
     * 广告类型
     */
    ad_type,

    /**
     * 广告场景id
     */
    scenes_id,

    /**
     * 广告加载渠道
     */
    ad_channel,
    /**
     * 结果
     */
    result

}
