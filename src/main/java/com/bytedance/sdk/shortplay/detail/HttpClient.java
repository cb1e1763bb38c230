/*
 * request joins a base URL taken from a system property with the given path, POSTs the body as
 * UTF-8 JSON and enqueues the call on one shared OkHttpClient. ResponseDispatcher then turns each
 * reply into either onResponse with a parsed JSONObject or onFailure. Network outcomes arrive on
 * OkHttp's background callback thread. A single lazily created instance owns the client, so every
 * caller shares its connection pool.
 */
package com.bytedance.sdk.shortplay.detail;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * POSTs JSON bodies to the short-play server and hands the parsed JSON reply to a callback. The
 * server's base URL comes from the system property {@link #BASE_URL_PROPERTY}; while it is unset
 * every request fails with an IOException.
 */
public final class HttpClient {
    public static final String BASE_URL_PROPERTY = "pssdk.base_url";
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile HttpClient instance;
    public final OkHttpClient okHttpClient = new OkHttpClient();

    public enum RequestType {LIST, DETAIL, SEARCH}

    public interface ResponseCallback {
        /** json is the reply body as a JSONObject; returns whether the reply was used. */
        boolean onResponse(Response response, Object json);

        /**
         * Receives every kind of failure as an IOException: a missing base URL, a network error,
         * an HTTP error status, or a body that is not a JSON object.
         */
        void onFailure(IOException error);
    }

    /** A callback that ignores both outcomes. */
    public static class EmptyCallback implements ResponseCallback {
        @Override
        public boolean onResponse(Response response, Object json) {
            // Returning false means the dispatcher logs the reply as unused.
            return false;
        }

        @Override
        public void onFailure(IOException error) {
        }
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public void request(String path, JSONObject body, ResponseCallback callback, @Nullable RequestType type) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        // HttpUrl.parse returns null for text that is not a valid http or https URL, so a
        // malformed base is handled like an unset one. The path is appended with no separator
        // added, so either the base or the path must carry the slash.
        HttpUrl url = base != null ? HttpUrl.parse(base + path) : null;
        if (url == null) {
            // This failure is reported on the caller's thread before request returns, unlike the
            // network outcomes, and nothing is sent.
            callback.onFailure(new IOException("no server address for " + path));
            return;
        }
        // type may be null and is logged as it is.
        PssdkLog.logDebug("request ", type, " ", url);
        Request request = new Request.Builder().url(url).post(RequestBody.create(body.toString(), JSON_MEDIA_TYPE)).build();
        okHttpClient.newCall(request).enqueue(new ResponseDispatcher(this, callback));
    }

    /** Parses the reply body as a JSON object; an HTTP error or a body that isn't one is a failure. */
    public static final class ResponseDispatcher implements Callback {
        private final HttpClient client;
        private final ResponseCallback callback;

        public ResponseDispatcher(HttpClient client, ResponseCallback callback) {
            this.client = client;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            callback.onFailure(e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            JSONObject json;
            // try-with-resources closes the body on every path, including the HTTP-error throw,
            // which lets OkHttp reuse the connection.
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + call.request().url());
                }
                // A body that is valid JSON but is an array or a bare value throws JSONException
                // here and is reported as a failure.
                json = new JSONObject(body.string());
            } catch (Exception e) {
                // Exceptions that are not IOExceptions, such as JSONException, are wrapped so
                // callers only ever see IOException.
                callback.onFailure(e instanceof IOException ? (IOException) e : new IOException(e));
                return;
            }
            // The body is already closed at this point, so a callback must use the parsed json and
            // must not read response.body() again.
            if (!callback.onResponse(response, json)) {
                PssdkLog.logDebug("response not used, ", call.request().url());
            }
        }
    }
}
