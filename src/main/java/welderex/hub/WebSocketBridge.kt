/*
 * Implements WebSocketConnector's hooks with app services. The socket URI is built from the
 * request API's chan value, stored through the env API and read back from it. Messages are encoded
 * and decoded by WelderexAsrTool, which also supplies the cookie. Incoming records become
 * application config, each heartbeat's sequence id is recorded under "0045", and a failed connect
 * still calls onFrameworkReady.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.WebSocketWssInfo
import com.welderex.tools.AppSocketMessageInfo
import com.welderex.tools.WelderexAsrTool

/**
 * WebSocket连接的具体实现
 */
class WebSocketBridge : WebSocketConnector() {
    override fun onStart() {
    }

    override fun saveWebSocketUri(uri: String?) {
        WelderexAppEnvApi.setWebSocketUri(uri)
    }

    override fun onEvent2(records: HashMap<String, String>) {
        AppBaseApplication.requireApplication().setConfig(records)
    }

    override fun onHeartbeat(sequenceId: String) {
        SettingDelegate.record("0045", sequenceId)
    }

    override fun getCookie(): String? {
        return WelderexAsrTool.configWebSocketCk()
    }

    override fun decodeMessage(payload: ByteArray): AppSocketMessageInfo? {
        return WelderexAsrTool.decodeWebSocketMessage(payload)
    }

    override fun encodeMessage(message: ByteArray): AppSocketMessageInfo? {
        return WelderexAsrTool.encodeWebSocketMessage(message)
    }

    override fun getWebSocketUri2(): String? {
        return WelderexAppEnvApi.getWebSocketUri()
    }

    override fun buildWebSocketUri(): String? {
        // Yields null when the request API has no info; otherwise the URI is that info's chan
        // value.
        return WelderexAppRequestApi.getWebSocketUri()?.let(WebSocketWssInfo::chan)
    }

    override fun onConnectFailed() {
        AppBaseApplication.requireApplication().onFrameworkReady()
    }
}
