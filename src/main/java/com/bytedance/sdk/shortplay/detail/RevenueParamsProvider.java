/*
 * Builds the params of a revenue event from a RevenueInfo and an action id, for passing to
 * EventLogger as an EventParamsProvider.
 */
package com.bytedance.sdk.shortplay.detail;

import com.bytedance.sdk.shortplay.api.PSSDK;

import org.json.JSONObject;

final class RevenueParamsProvider implements EventLogger.EventParamsProvider {
    public RevenueParamsProvider(PSSDK.RevenueInfo revenueInfo, String actionId) {
        this.info = revenueInfo;
        this.actionId = actionId;
    }

    final PSSDK.RevenueInfo info;
    final String actionId;

    @Override
    public final JSONObject build() {
        JSONObject params = new JSONObject();
        // One try covers all puts. An exception, for example from a null revenueType, stops at
        // that point, and the fields put so far are still returned.
        try {
            params.put("activity", info.revenueType.type);
            params.put("revenue", info.dollars);
            params.put("currency", info.currency);
            params.put("adnName", info.adnName);
            params.put("action_id", actionId);
            // reason is 1 when the revenue concerns an unlock, otherwise 2.
            params.put("reason", info.aboutUnlock ? 1 : 2);
            // adFormat is optional; when it is null the key is left out.
            if (info.adFormat != null) {
                params.put("adFormat", info.adFormat.type);
            }
        } catch (Exception e) {
            // ignored
        }
        return params;
    }
}
