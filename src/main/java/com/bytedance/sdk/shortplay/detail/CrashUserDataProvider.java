/*
 * Attaches the video engine version to every crash report, whatever the crash type, under the
 * vod_engine_ver key.
 */
package com.bytedance.sdk.shortplay.detail;

import androidx.annotation.Nullable;

import com.apm.insight.AttachUserData;
import com.apm.insight.CrashType;

import java.util.HashMap;
import java.util.Map;

final class CrashUserDataProvider implements AttachUserData {
    @Override
    @Nullable
    public final Map<? extends String, ? extends String> getUserData(CrashType crashType) {
        // A new map is built on each call, so no report shares another's map.
        HashMap extra = new HashMap();
        extra.put("vod_engine_ver", EngineFactory.getEngineVersion());
        return extra;
    }
}
