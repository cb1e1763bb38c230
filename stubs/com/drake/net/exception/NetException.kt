// Stand-in for Drake Net's exception types: what a request or its conversion failed with.
package com.drake.net.exception

import java.io.IOException
import okhttp3.Request
import okhttp3.Response

/**
 * Here request is nullable and defaults to null; in Drake Net it is a required Request, so there
 * each NetException carries one.
 */
open class NetException(
    open val request: Request? = null,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)

open class HttpResponseException(
    open val response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : NetException(response.request, message, cause)

class ConvertException(response: Response, message: String? = null, cause: Throwable? = null, tag: Any? = null) :
    HttpResponseException(response, message, cause, tag)
class ResponseException(response: Response, message: String? = null, cause: Throwable? = null, tag: Any? = null) :
    HttpResponseException(response, message, cause, tag)
class RequestParamsException(response: Response, message: String? = null, cause: Throwable? = null, tag: Any? = null) :
    HttpResponseException(response, message, cause, tag)
class ServerResponseException(response: Response, message: String? = null, cause: Throwable? = null, tag: Any? = null) :
    HttpResponseException(response, message, cause, tag)
class HttpFailureException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class URLParseException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class NetConnectException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class NetworkingException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class NetSocketTimeoutException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class DownloadFileException(response: Response, message: String? = null, cause: Throwable? = null) : HttpResponseException(response, message, cause)
class NoCacheException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
