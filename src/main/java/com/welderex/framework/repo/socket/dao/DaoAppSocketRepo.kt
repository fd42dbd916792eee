/*
 * Keeps no state of its own, so what each hook returns, including null, comes from the helper it
 * calls, and when each hook runs is up to the DaoAppSocket base class.
 */
package com.welderex.framework.repo.socket.dao

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.request.dao.DaoAppSocket
import com.welderex.request.pojo.WebSocketResult.RequestError
import com.welderex.request.pojo.WebSocketResult.RequestSuccess
import com.welderex.tools.AppSocketMessageInfo
import com.welderex.tools.WelderexAsrTool

/**
 * Binds the socket DAO hooks to app-level tools: message codec and check key come from
 * WelderexAsrTool, and URIs from the env and request APIs.
 */
class DaoAppSocketRepo : DaoAppSocket() {
    override fun getCheckKey(): String? {
        return WelderexAsrTool.configWebSocketCk()
    }

    override fun decodeMessage(data: ByteArray?): AppSocketMessageInfo? {
        return WelderexAsrTool.decodeWebSocketMessage(data)
    }

    override fun encodeMessage(bs: ByteArray): AppSocketMessageInfo? {
        return WelderexAsrTool.encodeWebSocketMessage(bs)
    }

    /**
     * Reads the socket URI kept by the env API, which saveWebSocketUri writes.
     */
    override fun getWebSocketUri2(): String? {
        return WelderexAppEnvApi.getWebSocketUri()
    }

    /**
     * Passes the pending-request map, whose values are result callbacks keyed by string, to the
     * application's initializeModules.
     */
    override fun restoreRequestQueue(map: HashMap<String, (RequestSuccess<ByteArray>?, RequestError?) -> Unit?>) {
        AppBaseApplication.getInstance().initializeModules(map)
    }

    override fun onConnectFailed() {
        AppBaseApplication.getInstance()
    }

    /**
     * Gives null when the request API has no socket info; otherwise gives its chan value.
     */
    override fun loadDefaultUri(): String? {
        val socketInfo = WelderexAppRequestApi.getWebSocketUri()
        return socketInfo?.chan
    }

    /**
     * Writes to the same env API store that getWebSocketUri2 reads.
     */
    override fun saveWebSocketUri(uri: String?) {
        WelderexAppEnvApi.setWebSocketUri(uri)
    }

    /**
     * Stores the value under a fixed shared-preference key. Any code that reads it back must use
     * the same key.
     */
    override fun saveCheckKey(sequenceId: String?) {
        AppSharedPreferenceApi.putValue("0045", sequenceId)
    }
}
