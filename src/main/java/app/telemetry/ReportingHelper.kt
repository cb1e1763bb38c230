/*
 * Sends telemetry payloads over HTTP and adapts one class to many callback interfaces, with the
 * integer `kind` choosing which collection `construct` builds. `postRequest` posts a string as a
 * form-encoded or gzip body and returns the response text, using `gzipCompress` for the gzip form.
 * The path helpers feed a string through `pathOf`, and `isNotClassFile` filters out names ending
 * in ".class". The instance overrides parse crash-settings JSON, trim long stack traces, log
 * installer result codes, sync card corner state and give no-op cache answers; apart from `kind`,
 * they share no state.
 */
package app.telemetry

import J5.C_2
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.cardview.widget.CardView
import cn.dataeye.android.utils.DataEyeLog
import cn.dataeye.android.utils.m_2
import coil.memory.MemoryCache
import com.drake.net.exception.ConvertException
import com.drake.net.exception.DownloadFileException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NetworkingException
import com.drake.net.exception.NoCacheException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.exception.URLParseException
import com.drake.net.interfaces.NetErrorHandler
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.security.InvalidParameterException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.GZIPOutputStream
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import org.json.JSONException
import org.json.JSONObject
import K5.c_2
import J5.n_2
import J5.k_2
import app.support2.AppUtils

class ReportingHelper(@JvmField val kind: Int) : D2.a_2, L1.b_2, N2.c_2, O2.a_2,
    w1.b_2, S1.a_2, T.b_2, Z0.h, NetErrorHandler, q3.l_2, s0.a_2,
    u3.d_2 {
    companion object {

    // Posts the content either form-encoded or gzip-compressed and returns the response body;
    // write failures of a gzip body surface as InvalidParameterException.
    @JvmStatic
    @Throws(m_2::class, IOException::class)
        fun postRequest(
            realUrl: String,
            content: String?,
            urlEncoded: Boolean,
            sslSocketFactory: SSLSocketFactory?,
            requestProperties: HashMap<String, String>
        ): String {
        // The cast assumes an http or https URL; any other scheme makes it fail with
        // ClassCastException before the try block.
        val url = URL(realUrl)
        val conn = url.openConnection() as HttpURLConnection
        // These are declared outside the try so the finally block can close whatever was opened,
        // and each is set to null after an explicit close so it is not closed twice.
        var outputStream: OutputStream? = null
        var bufferedOutputStream: BufferedOutputStream? = null
        var inputStream: InputStream? = null
        var reader: BufferedReader? = null
        try {
            // A custom socket factory only applies to HTTPS connections and is ignored for plain
            // http.
            if (sslSocketFactory != null && conn is HttpsURLConnection) {
                conn.setSSLSocketFactory(sslSocketFactory)
            }
            if (content == null) {
                throw InvalidParameterException("Content is null")
            }
            conn.doOutput = true
            conn.setRequestMethod("POST")
            // Caller properties are set after Content-Type, so a Content-Type key in the map
            // replaces the one set here.
            if (!urlEncoded) {
                conn.setRequestProperty("Content-Type", "application/gzip")
                // Any IOException in this block, including a failure to open the connection's
                // output stream, is rethrown as InvalidParameterException with only its message
                // kept.
                try {
                    val gzipStream = gzipCompress(content)
                    val it = requestProperties.entries.iterator()
                    while (it.hasNext()) {
                        val (key, value) = it.next()
                        conn.setRequestProperty(key, value)
                    }
                    outputStream = conn.outputStream
                    bufferedOutputStream = BufferedOutputStream(outputStream)
                    bufferedOutputStream.write(gzipStream)
                } catch (e: IOException) {
                    throw InvalidParameterException(e.message)
                }
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn.useCaches = false
                conn.setRequestProperty("charset", "utf-8")
                val it = requestProperties.entries.iterator()
                while (it.hasNext()) {
                    val (key, value) = it.next()
                    conn.setRequestProperty(key, value)
                }
                // The length is counted in UTF-8 bytes, the same encoding used for the write, so
                // "a=é" declares 4 bytes, not 3 characters, and the stream accepts exactly that
                // many.
                conn.setFixedLengthStreamingMode(content.toByteArray().size)
                outputStream = conn.outputStream
                bufferedOutputStream = BufferedOutputStream(outputStream)
                bufferedOutputStream.write(content.toByteArray())
            }
            // The body must be flushed and closed before `responseCode` is read, because reading
            // it completes the request.
            bufferedOutputStream!!.flush()
            bufferedOutputStream.close()
            bufferedOutputStream = null
            outputStream!!.close()
            outputStream = null
            val retCode = conn.responseCode
            DataEyeLog.d("DataEyeAnalytics.HttpService", "ret_code:$retCode")
            // Any status other than 200, including 201 or 204, ends in the declared exception with
            // the code in its message.
            if (HttpURLConnection.HTTP_OK == retCode) {
                inputStream = conn.inputStream
                reader = BufferedReader(InputStreamReader(inputStream))
                var line: String? = null
                val sb = StringBuffer()
                // `readLine` strips line endings and nothing is added back, so a body of "a\nb"
                // returns "ab".
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                inputStream.close()
                reader.close()
                return sb.toString()
            } else {
                throw m_2("Service unavailable with response code: $retCode")
            }
        } finally {
            // Each resource is closed in its own try, so one failing close does not skip the
            // others or the disconnect.
            try {
                bufferedOutputStream?.close()
            } catch (ignore: IOException) {
            }
            try {
                outputStream?.close()
            } catch (ignore: IOException) {
            }
            try {
                inputStream?.close()
            } catch (ignore: IOException) {
            }
            try {
                reader?.close()
            } catch (ignore: IOException) {
            }
            conn.disconnect()
        }
    }

    @JvmStatic
    @Throws(IOException::class)
        fun gzipCompress(str: String): ByteArray {
        // The byte length of the input only sets the starting capacity; the buffer grows if the
        // compressed output is larger.
        val baos = ByteArrayOutputStream(str.toByteArray().size)
        val gzip = GZIPOutputStream(baos)
        gzip.write(str.toByteArray())
        // The gzip stream must be closed before reading the buffer, because closing writes the
        // final block and trailer; reading earlier gives truncated data.
        gzip.close()
        val compressed = baos.toByteArray()
        baos.close()
        return compressed
    }

    // Takes the last segment after either delimiter and rejects names ending in ".class".
    @JvmStatic
        fun isNotClassFile(path: C_2): Boolean {
        val basePath = K5.g.e
        val delimiter = c_2.a
        var child = path.b
        var lastIndexOf = n_2.k(child, delimiter)
        if (lastIndexOf == -1) {
            lastIndexOf = n_2.k(child, c_2.b)
        }
        if (lastIndexOf != -1) {
            child = n_2.o(child, lastIndexOf + 1, 0, 2)
        } else if (path.g() != null && child.d() == 2) {
            child = n_2.f
        }
        // The suffix test ignores case, so "A.CLASS" is rejected too.
        return !child.q().endsWith(".class", true)
    }

    @JvmStatic
        fun pathOf(value: String, normalize: Boolean): C_2 {
        val delimiter = c_2.a
        val buffer = k_2()
        buffer.C(value)
        return c_2.d(buffer, normalize)
    }

    @JvmStatic
        fun fileToPath(file: File): C_2 {
        C_2.c
        // Paths built from a File are never normalized.
        return pathOf(file.toString(), false)
    }
    }
    /**
     * The exception is always rethrown, so this never returns a value.
     */
    override fun m(exception: T.a_2): Any? {
        throw exception
    }

    /**
     * Whatever the type checks decide, every throwable reaches the log call below.
     */
    override fun onError(throwable: Throwable) {
        if ((throwable !is UnknownHostException) &&
            (throwable !is URLParseException) &&
            (throwable !is NetConnectException) &&
            (throwable !is NetworkingException) &&
            (throwable !is NetSocketTimeoutException) &&
            (throwable !is DownloadFileException) &&
            (throwable !is ConvertException) &&
            (throwable !is RequestParamsException) &&
            (throwable !is ServerResponseException) &&
            (throwable !is NullPointerException) &&
            (throwable !is NoCacheException)) {
            if (throwable is ResponseException) {
                throwable.message
            } else if (throwable !is HttpFailureException) {
                val isNetException = throwable is NetException
            }
        }
        AppUtils.logThrowable(throwable)
    }

    /**
     * Lookups always miss and the store and trim callbacks do nothing, so nothing is ever cached
     * here.
     */
    override fun b(key: MemoryCache.Key): Z0.b_2? = null

    override fun h(key: MemoryCache.Key, value: Bitmap, extras: Map<String, Any>, size: Int) {}
    override fun a(trimMemory: Int) {}

    fun isWrappedSequence(seq: CharSequence): Boolean {
        return seq is H.e_2
    }

    /**
     * Each call creates a new single-thread executor rather than reusing one.
     */
    override fun get(): Any {
        return F.h(Executors.newSingleThreadExecutor(), 1)
    }

    /**
     * For example, kind 24 gives an insertion-ordered set, 26 a concurrent map that rejects null
     * keys and values, and any other value such as 0 an insertion-ordered map.
     */
    override fun construct(): Any {
        return when (kind) {
            24 -> LinkedHashSet<Any>()
            25 -> ArrayList<Any?>()
            26 -> ConcurrentHashMap<Any?, Any?>()
            else -> LinkedHashMap<Any, Any>()
        }
    }

    // Keeps the first and last 512 frames of traces longer than 1024 frames.
    override fun k(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Example: a 3000-frame trace keeps frames 0–511 and 2488–2999, while a trace of exactly
        // 1024 frames returns the same array unchanged.
        if (stackTrace.size <= 1024) {
            return stackTrace
        }
        val newTrace = arrayOfNulls<StackTraceElement>(512 + 512)
        System.arraycopy(stackTrace, 0, newTrace, 0, 512)
        System.arraycopy(
            stackTrace,
            stackTrace.size - 512,
            newTrace,
            512,
            512
        )
        // The cast holds because both copies fill all 1024 slots, so no null remains.
        @Suppress("UNCHECKED_CAST")
        return newTrace as Array<StackTraceElement>
    }

    /**
     * The bundle is ignored; the only effect is a debug message when that tag is loggable at level
     * 3 (DEBUG).
     */
    override fun o(params: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d(
            "FirebaseCrashlytics",
            "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
            null
        )
    }

    @Throws(JSONException::class)
    override fun c(helper: ReportingHelper?, json: JSONObject): N2.b_2 {
        val expiresAt: Long

        // Each optional key falls back to a default, for example a 3600-second cache lifetime and
        // a backoff base of 1.2.
        val settingsVersion = json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute =
            json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds =
            json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionData: androidx.work.r_2
        if (json.has("session")) {
            val sessionJson = json.getJSONObject("session")
            val maxCustomExceptionEvents = sessionJson.optInt("max_custom_exception_events", 8)
            sessionData = androidx.work.r_2(
              maxCustomExceptionEvents
            )
        } else {
            // Without a "session" object, an empty one is used so the limit falls back to 8 custom
            // exception events.
            val sessionJson = JSONObject()
            val maxCustomExceptionEvents = sessionJson.optInt("max_custom_exception_events", 8)
            sessionData = androidx.work.r_2(
              maxCustomExceptionEvents
            )
        }

        // Unlike the other keys, "features" is required; a missing one throws JSONException from
        // `getJSONObject`.
        val featuresJson = json.getJSONObject("features")
        val featuresData = N2.a_2(
          featuresJson.optBoolean("collect_reports", true),
          featuresJson.optBoolean("collect_anrs", false),
          featuresJson.optBoolean("collect_build_ids", false)
          )

        // An explicit expiry wins; otherwise the default 3600 seconds adds 3,600,000 ms to the
        // current time.
        expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            cacheDuration * 1000L + System.currentTimeMillis()
        }

        return N2.b_2(
          expiresAt,
          sessionData,
          featuresData,
          onDemandUploadRatePerMinute,
          onDemandBackoffBase,
          onDemandBackoffStepDurationSeconds
        )
    }

    /**
     * This returns wall-clock time, so it can jump if the device clock changes.
     */
    override fun e(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Codes 9, 0 and anything unlisted give an empty message.
     */
    override fun d(resultCode: Int, throwable: Serializable?) {
        val exit = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 log at error level, and for them the Serializable must be a
        // Throwable or null, or the cast fails.
        if ((resultCode == 6) ||
            (resultCode == 7) || (resultCode == 8)
        ) {
            Log.e("ProfileInstaller", exit, throwable as Throwable?)
        } else {
            Log.d("ProfileInstaller", exit)
        }
    }

    override fun f() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * The fields of `fetch` must hold a Context, a String and a `d4.b_2` in that order, or the
     * casts throw ClassCastException.
     */
    override fun g(fetch: H2.n_2): s0.b_2 {
        val applicationContext = fetch.b as Context
        val intentFactory = fetch.c as String
        val workerFactory = fetch.d as d4.b_2
        return t0.e_2(applicationContext, intentFactory, workerFactory, fetch.a)
    }

    fun setRadius(delegate: d4.b_2, radius: Float) {
        val cardView = delegate.c as o.a_2
        val materialCardView = delegate.b as CardView
        val useCompatPadding: Boolean = materialCardView.useCompatPadding
        val preventCornersOverlap: Boolean = materialCardView.preventCornerOverlap
        // The drawable is updated and invalidated only when the radius or one of the two card
        // flags changed, which avoids redundant redraws.
        if ((radius != cardView.e) || (cardView.f != useCompatPadding) ||
            (cardView.g != preventCornersOverlap)
        ) {
            cardView.e = radius
            cardView.f = useCompatPadding
            cardView.g = preventCornersOverlap
            cardView.b(null)
            cardView.invalidateSelf()
        }
        // Without compat padding all four values are zero.
        if (!materialCardView.useCompatPadding) {
            delegate.f(0, 0, 0, 0)
        } else {
            val drawable = delegate.c as o.a_2
            val cornerRadius: Float = drawable.e
            val addPadding = drawable.a
            // Both computed values are rounded up with ceil, so 4.2 becomes 5, and they are passed
            // as first, second, first, second.
            val leftPadding = Math.ceil(
                o.b_2.a(
                    cornerRadius,
                    addPadding,
                    materialCardView.preventCornerOverlap
                ).toDouble()
            ).toInt()
            val rightPadding = Math.ceil(
                o.b_2.b(
                    cornerRadius,
                    addPadding,
                    materialCardView.preventCornerOverlap
                ).toDouble()
            ).toInt()
            delegate.f(leftPadding, rightPadding, leftPadding, rightPadding)
        }
    }
}
