// Stand-in for the analytics SDK's instance interface (the event call only).
package com.bytedance.applog;

import org.json.JSONObject;

public interface IAppLogInstance {
    void onEventV3(String event, JSONObject params);
}
