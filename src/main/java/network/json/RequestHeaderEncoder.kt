/*
 * Runs on each outgoing Net request. For body requests it reads the existing body as UTF-8 text
 * and replaces it with a JSON object whose "data" field holds that text. It then adds common
 * headers taken from the shared config store. Values missing from the store are sent as empty
 * strings.
 */
package network.json

import okio.Buffer
import android.text.TextUtils
import app.ads2.AdTracker
import java.nio.charset.Charset
import kotlin.text.Charsets
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.drake.net.request.MediaConst
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.interceptor.RequestInterceptor

/**
 * 为请求添加公共请求头，并把请求体包装成 {"data": ...} 形式的 JSON
 */
class RequestHeaderEncoder() : RequestInterceptor {

    override fun interceptor(request: BaseRequest) {
        if (request is BodyRequest) { // 只处理带 body 的请求
            val requestBody = request.body
            val bodyStr = if (requestBody != null) {
                val buffer = Buffer()
                // writeTo copies the body into the buffer and leaves request.body unchanged; the
                // body is only replaced further down.
                requestBody.writeTo(buffer) // 把body解析
                val charset: Charset = Charsets.UTF_8
                val contentType = requestBody.contentType() // 拿到 contentType
                contentType?.charset(charset)
                // The text is decoded as UTF-8 whatever content type the body declares.
                val body = buffer.readString(charset)

                val json = JSONObject().apply {
                    // The body goes in as a string, not a nested object, so {"a":1} becomes
                    // {"data":"{\"a\":1}"}.
                    put("data", body)
                }
                json.toString()
            } else {
                null
            }
            if (bodyStr != null) {
                request.body = bodyStr.toRequestBody(MediaConst.JSON)
            }
        }
        // Headers are added to every request, with or without a body.
        request.addHeader("Content-Type", "application/json;charset=UTF-8")
        request.addHeader(   "app-version", AdTracker.getRequestConfigStore().decodeString("mv_app_version_name")?:"")
        request.addHeader("gaid", AdTracker.getRequestConfigStore().decodeString("mv_app_gaid")?:"")
        request.addHeader("app-id", "YOUR_APP_ID")
        // 上传内容不加密
        request.addHeader("encryption", "false")
        request.addHeader("language", AdTracker.getRequestConfigStore().decodeString("mv_app_language")?:"")

        val token = AdTracker.getRequestConfigStore().decodeString("mv_token")?:""
        // A missing or empty token sends no Authorization header; a stored "abc" gives "Bearer
        // abc".
        if (!TextUtils.isEmpty(token)){
            request.addHeader("Authorization", "Bearer $token")
        }
    }

}
