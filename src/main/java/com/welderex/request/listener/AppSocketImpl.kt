/*
 * Contract for a socket client that connects or reconnects, disconnects, sends binary messages and
 * makes byte requests.
 */
package com.welderex.request.listener

import com.welderex.request.pojo.WebSocketResult

interface AppSocketImpl {

    fun startConnecting(isReconnectionMode: Boolean = false)

    // 断开连接
    fun disconnect(code: Int = 1000, reason: String? = null)

    // 发送二进制消息
    fun sendMessage(data: ByteArray)

    /**
     * The callback gets a success or an error, each typed as nullable.
     */
    fun request(data: ByteArray, callback: (
        success: WebSocketResult.RequestSuccess<ByteArray>?,
        error: WebSocketResult.RequestError?
    ) -> Unit?)

    fun isConnectingEnable(): Boolean
}
