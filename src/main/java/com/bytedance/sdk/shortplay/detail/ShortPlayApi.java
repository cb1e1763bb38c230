/*
 * Wraps the short-play backend endpoints: the feed and filtered lists, search, episode details,
 * like and collect toggles, and play-token refresh. loadFeedList, loadShortPlayList and
 * searchShortPlays first reject bad paging or keyword arguments on the caller's thread. Every
 * request method then queues a named task on TaskExecutor that calls ensureInitialized, and only
 * when that listener's onSuccess fires does it build the body and send it through the shared
 * HttpClient. Each response handler reads code and message and reports a nonzero code to
 * EventLogger; list payloads become ShortPlay or Episode objects sorted by the shared index
 * comparator. refreshPlayToken writes its outcome into the Episode's fields instead of a callback,
 * and postJson skips the task, init and common-parameter steps entirely.
 */
package com.bytedance.sdk.shortplay.detail;

import android.text.TextUtils;

import com.bytedance.sdk.shortplay.api.PSSDK;
import com.bytedance.sdk.shortplay.api.ShortPlay;
import com.ss.ttvideoengine.model.IVideoModel;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and the only field is the shared episode comparator near the end.
 */
public final class ShortPlayApi {
    /**
     * Requests one page of the feed from /ps/shortplay/new_list. index is sent as page and count
     * as page_size, and both must be at least 1. Argument errors reach callback synchronously,
     * before any task is queued.
     */
    public static void loadFeedList(final int index, final int count, final ListCallback<ShortPlay> callback) {
        // Example: loadFeedList(0, 20, cb) calls cb.onFail with code -1 right here on the caller's
        // thread, and no task is queued.
        if (index <= 0) {
            if (callback != null) {
                callback.onFail(new PSSDK.ErrorInfo(-1, "index should be great than 0"));
            }
            return;
        }
        if (count <= 0) {
            if (callback != null) {
                callback.onFail(new PSSDK.ErrorInfo(-1, "count should be great than 0"));
            }
            return;
        }
        // This check comes after the argument checks, so a null callback with bad arguments
        // produces nothing at all. Past this point callback is used without null checks, both in
        // the task and in the response parser.
        if (callback == null) {
            PssdkLog.logWarn("request feed list cancelled by listener is null");
            return;
        }
        // The remaining work runs in a task queued on TaskExecutor under this name, including the
        // wait for SDK initialization.
        TaskExecutor.execute(new TaskExecutor.NamedTask("req_feed_list") {
            @Override
            public final void run() {
                // Nothing is built or sent until ensureInitialized reports onSuccess. Its onFail
                // path, further down, forwards the init error to callback.
                ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public final void onSuccess() {
                        // Starts from the package name, APK signature and user id, then adds the
                        // paging fields. A JSONException from put is ignored, so a failed put only
                        // leaves that key out.
                        final JSONObject jsonObject = buildCommonParams();
                        try {
                            // display_languages always holds exactly one entry: the configured
                            // display language id, or the device default when that id is empty.
                            jsonObject.put("display_languages", wrapStringArray(AppContextHolder.displayLanguageIds));
                            jsonObject.put("page", index);
                            jsonObject.put("page_size", count);
                        } catch (JSONException ignore) {
                        }
                        // onResponse receives the parsed body as an Object and casts it to
                        // JSONObject. It returns true only when callback received a result.
                        HttpClient.getInstance().request("/ps/shortplay/new_list", jsonObject, new HttpClient.ResponseCallback() {
                            @Override
                            public final boolean onResponse(Response response, Object json) {
                                return parseResponse(response, (JSONObject) json);
                            }

                            @Override
                            public final void onFailure(IOException error) {
                                // A transport error becomes code -1 carrying the IOException's
                                // message.
                                PssdkLog.logError("new_list req fail", error);
                                onFail(new PSSDK.ErrorInfo(-1, error.getMessage()));
                            }

                            // code, message, req_id and has_more are read with the throwing
                            // getters. A body missing any of them lands in the catch and reaches
                            // the caller as code -1 with the JSON error text. country,
                            // play_url_expire_time and data are optional and default to an empty
                            // string, 0 and no items.
                            private boolean parseResponse(final Response response, final JSONObject json) {
                                PSSDK.FeedListLoadResult<ShortPlay> result;
                                try {
                                    int code = json.getInt("code");
                                    String message = json.getString("message");
                                    // A nonzero code reaches the caller with the server's own code
                                    // and message, then goes to EventLogger. No partial result is
                                    // built.
                                    if (code != 0) {
                                        onFail(new PSSDK.ErrorInfo(code, message));
                                        EventLogger.reportServerError(response, code, message);
                                        return false;
                                    }
                                    PssdkLog.logDebug("new_list.reqId = ", json.getString("req_id"));
                                    result = new PSSDK.FeedListLoadResult<>();
                                    result.hasMore = json.getBoolean("has_more");
                                    String country = json.optString("country");
                                    long urlExpireTime = json.optLong("play_url_expire_time");
                                    JSONArray data = json.optJSONArray("data");
                                    if (data != null) {
                                        for (int i = 0; i < data.length(); i++) {
                                            ShortPlay info = ShortPlay.createFromJSON(country, data.getJSONObject(i), urlExpireTime);
                                            // Each play's episodes are sorted ascending by index;
                                            // for example, indices 3, 1, 2 become 1, 2, 3.
                                            Collections.sort(info.episodes, getEpisodeComparator());
                                            result.dataList.add(info);
                                        }
                                    }
                                } catch (Exception e) {
                                    PssdkLog.logError("parse response exception", e);
                                    onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                    return false;
                                }
                                // This call sits outside the try, so an exception thrown by the
                                // caller's onSuccess is not turned into a second, onFail callback.
                                callback.onSuccess(result);
                                return true;
                            }
                        }, HttpClient.RequestType.LIST);
                    }

                    // The unqualified onFail calls in the response callback above land here.
                    // Server, parse and transport failures therefore all end up logged and passed
                    // to callback, the same way as init failures.
                    @Override
                    public final void onFail(final PSSDK.ErrorInfo error) {
                        PssdkLog.logWarn("req fail " + error);
                        callback.onFail(error);
                    }
                });
            }
        });
    }

    /**
     * Sends a like or unlike for one episode to /ps/shortplay/like, identified by both the play id
     * and the episode id. Nothing is validated up front. episode and its shortPlay are
     * dereferenced when the body is built, so they must be non-null. listener may be null, and
     * every notification below is skipped when it is.
     */
    public static void reportEpisodeLike(final Episode episode, final boolean liked, final PSSDK.ActionResultListener listener) {
        TaskExecutor.execute(new TaskExecutor.NamedTask("reportLike") {
            @Override
            public final void run() {
                ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public final void onSuccess() {
                        final JSONObject jsonObject = buildCommonParams();
                        try {
                            jsonObject.put("shortplay_id", episode.shortPlay.id);
                            jsonObject.put("episode_id", episode.episodeId);
                            // liked=true sends 1 and false sends 2; 0 is never sent.
                            jsonObject.put("operate", liked ? 1 : 2);
                        } catch (JSONException ignore) {
                        }
                        HttpClient.getInstance().request("/ps/shortplay/like", jsonObject, new HttpClient.ResponseCallback() {
                            @Override
                            public final boolean onResponse(Response response, Object json) {
                                return parseResponse(response, (JSONObject) json);
                            }

                            @Override
                            public final void onFailure(IOException error) {
                                if (listener != null) {
                                    listener.onFail(new PSSDK.ErrorInfo(-1, error.getMessage()));
                                }
                            }

                            // This parser uses the lenient opt getters, so a body without code
                            // reads as 0 and is treated as success. Only an exception, such as a
                            // null body, makes it return false, and in that case listener gets no
                            // call.
                            private boolean parseResponse(final Response response, final JSONObject json) {
                                try {
                                    int code = json.optInt("code");
                                    String message = json.optString("message");
                                    PssdkLog.logDebug("like.logId=", json.optString("req_id"));
                                    if (code != 0) {
                                        EventLogger.reportServerError(response, code, message);
                                        if (listener != null) {
                                            listener.onFail(new PSSDK.ErrorInfo(code, message));
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onSuccess();
                                        }
                                    }
                                } catch (Exception e) {
                                    PssdkLog.logError("parse response exception", e);
                                    return false;
                                }
                                return true;
                            }
                        }, null);
                    }

                    // Init failures, including the age check, reach listener unchanged.
                    @Override
                    public final void onFail(final PSSDK.ErrorInfo errorInfo) {
                        if (listener != null) {
                            listener.onFail(errorInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches fresh play info for episode.vid from /ps/play_auth_token/get and stores the outcome
     * on the Episode itself, in videoModel, playTokenReady and isRefreshing. Unlike the other
     * requests, its body holds only vid, without the package, signature and user fields, and there
     * is no caller callback.
     */
    public static void refreshPlayToken(final Episode episode) {
        TaskExecutor.execute(new TaskExecutor.NamedTask("ref_pla_tok") {
            @Override
            public final void run() {
                ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public final void onSuccess() {
                        final JSONObject params = new JSONObject();
                        try {
                            params.put("vid", episode.vid);
                        } catch (JSONException ignore) {
                        }
                        HttpClient.getInstance().request("/ps/play_auth_token/get", params, new HttpClient.ResponseCallback() {
                            @Override
                            public final boolean onResponse(Response response, Object json) {
                                return parseResponse(response, (JSONObject) json);
                            }

                            @Override
                            public final void onFailure(IOException error) {
                                // isRefreshing is cleared here on transport failure, in the
                                // finally block below and in the init onFail, so every outcome
                                // handled in this method resets it. playTokenReady is left
                                // untouched on failure.
                                episode.isRefreshing = false;
                            }

                            private boolean parseResponse(final Response response, final JSONObject json) {
                                try {
                                    int code = json.optInt("code");
                                    String message = json.optString("message");
                                    PssdkLog.logDebug("get.logId=", json.optString("req_id"));
                                    // A nonzero code is only reported; the episode keeps its
                                    // previous model and ready flag.
                                    if (code != 0) {
                                        EventLogger.reportServerError(response, code, message);
                                    } else {
                                        final JSONArray dataArray = json.optJSONArray("play_info_list");
                                        if (dataArray != null) {
                                            // The model is replaced only when the list exists and
                                            // EngineFactory builds a non-null model from it.
                                            // Otherwise the previous videoModel stays.
                                            IVideoModel videoModel = EngineFactory.buildVideoModel(episode.vid, dataArray);
                                            if (videoModel != null) {
                                                episode.videoModel = videoModel;
                                            }
                                        }
                                        // This is set on any zero code, even when no new model was
                                        // built above.
                                        episode.playTokenReady = true;
                                    }
                                } catch (Exception e) {
                                    PssdkLog.logError("parse response exception", e);
                                    return false;
                                } finally {
                                    // Runs whether parsing succeeded, met a nonzero code or threw.
                                    episode.isRefreshing = false;
                                }
                                return true;
                            }
                        }, null);
                    }

                    @Override
                    public final void onFail(final PSSDK.ErrorInfo error) {
                        episode.isRefreshing = false;
                    }
                });
            }
        });
    }

    /**
     * Adds the whole play to the collection (operate 1) or removes it (operate 2) via
     * /ps/shortplay/collect. The body has no episode id. Response handling mirrors
     * reportEpisodeLike: a missing code counts as success, a null listener is tolerated, and a
     * parse exception returns false without notifying listener.
     */
    public static void collectShortPlay(final ShortPlay shortPlay, final boolean collected, final PSSDK.ActionResultListener listener) {
        TaskExecutor.execute(new TaskExecutor.NamedTask("reportCollect") {
            @Override
            public final void run() {
                ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public final void onSuccess() {
                        final JSONObject jsonObject = buildCommonParams();
                        try {
                            jsonObject.put("shortplay_id", shortPlay.id);
                            jsonObject.put("operate", collected ? 1 : 2);
                        } catch (JSONException ignore) {
                        }
                        HttpClient.getInstance().request("/ps/shortplay/collect", jsonObject, new HttpClient.ResponseCallback() {
                            @Override
                            public final boolean onResponse(final Response response, final Object json) {
                                return parseResponse(response, (JSONObject) json);
                            }

                            @Override
                            public final void onFailure(final IOException error) {
                                if (listener != null) {
                                    listener.onFail(new PSSDK.ErrorInfo(-1, error.getMessage()));
                                }
                            }

                            private boolean parseResponse(final Response response, final JSONObject json) {
                                try {
                                    int code = json.optInt("code");
                                    String message = json.optString("message");
                                    PssdkLog.logDebug("collect.logId=", json.optString("req_id"));
                                    if (code != 0) {
                                        EventLogger.reportServerError(response, code, message);
                                        if (listener != null) {
                                            listener.onFail(new PSSDK.ErrorInfo(code, message));
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onSuccess();
                                        }
                                    }
                                } catch (Exception e) {
                                    PssdkLog.logError("parse response exception", e);
                                    return false;
                                }
                                return true;
                            }
                        }, null);
                    }

                    // Init failures are forwarded unchanged, skipped only when listener is null.
                    @Override
                    public final void onFail(final PSSDK.ErrorInfo errorInfo) {
                        if (listener != null) {
                            listener.onFail(errorInfo);
                        }
                    }
                });
            }
        });
    }

    /**
     * Pages through /ps/shortplay/list filtered by category ids and/or play ids, with sortType
     * passed through as sort_type. Validation matches loadFeedList, including error texts that
     * name index and count. The response is parsed the same way; only the endpoint, the filter
     * fields and the request path differ.
     */
    public static void loadShortPlayList(List<Long> categoryIds, List<Long> shortPlayIds, final int page, final int pageSize, final int sortType, final ListCallback<ShortPlay> callback) {
        if (page <= 0) {
            if (callback != null) {
                callback.onFail(new PSSDK.ErrorInfo(-1, "index should be great than 0"));
            }
            return;
        }
        if (pageSize <= 0) {
            if (callback != null) {
                callback.onFail(new PSSDK.ErrorInfo(-1, "count should be great than 0"));
            }
            return;
        }
        if (callback == null) {
            PssdkLog.logWarn("request feed list cancelled by listener is null");
            return;
        }
        TaskExecutor.execute(new TaskExecutor.NamedTask("req_feed_list") {
            @Override
            public final void run() {
                ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public final void onSuccess() {
                        final JSONObject jsonObject = buildCommonParams();
                        try {
                            // A null or empty id list turns into null, and Android's
                            // JSONObject.put with a null value removes the key, so that filter is
                            // absent from the body. Example: categoryIds = [] and shortPlayIds =
                            // [7, 9] sends only shortplay_ids [7,9].
                            jsonObject.put("category_ids", longListToArray(categoryIds));
                            jsonObject.put("shortplay_ids", longListToArray(shortPlayIds));
                            jsonObject.put("display_languages", wrapStringArray(AppContextHolder.displayLanguageIds));
                            jsonObject.put("page", page);
                            jsonObject.put("page_size", pageSize);
                            jsonObject.put("sort_type", sortType);
                        } catch (JSONException ignore) {
                        }
                        HttpClient.getInstance().request("/ps/shortplay/list", jsonObject, new HttpClient.ResponseCallback() {
                            @Override
                            public final boolean onResponse(final Response response, final Object json) {
                                return parseResponse(response, (JSONObject) json);
                            }

                            @Override
                            public final void onFailure(final IOException error) {
                                PssdkLog.logError("list req fail", error);
                                onFail(new PSSDK.ErrorInfo(-1, error.getMessage()));
                            }

                            // Required and optional fields are the same as in the feed parser, so
                            // a body without has_more fails the whole page with code -1.
                            private boolean parseResponse(final Response response, final JSONObject json) {
                                PSSDK.FeedListLoadResult<ShortPlay> result;
                                try {
                                    int code = json.getInt("code");
                                    String message = json.getString("message");
                                    if (code != 0) {
                                        onFail(new PSSDK.ErrorInfo(code, message));
                                        EventLogger.reportServerError(response, code, message);
                                        return false;
                                    }
                                    PssdkLog.logDebug("list.reqId = ", json.getString("req_id"));
                                    result = new PSSDK.FeedListLoadResult<>();
                                    result.hasMore = json.getBoolean("has_more");
                                    String country = json.optString("country");
                                    long urlExpireTime = json.optLong("play_url_expire_time");
                                    JSONArray data = json.optJSONArray("data");
                                    if (data != null) {
                                        for (int i = 0; i < data.length(); i++) {
                                            ShortPlay info = ShortPlay.createFromJSON(country, data.getJSONObject(i), urlExpireTime);
                                            Collections.sort(info.episodes, getEpisodeComparator());
                                            result.dataList.add(info);
                                        }
                                    }
                                } catch (Exception e) {
                                    PssdkLog.logError("parse response exception", e);
                                    onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                    return false;
                                }
                                callback.onSuccess(result);
                                return true;
                            }
                        }, HttpClient.RequestType.LIST);
                    }

                    @Override
                    public final void onFail(final PSSDK.ErrorInfo error) {
                        PssdkLog.logWarn("req fail " + error);
                        callback.onFail(error);
                    }
                });
            }
        });
    }

    /**
     * Sends index and count for one play to /ps/shortplay/detail and turns the reply into its
     * episode list. It also refreshes the play's total collect count and collected flag. No
     * arguments are checked and callback is called without null checks, so it must be non-null.
     * shortPlay is mutated before callback runs.
     */
    public static void loadEpisodeList(final ShortPlay shortPlay, final int index, final int count, final ListCallback<Episode> callback) {
        TaskExecutor.execute(new TaskExecutor.NamedTask("req_epi_list") {
            @Override
            public final void run() {
                ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public final void onSuccess() {
                        final JSONObject jsonObject = buildCommonParams();
                        try {
                            jsonObject.put("shortplay_id", shortPlay.id);
                            jsonObject.put("index", index);
                            jsonObject.put("count", count);
                            jsonObject.put("display_languages", wrapStringArray(AppContextHolder.displayLanguageIds));
                        } catch (JSONException ignore) {
                        }
                        HttpClient.getInstance().request("/ps/shortplay/detail", jsonObject, new HttpClient.ResponseCallback() {
                            @Override
                            public final boolean onResponse(Response response, Object json) {
                                return parseResponse(response, (JSONObject) json);
                            }

                            @Override
                            public final void onFailure(IOException error) {
                                // Unlike the list methods, errors go straight to callback here,
                                // with no warning log.
                                callback.onFail(new PSSDK.ErrorInfo(-1, error.getMessage()));
                            }

                            private boolean parseResponse(final Response response, final JSONObject json) {
                                PSSDK.FeedListLoadResult<Episode> result;
                                try {
                                    int code = json.getInt("code");
                                    String message = json.getString("message");
                                    if (code != 0) {
                                        callback.onFail(new PSSDK.ErrorInfo(code, message));
                                        EventLogger.reportServerError(response, code, message);
                                        return false;
                                    }
                                    PssdkLog.logDebug("detail.reqId = ", json.getString("req_id"));
                                    result = new PSSDK.FeedListLoadResult<>();
                                    // Every payload field sits under a required data object.
                                    // Without it getJSONObject throws and the caller gets code -1.
                                    final JSONObject jsonObject = json.getJSONObject("data");
                                    String country = jsonObject.optString("country");
                                    long urlExpireTime = jsonObject.optLong("play_url_expire_time");
                                    // Both collect fields are reset before reading, so a response
                                    // without the info objects yields 0 collects and not collected
                                    // rather than stale values. -1, the opt default, marks a
                                    // missing count.
                                    shortPlay.totalCollectCount = 0;
                                    JSONObject collectInfo = jsonObject.optJSONObject("total_collect_info");
                                    if (collectInfo != null) {
                                        int collectCount = collectInfo.optInt("count", -1);
                                        if (collectCount >= 0) {
                                            shortPlay.totalCollectCount = collectCount;
                                        }
                                    }
                                    shortPlay.isCollected = false;
                                    collectInfo = jsonObject.optJSONObject("user_collect_info");
                                    if (collectInfo != null) {
                                        int collectCount = collectInfo.optInt("count", -1);
                                        if (collectCount >= 0) {
                                            // Only a count of exactly 1 means collected: 1 gives
                                            // true, 0 or 2 give false, and a missing count leaves
                                            // the false set above.
                                            shortPlay.isCollected = (collectCount == 1);
                                        }
                                    }
                                    // If an episode entry below fails to parse, the collect fields
                                    // above are already updated even though the caller receives
                                    // onFail.
                                    JSONArray episodeList = jsonObject.optJSONArray("episodes");
                                    if (episodeList != null) {
                                        for (int i = 0; i < episodeList.length(); i++) {
                                            // Each Episode keeps a reference to shortPlay and gets
                                            // the response-level country and URL expiry time.
                                            Episode info = new Episode(shortPlay, episodeList.getJSONObject(i), country, urlExpireTime);
                                            result.dataList.add(info);
                                        }
                                    }
                                    // The list is sorted once after all episodes are added.
                                    // hasMore is never set here, so it keeps the
                                    // FeedListLoadResult default.
                                    Collections.sort(result.dataList, getEpisodeComparator());
                                } catch (Exception e) {
                                    PssdkLog.logError("parse response exception", e);
                                    callback.onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                    return false;
                                }
                                callback.onSuccess(result);
                                return true;
                            }
                        }, HttpClient.RequestType.DETAIL);
                    }

                    @Override
                    public final void onFail(final PSSDK.ErrorInfo error) {
                        callback.onFail(error);
                    }
                });
            }
        });
    }

    /**
     * Searches plays by keyword via /ps/shortplay/search, sending is_fuzzy 1 when isFuzzy is true
     * and 2 otherwise. Here the null-callback check comes first, so each later rejection calls
     * callback directly. pageIndex and pageSize must be at least 1. Parsing follows loadFeedList,
     * with RequestType.SEARCH.
     */
    public static void searchShortPlays(final String keyword, final boolean isFuzzy, final int pageIndex, final int pageSize, final ListCallback<ShortPlay> callback) {
        if (callback == null) {
            PssdkLog.logWarn("search cancelled by listener is null");
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so a null keyword is rejected as well. A
        // keyword made only of spaces passes.
        if (TextUtils.isEmpty(keyword)) {
            callback.onFail(new PSSDK.ErrorInfo(-1, "keyword is invalid"));
            return;
        }
        if (pageIndex <= 0) {
            callback.onFail(new PSSDK.ErrorInfo(-1, "pageIndex should be great than 0"));
            return;
        }
        if (pageSize <= 0) {
            callback.onFail(new PSSDK.ErrorInfo(-1, "pageSize should be great than 0"));
            return;
        }
        TaskExecutor.execute(new TaskExecutor.NamedTask("search") {
            @Override
            public final void run() {
                ensureInitialized(new PSSDK.ActionResultListener() {
                    @Override
                    public final void onSuccess() {
                        final JSONObject jsonObject = buildCommonParams();
                        try {
                            jsonObject.put("query", keyword);
                            jsonObject.put("is_fuzzy", isFuzzy ? 1 : 2);
                            jsonObject.put("display_languages", wrapStringArray(AppContextHolder.displayLanguageIds));
                            jsonObject.put("page", pageIndex);
                            jsonObject.put("page_size", pageSize);
                        } catch (JSONException ignore) {
                        }
                        HttpClient.getInstance().request("/ps/shortplay/search", jsonObject, new HttpClient.ResponseCallback() {
                            @Override
                            public final boolean onResponse(Response response, Object json) {
                                return parseResponse(response, (JSONObject) json);
                            }

                            @Override
                            public final void onFailure(IOException error) {
                                PssdkLog.logError("search req fail", error);
                                onFail(new PSSDK.ErrorInfo(-1, error.getMessage()));
                            }

                            private boolean parseResponse(final Response response, final JSONObject json) {
                                PSSDK.FeedListLoadResult<ShortPlay> result;
                                try {
                                    int code = json.getInt("code");
                                    String message = json.getString("message");
                                    if (code != 0) {
                                        onFail(new PSSDK.ErrorInfo(code, message));
                                        EventLogger.reportServerError(response, code, message);
                                        return false;
                                    }
                                    PssdkLog.logDebug("search.reqId = ", json.getString("req_id"));
                                    result = new PSSDK.FeedListLoadResult<>();
                                    result.hasMore = json.getBoolean("has_more");
                                    String country = json.optString("country");
                                    long urlExpireTime = json.optLong("play_url_expire_time");
                                    JSONArray data = json.optJSONArray("data");
                                    if (data != null) {
                                        for (int i = 0; i < data.length(); i++) {
                                            ShortPlay info = ShortPlay.createFromJSON(country, data.getJSONObject(i), urlExpireTime);
                                            Collections.sort(info.episodes, getEpisodeComparator());
                                            result.dataList.add(info);
                                        }
                                    }
                                } catch (Exception e) {
                                    PssdkLog.logError("parse response exception", e);
                                    onFail(new PSSDK.ErrorInfo(-1, e.getMessage()));
                                    return false;
                                }
                                callback.onSuccess(result);
                                return true;
                            }
                        }, HttpClient.RequestType.SEARCH);
                    }

                    @Override
                    public final void onFail(final PSSDK.ErrorInfo error) {
                        PssdkLog.logWarn("req fail " + error);
                        callback.onFail(error);
                    }
                });
            }
        });
    }

    /**
     * Gate that every request method above passes through before building its body. An init status
     * of 0 fails at once with SDK_NOT_INITIALIZED. Any other status registers an init listener,
     * and the outcome arrives in onInitFinished.
     */
    public static void ensureInitialized(final PSSDK.ActionResultListener listener) {
        if (AppContextHolder.getInitStatus() == 0) {
            listener.onFail(PSSDK.ErrorInfo.SDK_NOT_INITIALIZED);
            return;
        }
        AppContextHolder.addInitListener(new PSSDK.PSSDKInitListener() {
            @Override
            public final void onInitFinished(boolean success, PSSDK.ErrorInfo errorInfo) {
                // After a successful init, a user who is not age eligible gets
                // SDK_NOT_AVAILABLE_BY_AGE_LOWER_THAN_18 and the request is dropped. Otherwise the
                // listener goes to PendingActionRunner, the only route shown here that can lead to
                // its onSuccess.
                if (success) {
                    if (!AppContextHolder.isAgeEligible) {
                        if (listener != null) {
                            listener.onFail(PSSDK.ErrorInfo.SDK_NOT_AVAILABLE_BY_AGE_LOWER_THAN_18);
                        }
                        return;
                    }
                    PendingActionRunner.runPending(listener);
                } else {
                    // A failed init passes its own ErrorInfo through unchanged.
                    if (listener != null) {
                        listener.onFail(errorInfo);
                    }
                }
            }
        });
    }

    /**
     * Builds the one-element display_languages array. For example, "en" gives ["en"], while null
     * or "" gives a single entry taken from DeviceInfo.getDefaultLanguage().
     */
    public static JSONArray wrapStringArray(String lang) {
        final JSONArray array = new JSONArray();
        lang = TextUtils.isEmpty(lang) ? DeviceInfo.getDefaultLanguage() : lang;
        array.put(lang);
        return array;
    }

    /**
     * Copies the ids into a JSONArray in list order. Null and empty lists both give null rather
     * than an empty array, and loadShortPlayList uses this to leave the key out of the body.
     */
    public static JSONArray longListToArray(List<Long> longList) {
        if (longList != null && !longList.isEmpty()) {
            final JSONArray array = new JSONArray();
            for (final Long element : longList) {
                array.put(element);
            }
            return array;
        }
        return null;
    }

    /**
     * Fields shared by most request bodies. Any exception while reading them, for instance from a
     * null context, is swallowed, and keys already put stay. If reading the APK signature throws,
     * the object holds only package_name.
     */
    public static JSONObject buildCommonParams() {
        final JSONObject params = new JSONObject();
        try {
            params.put("package_name", AppContextHolder.getContext().getPackageName());
            params.put("apk_sign", DeviceInfo.getApkSign());
            params.put("user_id", DeviceInfo.getUserId());
        } catch (Exception ignore) {
        }
        return params;
    }

    // Fire-and-forget POST of the JSON body; the response is ignored.
    public static void postJson(final JSONObject json, final String urlPath) {
        // This builds the OkHttp call by hand on the caller's thread, with no TaskExecutor, no
        // init check and no common parameters. urlPath must be a full http or https URL, because
        // Request.Builder.url throws IllegalArgumentException otherwise.
        HttpClient client = HttpClient.getInstance();
        String body = json.toString();
        HttpClient.EmptyCallback callback = new HttpClient.EmptyCallback() {
            @Override
            public final void onFailure(final IOException error) {
            }

            @Override
            public final boolean onResponse(final Response response, final Object responseJson) {
                return false;
            }
        };
        Request request = new Request.Builder().url(urlPath).post(RequestBody.create(body, HttpClient.JSON_MEDIA_TYPE)).build();
        // enqueue returns at once; OkHttp runs the call on its own dispatcher and hands the result
        // to the empty callback through ResponseDispatcher.
        client.okHttpClient.newCall(request).enqueue(new HttpClient.ResponseDispatcher(client, callback));
    }

    /**
     * Receives the outcome of the list, search and episode requests. Argument errors arrive
     * synchronously on the calling thread; everything else arrives later, from the request task or
     * the HTTP response handling.
     */
    public interface ListCallback<T> {
        void onSuccess(final PSSDK.FeedListLoadResult<T> result);

        void onFail(final PSSDK.ErrorInfo error);
    }

    /**
     * Orders episodes ascending by index. The subtraction orders correctly as long as the
     * difference of two indices fits in an int, which holds whenever both are non-negative.
     */
    private static final Comparator<Episode> episodeComparator = new Comparator<Episode>() {
        @Override
        public final int compare(final Episode left, final Episode right) {
            return left.index - right.index;
        }
    };

    /**
     * Returns the one shared comparator instance. It holds no state, so the concurrent sorts in
     * the response handlers can share it.
     */
    public static Comparator getEpisodeComparator() {
        return episodeComparator;
    }
}
