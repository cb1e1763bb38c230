/*
 * Converts Net responses into the requested type. For a 2xx status the body is read as an envelope
 * with string fields code, message and data, and only code "1" returns data parsed by the shared
 * serializer. Any other envelope code throws ResponseException tagged with that code. A body that
 * does not match this envelope is parsed whole. 4xx and 5xx statuses throw request and server
 * exceptions, and any other status ends in ConvertException. The serializer is built once in the
 * companion and shared by every instance.
 */
package network.json

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.google.gson.internal.Excluder
import com.google.gson.internal.sql.SqlTypesSupport
import com.drake.net.convert.NetConverter
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedList
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import serializer.JsonSerializer

class JsonResponseConverter : NetConverter {

    private val successValue = "1"
    private val codeKey = "code"

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        val gson = gson
        val code = response.code
        when (code) {
            in 200..299 -> {
                // string() consumes the body stream, so the text is kept in body for the fallback
                // parse; a missing body returns null instead of throwing.
                val body = response.body?.string() ?: return null
                try {
                    val jsonObject = JSONObject(body)
                    // A missing "message" or "code" key, or a body that is not a JSON object such
                    // as an array, throws JSONException and goes to the whole-body fallback.
                    val message = jsonObject.getString("message")
                    // getString turns a numeric code into text, so both "code":1 and "code":"1"
                    // match successValue.
                    val code = jsonObject.getString(codeKey) //这里code为String
                    return when (code) {
                        successValue -> {
                            // getString returns nested objects as JSON text, so "data":{"id":1}
                            // reaches the serializer as {"id":1}.
                            val data = jsonObject.getString("data")
                            gson.fromJson(data, succeed)
                        }

                        "500"-> {
                            throw ResponseException(
                                response,
                                message,
                                tag = code
                            )
                        }

                        else -> {
                            throw ResponseException(
                                response,
                                message,
                                tag = code
                            )
                        }
                    }
                } catch (e: JSONException) { // 兼容非标准返回格式的数据
                    // Only JSONException is caught here; the ResponseException thrown above and
                    // any parse error from the serializer reach the caller.
                    return gson.fromJson(body, succeed)
                }
            }

            in 400..499 -> {
                //400  请求地址出现语法错误，请检查url
                //401  未认证
                //403  禁止访问
                //404  请求了无效或不允许访问的资源
                //405  请求了错误或不允许HTTP方法
                //407  需要用户验证；请求之前请先进行身份验证
                //408  发起请求超时
                throw RequestParamsException(response, code.toString())
            }

            else -> {
                // Statuses below 200 and from 300 to 399 skip this branch and reach the
                // ConvertException at the end.
                if (code >= 500) {
                    //501  服务器不支持的功能
                    //505  服务器不支持的HTTP协议版本
                    throw ServerResponseException(response, code.toString())
                }
            }
        }
        throw ConvertException(response)
    }

    companion object {
        val gson: JsonSerializer

        /**
         * Builds the serializer with an empty type map, factory lists and filters. The combined
         * list holds the factories reversed, followed by the hierarchy factories reversed. Both
         * start empty here, so it stays empty.
         */
        init {
            val excluder = Excluder.DEFAULT
            val typeMap = HashMap<Type, Any>()
            val factories = ArrayList<Any>()
            val hierarchyFactories = ArrayList<Any>()
            val filters = LinkedList<Any>()
            // 两个工厂列表各自逆序后合并
            val allFactories = ArrayList<Any>(factories.size + hierarchyFactories.size + 3)
            allFactories.addAll(factories)
            Collections.reverse(allFactories)
            val reversedHierarchyFactories = ArrayList<Any>(hierarchyFactories)
            Collections.reverse(reversedHierarchyFactories)
            allFactories.addAll(reversedHierarchyFactories)
            SqlTypesSupport.SUPPORTS_SQL_TYPES
            gson = JsonSerializer(
                excluder,
                HashMap(typeMap),
                true,
                ArrayList(factories),
                ArrayList(hierarchyFactories),
                allFactories,
                ArrayList(filters)
            )
        }
    }

}
