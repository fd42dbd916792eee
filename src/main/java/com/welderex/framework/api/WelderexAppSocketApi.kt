/*
 * Exposes one lazily created socket implementation through static calls and passes disconnect,
 * connection state, request and send straight to it on the caller's thread. startConnecting is the
 * exception: it is handed to the shared background executor. Every call goes through
 * getAppSocketImpl, so the first use of any member creates the instance.
 */
package com.welderex.framework.api

import com.welderex.framework.repo.socket.dao.DaoAppSocketRepo
import com.welderex.request.listener.AppSocketImpl
import com.welderex.request.pojo.WebSocketResult

class WelderexAppSocketApi {
    companion object {
        private var appSocketImpl: AppSocketImpl? = null

        private val tag by lazy {
            "WelderexAppSocketApi"
        }

        // 获取 Socket 接口实现，为空时创建
        internal fun getAppSocketImpl(): AppSocketImpl? {
            // The instance is created on the first call and then reused by all later calls for the
            // life of the process.
            if (null == appSocketImpl) appSocketImpl = DaoAppSocketRepo()
            return appSocketImpl
        }

        /**
         * Code 1000 is the WebSocket normal-closure code, and reason may stay null.
         */
        fun disconnect(code: Int = 1000, reason: String? = null) {
            getAppSocketImpl()?.let { it.disconnect(code, reason) }
        }

        // 是否正在进行链接操作
        val isConnectingEnable: Boolean
            get() = getAppSocketImpl()?.isConnectingEnable() ?: false

        fun request(message: ByteArray, callback: (WebSocketResult.RequestSuccess<ByteArray>?, WebSocketResult.RequestError?) -> Unit) {
            getAppSocketImpl()?.request(message, callback)
        }

        fun sendMessage(message: ByteArray) {
            getAppSocketImpl()?.sendMessage(message)
        }

        fun startConnecting(isReconnectionMode: Boolean = false) {
            WelderexAppThreadApi.executeTask { getAppSocketImpl()?.let { it.startConnecting(isReconnectionMode) } }
        }
    }

}
