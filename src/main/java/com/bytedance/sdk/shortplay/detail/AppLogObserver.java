/*
 * Copies AppLog device identifiers into DeviceInfo so later events can read the current AppLog
 * device id. The config, A/B and vid callbacks do nothing.
 */
package com.bytedance.sdk.shortplay.detail;

import com.bytedance.applog.IDataObserver;

import org.json.JSONObject;

final class AppLogObserver implements IDataObserver {
    @Override
    public final void onIdLoaded(String did, String iid, String ssid) {
        DeviceInfo.setAppLogDid(did);
    }

    @Override
    public final void onRemoteIdGet(boolean isChanged, String oldId, String newId, String extra, String userUniqueId, String oldDeviceId, String newDeviceId) {
        DeviceInfo.setAppLogDid(newId);
    }

    @Override
    public final void onRemoteConfigGet(boolean success, JSONObject config) {
    }

    @Override
    public final void onRemoteAbConfigGet(boolean success, JSONObject config) {
    }

    @Override
    public final void onAbVidsChange(String vids, String version) {
    }
}
