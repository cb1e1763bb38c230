/*
 * Builds analytics events and sends them through the shared AppLog instance. Each report method
 * wraps its fields in an EventParamsProvider and passes it to logEvent, which does all work on a
 * background task. There it builds the params, adds fields from the ShortPlay and then the
 * Episode, stamps common device, config and session fields, and calls onEventV3. appLog and
 * sessionId are read when the task runs, not when it is queued, so appLog must be set before the
 * first task runs.
 */
package com.bytedance.sdk.shortplay.detail;

import android.os.Build;

import androidx.annotation.Nullable;

import com.bytedance.applog.IAppLogInstance;
import com.bytedance.sdk.shortplay.api.ShortPlay;
import com.bytedance.sdk.shortplay.detail.network.ConnectionType;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.List;
import java.util.UUID;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventLogger {
    /**
     * Shared sink for every event, read inside each task, so it must be non-null by the time a
     * task runs.
     */
    public static IAppLogInstance appLog;
    /**
     * Read when each task runs, so a change also reaches events that are still queued.
     */
    static String sessionId;

    public static void reportPlayerStop(int reason, long duration, String actionId, Episode episode) {
        logEvent("player_stop", episode, null, new EventParamsProvider() {
            @Override
            public final JSONObject build() {
                JSONObject params = new JSONObject();
                try {
                    params.put("reason", reason);
                    params.put("duration", duration);
                    params.put("action_id", actionId);
                } catch (JSONException e) {
                    // ignored
                }
                return params;
            }
        });
    }

    public static void reportPlayerSlide(int direction, String actionId, Episode episode) {
        logEvent("player_slide", episode, null, new EventParamsProvider() {
            @Override
            public final JSONObject build() {
                JSONObject params = new JSONObject();
                try {
                    params.put("slide", direction);
                    params.put("action_id", actionId);
                } catch (JSONException e) {
                    // ignored
                }
                return params;
            }
        });
    }

    /**
     * The error's fields are read only when the background task builds the params, not at the time
     * of this call.
     */
    public static void reportPlayerError(com.ss.ttvideoengine.utils.Error error, Episode episode) {
        logEvent("player_error", episode, null, new EventParamsProvider() {
            @Override
            public final JSONObject build() {
                JSONObject params = new JSONObject();
                try {
                    params.put("code", error.code);
                    params.put("internal_code", error.internalCode);
                    params.put("description", error.description);
                    params.put("domain", error.domain);
                } catch (JSONException e) {
                    // ignored
                }
                return params;
            }
        });
    }

    public static void logEvent(String eventName, @Nullable Episode episode, @Nullable ShortPlay shortPlay, @Nullable EventParamsProvider eventParams) {
        TaskExecutor.execute(new TaskExecutor.NamedTask("log") {
            @Override
            public final void run() {
                JSONObject params;
                // A provider may return null; an empty object is used instead, so the common
                // fields are still sent.
                if (eventParams != null) {
                    params = eventParams.build();
                } else {
                    params = null;
                }
                if (params == null) {
                    params = new JSONObject();
                }
                // ShortPlay fields go in first. When an episode is also given, the category, id
                // and language of its own shortPlay overwrite them.
                if (shortPlay != null) {
                    try {
                        params.put("category_id", joinCategoryIds(shortPlay.categories));
                        params.put("shortplay_id", shortPlay.id);
                        params.put("shortplay_language", shortPlay.language);
                    } catch (JSONException e) {
                        // ignored
                    }
                }
                if (episode != null) {
                    try {
                        params.put("shortplay_index", episode.index);
                        params.put("category_id", joinCategoryIds(episode.shortPlay.categories));
                        params.put("shortplay_id", episode.shortPlay.id);
                        params.put("vid", episode.vid);
                        params.put("shortplay_language", episode.shortPlay.language);
                        params.put("country", episode.country);
                    } catch (JSONException e) {
                        // ignored
                    }
                }
                // All common puts share one try. An exception, for example from a null config,
                // skips the remaining fields, but the event is still sent below.
                try {
                    params.put("android_os_version_int", Build.VERSION.SDK_INT);
                    params.put("os_version", Build.VERSION.RELEASE);
                    params.put("conn_type", ConnectionType.getConnectionType());
                    params.put("language", DeviceInfo.getLanguage());
                    params.put("device_model", Build.MODEL);
                    params.put("vendor", Build.MANUFACTURER);
                    params.put("os", "android");
                    params.put("site_id", AppContextHolder.getConfig().appId);
                    params.put("vod_app_id", AppContextHolder.getConfig().vodAppId);
                    params.put("user_id", AppContextHolder.getConfig().userId);
                    params.put("sdk_version", "1.1.0.3");
                    params.put("session_id", sessionId);
                    params.put("ua", DeviceInfo.getUserAgent());
                    params.put("vod_engine_version", EngineFactory.getEngineVersion());
                    params.put("vod_device_id", TTVideoEngine.getDeviceID());
                    params.put("applog_did", DeviceInfo.getAppLogDid());
                    params.put("gaid", DeviceInfo.getGaid());
                    // The episode's country wins. The device country is used only when no episode
                    // set one, including a null episode.country, because putting null removes the
                    // key.
                    if (!params.has("country")) {
                        params.put("country", DeviceInfo.getCountry());
                    }
                    params.put("app_version", DeviceInfo.getAppVersion());
                    params.put("event_id", UUID.randomUUID());
                    params.put("req_language", AppContextHolder.requestLanguage);
                } catch (Exception e) {
                    // ignored
                }
                appLog.onEventV3(eventName, params);
            }
        });
    }

    /**
     * The caller's own JSONObject is returned and then filled with the common fields, so that
     * object is changed in place.
     */
    public static void logJsonEvent(String eventName, JSONObject params) {
        logEvent(eventName, null, null, new EventParamsProvider() {
            @Override
            public final JSONObject build() {
                return params;
            }
        });
    }

    public static void reportServerError(Response response, int errorCode, String errorMessage) {
        logEvent("request_server_error", null, null, new EventParamsProvider() {
            @Override
            public final JSONObject build() {
                JSONObject params = new JSONObject();
                // The url is read first; if that throws, error_code and error_msg are skipped too,
                // because all three puts share one try.
                try {
                    params.put("url", response.request().url().toString());
                    params.put("error_code", errorCode);
                    params.put("error_msg", errorMessage);
                } catch (Exception e) {
                    // ignored
                }
                return params;
            }
        });
    }

    /**
     * Joins category ids with commas and no spaces: ids 3 and 7 give "3,7", and an empty list
     * gives an empty string.
     */
    public static String joinCategoryIds(List<ShortPlay.ShortPlayCategory> categories) {
        StringBuilder sb = new StringBuilder();
        for (ShortPlay.ShortPlayCategory category : categories) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(category.id);
        }
        return sb.toString();
    }

    /**
     * Builds the event params lazily; logEvent calls it on the background task, not on the
     * reporting thread.
     */
    public interface EventParamsProvider {
        JSONObject build();
    }
}
