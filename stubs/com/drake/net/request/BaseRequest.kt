// Stand-in for Drake Net's request builders (the library is on JitPack, not Maven Central):
// BaseRequest with its URL, method, OkHttp request builder and client; UrlRequest for GET-like
// requests and BodyRequest for requests with a body.
package com.drake.net.request

import app.ads.RequestGroup
import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

enum class Method { GET, HEAD, OPTIONS, TRACE, DELETE, POST, PUT, PATCH }

object MediaConst {
    val JSON = "application/json;charset=utf-8".toMediaType()
}

/** The converter tagged on this request, else the global one. */
fun Request.converter(): NetConverter = tag(NetConverter::class.java) ?: NetConfig.converter

abstract class BaseRequest {
    var httpUrl: HttpUrl.Builder = HttpUrl.Builder()
    var method = Method.GET
    var okHttpRequest: Request.Builder = Request.Builder()
    var okHttpClient: OkHttpClient = NetConfig.okHttpClient

    /** A relative path is resolved against [NetConfig.host]. */
    fun setPath(path: String?) {
        val p = path.orEmpty()
        httpUrl = (if (p.startsWith("http://") || p.startsWith("https://")) p
        else NetConfig.host.trimEnd('/') + "/" + p.trimStart('/')).toHttpUrl().newBuilder()
    }

    /** Groups the request, so that [app.support2.AppUtils.cancelCallsTagged] can cancel it. */
    fun setGroup(id: Any?) {
        okHttpRequest.tag(RequestGroup::class.java, id?.let { RequestGroup(it) })
    }

    fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    fun param(name: String, value: Any?) {
        httpUrl.setQueryParameter(name, value?.toString())
    }

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    open fun buildRequest(): Request = okHttpRequest.method(method.name, null).url(httpUrl.build()).build()
}

open class UrlRequest : BaseRequest()

open class BodyRequest : BaseRequest() {
    var body: RequestBody? = null

    init {
        method = Method.POST
    }

    fun json(vararg body: Pair<String, Any?>) {
        this.body = JSONObject(body.toMap()).toString().toRequestBody(MediaConst.JSON)
    }

    override fun buildRequest(): Request = okHttpRequest
        .method(method.name, body ?: ByteArray(0).toRequestBody(MediaConst.JSON))
        .url(httpUrl.build()).build()
}
