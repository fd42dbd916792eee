/*
 * Socket request result: either a success with data, or an error with code and message.
 */
package com.welderex.request.pojo

sealed class WebSocketResult<out R> {
    data class RequestSuccess<out T>(val data: T) : WebSocketResult<T>()
    data class RequestError(val code: Int?, val msg: String?) : WebSocketResult<Nothing>()
}
