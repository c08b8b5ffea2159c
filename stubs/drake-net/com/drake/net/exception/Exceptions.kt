// Stand-in for the drake Net library: the failures a request can end in.
package com.drake.net.exception

import okhttp3.Request
import okhttp3.Response

/**
 * This stub keeps the message as given, while the library's localized message also appends the
 * request URL.
 */
open class NetException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null
) : java.io.IOException(message, cause)

open class HttpResponseException(
    open val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : NetException(response.request, message, cause)

class NetConnectException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class NetSocketTimeoutException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class NetUnknownHostException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class HttpFailureException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class NoCacheException(request: Request, message: String? = null, cause: Throwable? = null) : NetException(request, message, cause)
class URLParseException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
class ConvertException(response: Response, message: String? = null, cause: Throwable? = null) : HttpResponseException(response, message, cause)
class DownloadFileException(response: Response, message: String? = null, cause: Throwable? = null) : HttpResponseException(response, message, cause)
class RequestParamsException(response: Response, message: String? = null, cause: Throwable? = null) : HttpResponseException(response, message, cause)
class ServerResponseException(response: Response, message: String? = null, cause: Throwable? = null) : HttpResponseException(response, message, cause)

/** The server answered, but with an error of its own (e.g. a wrong password); [tag] may carry its code. */
class ResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : HttpResponseException(response, message, cause)
