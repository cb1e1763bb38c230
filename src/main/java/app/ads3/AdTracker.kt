/*
 * Turns ad events for one ad unit and scene into analytics reports. Click payloads are built here
 * as JSON and sent straight to DataEyeTracker. Show failures, load failures and impressions are
 * forwarded to app.ads2.AdTracker, with the ad type mapped from the unit and the channel fixed to
 * MAX. Load, start-load, paid and display events report nothing.
 */
package app.ads3

import app.ads.AdUtils
import ads.model.AdChannel
import ads.model.AdInfo
import ads.model.AdUnit
import analytics.DataEyeTracker
import android.text.TextUtils
import org.json.JSONObject

/**
 * 广告上报跟踪器
 */
object AdTracker {

    // ---- 广告上报 ----

    fun onAdLoaded(adUnit: AdUnit, scenesId: String, adInfo: AdInfo) {
    }

    fun onAdStartLoad(adUnit: AdUnit, scenesId: String) {
    }

    /**
     * Empty body: revenue is reported with each impression.
     */
    fun onPaid(adUnit: AdUnit, scenesId: String, adInfo: AdInfo) {
    }

    fun onAdDisplayed(adUnit: AdUnit, scenesId: String, adInfo: AdInfo) {
    }

    fun trackAdClick(adUnit: AdUnit, scenesId: String, adInfo: AdInfo) {
        val adType = AdUtils.mapAdType(adUnit)
        val p: JSONObject
        try {
            p = JSONObject()
            p.put("ad_type", adType.name)
            val placementId = adInfo.placementId
            val networkPlacementId = adInfo.networkPlacementId
            val networkFirmId = adInfo.networkFirmId
            p.put("placementId", placementId)
            p.put("ad_channel", AdChannel.MAX.name)
            // Empty scene, network firm and network placement ids are left out of the payload
            // instead of being sent as empty values.
            if (!TextUtils.isEmpty(scenesId)) {
                p.put("scenes_id", scenesId)
            }
            if (!TextUtils.isEmpty(networkFirmId)) {
                p.put("NetworkFirmId", networkFirmId)
            }
            if (!TextUtils.isEmpty(networkPlacementId)) {
                p.put("NetworkPlacementId", networkPlacementId)
            }
        } catch (e: Exception) {
            // If building the payload throws, the stack trace is printed and the click is not
            // tracked.
            e.printStackTrace()
            return
        }
        try {
            // Both calls are skipped when sdk is null, and any exception from them is ignored, so
            // reporting a click never throws to the caller.
            DataEyeTracker.sdk?.track("ad_click", p)
            DataEyeTracker.sdk?.flush()
        } catch (_: Exception) {}
    }

    fun reportAdShowError(adUnit: AdUnit, scenesId: String, adInfo: AdInfo, code: Int, msg: String) {
        val adType = AdUtils.mapAdType(adUnit)
        // Unlike the click report, this passes the whole adInfo together with the failure code and
        // message.
        app.ads2.AdTracker.trackShowFail(
            adInfo = adInfo,
            adType = adType,
            code = code,
            message = msg,
            scenesId = scenesId,
            channel = AdChannel.MAX.name
        )
    }

    fun reportAdLoadError(adUnit: AdUnit, scenesId: String, code: Int, msg: String) {
        // A load failure has no AdInfo, so the unit's own adUnitId is reported as the placement
        // id.
        val adUnitId = adUnit.adUnitId
        val adType = AdUtils.mapAdType(adUnit)
        app.ads2.AdTracker.trackLoadFail(
            placementId = adUnitId,
            adType = adType,
            code = code,
            message = msg,
            scenesId = scenesId,
            channel = AdChannel.MAX.name
        )
    }

    /**
     * isCache and extraParams are passed through unchanged to the impression report.
     */
    fun reportAdEvent(
        adUnit: AdUnit,
        isCache: Boolean,
        extraParams: HashMap<String, String>?,
        scenesId: String,
        adInfo: AdInfo
    ) {
        val adType = AdUtils.mapAdType(adUnit)
        app.ads2.AdTracker.trackAdImpression(
            adInfo = adInfo,
            isCache = isCache,
            extraParams = extraParams,
            adType = adType,
            scenesId = scenesId,
            channel = AdChannel.MAX.name
        )
    }
}
