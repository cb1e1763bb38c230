// Stand-in for the analytics SDK's entry point: newInstance() gives an instance that writes each
// event to the Android log instead of sending it.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public final class AppLog {
    private AppLog() {
    }

    public static IAppLogInstance newInstance() {
        return new IAppLogInstance() {
            @Override
            public void onEventV3(String event, JSONObject params) {
                Log.d("AppLog", event + " " + params);
            }
        };
    }
}
