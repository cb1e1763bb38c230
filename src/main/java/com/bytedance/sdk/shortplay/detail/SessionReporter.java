/*
 * Reports an app session by posting a JSON body to a monitoring collector through ShortPlayApi.
 * reportSession marks the session as reported, then sends the body from buildSessionBody. That
 * body holds a header with the host app id, SDK and device details and the given device id, plus a
 * launch list with one timestamp. hostAppId is read when the body is built, so it must be set
 * before reportSession.
 */
package com.bytedance.sdk.shortplay.detail;

import android.os.Build;

import com.apm.insight.MonitorCrash;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionReporter {
    /**
     * Goes into the header's custom object; a null value leaves the key out, since put with null
     * removes it.
     */
    static String hostAppId;
    static ErrorCallback errorCallback;
    static MonitorCrash crashMonitor;
    static boolean reported;
    static ErrorRecord pendingError;

    public static void reportSession(String bdDid) {
        // The flag is set before the post and is not reset here, whatever the post's outcome.
        reported = true;
        ShortPlayApi.postJson(buildSessionBody(bdDid), "https://collector.example/monitor/collect/c/session?version_code=" + "1.1.0.3" + "&device_platform=android&aid=" + "YOUR_APM_AID");
    }

    public interface ErrorCallback {
        void onError(String message, String tag, Throwable throwable);
    }

    /**
     * Holds one error's message, tag and throwable, in the same shape as ErrorCallback's
     * arguments.
     */
    public static final class ErrorRecord {
        public final String message;
        public final String tag;
        public final Throwable throwable;

        public ErrorRecord(String message, String tag, Throwable throwable) {
            this.message = message;
            this.tag = tag;
            this.throwable = throwable;
        }
    }

    private static JSONObject buildSessionBody(String bdDid) {
        JSONObject body = new JSONObject();
        JSONObject header = new JSONObject();
        JSONObject custom = new JSONObject();
        try {
            custom.put("sdk_version", "1.1.0.3");
            custom.put("host_app_id", hostAppId);
            header.putOpt("custom", custom);
            header.put("os", "Android");
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("device_model", Build.MODEL);
            header.put("device_brand", Build.BRAND);
            header.put("sdk_version_name", "0.0.5");
            header.put("channel", "release");
            header.put("aid", "YOUR_APM_AID");
            header.put("update_version_code", 1103);
            header.put("bd_did", bdDid);
            body.putOpt("header", header);
            // local_time and local_time_ms come from separate clock reads, so they can differ
            // slightly.
            body.putOpt("local_time", System.currentTimeMillis());
            JSONArray launch = new JSONArray();
            launch.put(new JSONObject().put("local_time_ms", System.currentTimeMillis()));
            body.putOpt("launch", launch);
        } catch (JSONException e) {
            PssdkLog.logError("apm body build exception", e);
        }
        return body;
    }
}
