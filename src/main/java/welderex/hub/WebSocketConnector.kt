/*
 * Abstract OkHttp web socket client that connects, retries with growing delays and turns binary
 * frames into events and request replies. startConnecting takes the saved URI, or builds and saves
 * a new one, and createWebSocket2 opens a RealWebSocket on the URI with the cookie appended.
 * onOpen, onFailure and onClosed keep the connected and connecting flags current. onFailure feeds
 * scheduleRetry, whose timer calls startConnecting(true) again. Incoming binary frames are decoded
 * by the subclass: command pairs become events, and "hwr" entries complete callbacks that request
 * stored in pendingCallbacks under their message id, with a delayed timeout message posted for
 * each request.
 */
package welderex.hub

import android.os.HandlerThread
import android.os.Message
import androidx.annotation.WorkerThread
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.request.listener.AppSocketImpl
import com.welderex.request.pojo.WebSocketResult
import com.welderex.tools.AppSocketMessageInfo
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.util.Collections
import java.util.Random
import java.util.Timer
import java.util.TimerTask

/**
 * Base web socket client: connects with retries, parses binary socket messages
 * and hands request responses to their callbacks.
 */
abstract class WebSocketConnector : WebSocketListener(), AppSocketImpl {

    /**
     * Uses WebSocketConnector's simple name rather than the subclass name, so every subclass logs
     * under the same tag.
     */
    val tag by lazy {
        WebSocketConnector::class.java.simpleName
    }
    var webSocket: RealWebSocket? = null
    private val okHttpClient by lazy {
        WelderexRequestClient.appOkHttpClient
    }
    /**
     * The pending retry timer; a new daemon Timer is created for each retry, and resetRetryCount2
     * cancels it.
     */
    var retryTimer: Timer? = null
    var retryInterval = 0L
    /**
     * Retry budget: scheduleRetry decrements it first, so a value of 5 allows at most five
     * retries.
     */
    var retryCount = 5
    var connected = false
    var connecting = false
    /**
     * startConnecting treats a null or empty result as "no saved URI" and builds a new one;
     * onFailure saves "" on 401 to force that rebuild.
     */
    abstract fun getWebSocketUri2(): String?
    abstract fun saveWebSocketUri(webSocketUri: String?)

    /**
     * Pairs each request's message id with its callback; the map is synchronized, but iteration
     * must hold its lock, as disconnect does.
     */
    val pendingCallbacks: MutableMap<String, (WebSocketResult.RequestSuccess<ByteArray>?, WebSocketResult.RequestError?) -> Unit?> by lazy {
        Collections.synchronizedMap(HashMap())
    }
    private val timeoutMillis = 15000L
    /**
     * The message code for the delayed timeout messages that request posts, each carrying its
     * message id.
     */
    internal val timeoutWhat = 101

    /**
     * Started only when the first request is made; its looper backs the timeout handler.
     */
    private val handlerThread: HandlerThread by lazy {
        HandlerThread(tag)
    }
    private val handler: RequestTimeoutHandler by lazy {
        RequestTimeoutHandler(
            this,
            handlerThread.looper
        )
    }
    /**
     * A command whose key is this newline ends an event in onMessage.
     */
    private val lineSeparator = "\n"
    private val heartbeatKey = "2"
    abstract fun onEvent2(events: HashMap<String, String>)
    abstract fun onHeartbeat(heartbeat: String)


    abstract fun buildWebSocketUri(): String?
    abstract fun onStart()

    @WorkerThread
    @Synchronized
    override fun startConnecting(reconnect: Boolean) {
        WelderexLogApi.nLog("$tag->startConnecting() now isConnecting=${connecting} isReconnectionMode=${reconnect}")
        if (connecting) {
            return
        }
        connecting = true
        // A saved URI is reused; a new one is built and saved only when none is stored.
        var webSocketUri = getWebSocketUri2()
        if (webSocketUri.isNullOrEmpty()) {
            webSocketUri = buildWebSocketUri()
            saveWebSocketUri(webSocketUri)
        }
        // A URI that is still empty is the only case in which onConnectFailed is reported.
        if (webSocketUri.isNullOrEmpty()) {
            WelderexLogApi.eLog("$tag->startConnecting() failed getWebSocketUri() webSocketUri is null isConnecting=false!")
            connecting = false
            onConnectFailed()
            return
        }
        if (connected) {
            WelderexLogApi.nLog("$tag->startConnecting() websockets already connected isConnecting=false!")
            connecting = false
            return
        }
        // A fresh connect restores the full retry budget, while a timer-driven reconnect keeps
        // counting down.
        if (!reconnect) {
            resetRetryCount2()
        }
        createWebSocket2()
    }

    fun createWebSocket2() {
        val webSocketUri = getWebSocketUri2()
        val ck = getCookie()
        WelderexLogApi.nLog("$tag->startConnecting() webSocketUri=${webSocketUri} ck=${if (ck.isNullOrEmpty()) ck else "***"} time=${System.currentTimeMillis()}")
        // A missing cookie aborts the attempt silently, without onConnectFailed and without a
        // retry.
        if (webSocketUri.isNullOrEmpty() || ck.isNullOrEmpty()) {
            connecting = false
            WelderexLogApi.eLog("$tag->startConnecting() failed webSocketUri=${webSocketUri} ck is null isConnecting=false")
            return
        }
        // The cookie is appended directly to the URI string, so the URI must end where the cookie
        // value belongs.
        webSocket = okHttpClient?.let {
            RealWebSocket(
                TaskRunner.INSTANCE,
                Request.Builder().url("${webSocketUri}${ck}").build(),
                this,
                Random(),
                it.pingIntervalMillis.toLong(),
                null,
                it.minWebSocketMessageToCompress
            ).apply {
                // connect rejects a Sec-WebSocket-Extensions header on the request (the upgrade
                // request sets it to permessage-deflate itself), then runs the upgrade call on a
                // copy of the client restricted to the web socket protocols and keeps the call so
                // that cancel can stop it.
                connect(it)
            }
        }
    }

    /**
     * Appended as-is to the socket URI in createWebSocket2.
     */
    abstract fun getCookie(): String?

    @Synchronized
    fun scheduleRetry() {
        retryCount--
        if (retryCount >= 0) {
            // The delay grows quadratically: the first retry has retryCount 4, giving 1*1*1000 =
            // 1000 ms, then 4000, 9000, 16000 and 25000 ms; at -1 nothing is scheduled.
            retryInterval = (5 - retryCount) * (5 - retryCount) * 1000L
            retryTimer = Timer("demoapp_web_socket", true).apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        WelderexLogApi.nLog("$tag->onRetryConnect()->createWebSocket() retryCount=${retryCount} retryInterval=${retryInterval}")
                        // Passes true so the retry keeps the decremented budget instead of
                        // resetting it.
                        startConnecting(true)
                    }
                }, retryInterval)
            }
        }
    }

    /**
     * Called on successful open, on a server "CLOSED" status and before the 401 retry, so the next
     * backoff restarts at one second.
     */
    @Synchronized
    fun resetRetryCount2() {
        WelderexLogApi.nLog("$tag->resetRetryCount()")
        retryCount = 5
        retryInterval = 0
        retryTimer?.cancel()
    }

    /**
     * Cancels any pending retry and the socket itself; requests still waiting are then failed with
     * code -18.
     */
    override fun disconnect(code: Int, reason: String?) {
        try {
            retryTimer?.cancel()
            webSocket?.let { it.cancel() }
            WelderexLogApi.nLog("$tag->onDisconnect()->cancel()")
            // HandlerThread.getLooper returns null before the thread starts, so the lazy handler
            // is touched only once the thread is alive.
            if (handlerThread.isAlive) {
                handler.removeCallbacksAndMessages(null)
            }
            // No reply and no timeout reaches the requests still waiting, so each gets the
            // timeout's error here.
            val waiting = synchronized(pendingCallbacks) { pendingCallbacks.values.toList().also { pendingCallbacks.clear() } }
            waiting.forEach { it.invoke(null, WebSocketResult.RequestError(-18, null)) }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        WelderexLogApi.nLog("$tag->startConnecting()->onClosed() code=${code} reason=${reason} isConnecting=false")
        connected = false
        connecting = false
    }

    /**
     * Reports whether the socket is open, not whether a connect is in progress.
     */
    override fun isConnectingEnable(): Boolean {
        return connected
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        WelderexLogApi.nLog("$tag->startConnecting()->onClosing() code=${code} reason=${reason}")
    }

    /**
     * Both flags are cleared before retrying, because startConnecting returns at once while
     * connecting is true.
     */
    override fun onFailure(webSocket: WebSocket, error: Throwable, response: Response?) {
        connected = false
        connecting = false
        WelderexLogApi.nLog("$tag->startConnecting()->onFailure() error=${error.message} response.code=${response?.code} response.message=${response?.message} isConnecting=${connecting}")
        when (response?.code) {
            // With no HTTP response, as for a network error, no retry is scheduled.
            1000, null -> {

            }
            // Clears the saved URI so the retry rebuilds it, and restarts the budget so the retry
            // fires after 1000 ms.
            401 -> {
                saveWebSocketUri("")
                resetRetryCount2()
                scheduleRetry()
            }
            // These codes end the attempt without any retry.
            404, 403 -> {
            }
            else -> {
                scheduleRetry()
            }
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        WelderexLogApi.nLog("$tag->startConnecting()->onMessage() clear text=${text} client no event handle")
    }

    /**
     * Each frame is split by the subclass into command strings and raw non-command entries plus a
     * message id.
     */
    override fun onMessage(webSocket: WebSocket, cmdByteString: ByteString) {
        WelderexLogApi.nLog("$tag->startConnecting()->onMessage() cmdByteString=${cmdByteString}")
        WelderexLogApi.error(tag, "parserWebSocketMessage() cmdData=${cmdByteString}")
        val data = decodeMessage(cmdByteString.toByteArray())
        if (data == null) {
            WelderexLogApi.eLog("$tag->parserWebSocketMessage() failed decodeCmdData=null")
            return
        }
        WelderexLogApi.error(tag, "parserWebSocketMessage() data=${data}")
        var eventHashMap = HashMap<String, String>()
        // Commands are "key=value" strings; "a=b=c" splits into three parts and is logged and
        // dropped, while "a=" gives the key "a" with an empty value.
        data.cmdMsgList?.forEach {
            WelderexLogApi.debug(tag, "parserWebSocketMessage() cmd event=${it}")
            val mapKey = it.split("=")
            if (mapKey.size == 2) {
                val key = mapKey[0]
                val value = mapKey[1]
                when (key) {
                    // onEvent2 receives this same map, which is cleared right after, so
                    // implementations must copy anything they keep; pairs after the last separator
                    // are never dispatched.
                    lineSeparator -> {//sse事件分割行\n
                        //发送事件
                        WelderexLogApi.nLog("$tag->onEvent() event keys=${eventHashMap.keys}")
                        if (eventHashMap.isNotEmpty()) {
                            onEvent2(eventHashMap)
                            eventHashMap.clear()
                        }
                    }
                    // A heartbeat is both reported and kept in the current event.
                    heartbeatKey -> {//sse心跳回复2=
                        onHeartbeat(value)
                        eventHashMap[key] = value
                    }
                    else -> {
                        eventHashMap[key] = value
                    }
                }
            } else {
                WelderexLogApi.eLog("$tag->parserWebSocketMessage() error cmdStr=${it}")
            }
        }
        val msgId = data.msgId
        WelderexLogApi.nLog("$tag->parserWebSocketMessage() messageId=${msgId} \n" +
                "cmd message keys=${eventHashMap.keys} \n" +
                "non cmd keys=${data.nonCmdMsgHashMap?.keys}")
        // Non-command values are raw bytes; "status" and "err" are read as text in the platform
        // charset.
        val nonCmdMsgHashMap = data.nonCmdMsgHashMap
        nonCmdMsgHashMap?.keys?.forEach { nonCmdMsgKey ->
            WelderexLogApi.debug(tag, "parserWebSocketMessage() non cmd key=${nonCmdMsgKey}")
            val valueBytes = nonCmdMsgHashMap[nonCmdMsgKey]
            when (nonCmdMsgKey) {
                "status" -> {
                    valueBytes?.let {
                        String(it).run {
                            when (this) {
                                "OK" -> {

                                }
                                "CLOSED" -> {
                                    //服务侧会话关闭
                                    resetRetryCount2()
                                }
                                "ERROR" -> {
                                }
                                "QUIT" -> {

                                }
                                "PUSH" -> {

                                }
                                "CONNECT" -> {

                                }
                            }
                        }
                    }
                }
                "err" -> {
                    valueBytes?.let {
                        String(it).run {
                            when (this) {
                                "connect(-1)" -> {

                                }
                                "req_format" -> {

                                }
                                "500" -> {

                                }
                                "502" -> {

                                }
                                "unkown_format" -> {

                                }
                                "403" -> {
                                }
                                "404" -> {
                                }
                            }
                        }
                    }
                    (valueBytes ?: byteArrayOf()).let {
                        WelderexLogApi.eLog("$tag->parserWebSocketMessage() err=${String(it)}")
                    }
                }
                "hwr" -> {
                    // The callback runs at most once per message id because the entry is removed
                    // afterwards; a null value yields a callback with both arguments null.
                    if (pendingCallbacks.containsKey(msgId)) {
                        pendingCallbacks[msgId]?.invoke(
                            valueBytes?.let { WebSocketResult.RequestSuccess(it) }, null
                        )
                        pendingCallbacks.remove(msgId)
                    }
                }
                "mime" -> {

                }
                "fmt" -> {

                }
                "scheme" -> {

                }
                "req" -> {

                }
                "mid" -> {

                }
            }
        }
    }


    abstract fun decodeMessage(cmdData: ByteArray): AppSocketMessageInfo?
    abstract fun encodeMessage(message: ByteArray): AppSocketMessageInfo?
    abstract fun onConnectFailed()

    /**
     * Returns without invoking the callback when there is no socket or encoding gives no data or
     * id.
     */
    override fun request(
        data: ByteArray,
        callback: (WebSocketResult.RequestSuccess<ByteArray>?, WebSocketResult.RequestError?) -> Unit?
    ) {
        try {
            WelderexLogApi.nLog("$tag->sendMessage() data=${data.size}")
            if (webSocket == null) {
                WelderexLogApi.eLog("$tag->sendMessage() failed webSocket is null!")
                return
            }
            val encodeData = encodeMessage(data)
            if (encodeData?.data == null || encodeData.msgId.isNullOrEmpty()) {
                WelderexLogApi.eLog("$tag->sendMessage() failed encodeData.data=${encodeData?.data?.size ?: 0} encodeData.msgId=${encodeData?.msgId}")
                return
            }
            // Registered before sending, so a fast reply in onMessage already finds its callback.
            pendingCallbacks[encodeData.msgId!!] = callback
            webSocket!!.send(encodeData.data!!.toByteString())
            WelderexLogApi.nLog("$tag->sendMessage() msgId=${encodeData.msgId}")
            // The handler thread is started only here, on the first request.
            if (!handlerThread.isAlive) {
                handlerThread.start()
            }
            // After 15000 ms a timeoutWhat message carrying the message id reaches the
            // RequestTimeoutHandler.
            handler.sendMessageDelayed(
                Message.obtain(
                    handler,
                    timeoutWhat,
                    encodeData.msgId
                ), timeoutMillis
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * Sends without registering a callback or a timeout, so any reply to this message id is
     * ignored.
     */
    override fun sendMessage(data: ByteArray) {
        try {
            WelderexLogApi.nLog("$tag->sendMessage() data=${data.size}")
            if (webSocket == null) {
                WelderexLogApi.eLog("$tag->sendMessage() failed webSocket is null!")
                return
            }
            val encodeData = encodeMessage(data)
            if (encodeData?.data == null || encodeData.msgId.isNullOrEmpty()) {
                WelderexLogApi.eLog("$tag->sendMessage() failed encodeData.data=${encodeData?.data?.size ?: 0} encodeData.msgId=${encodeData?.msgId}")
                return
            }
            webSocket!!.send(encodeData.data!!.toByteString())
            WelderexLogApi.nLog("$tag->sendMessage() msgId=${encodeData.msgId}")
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
        }
    }

    /**
     * Restores the full retry budget so that a later failure starts again at the shortest delay.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        WelderexLogApi.nLog("$tag->startConnecting()->onOpen() isConnecting=false")
        connected = true
        connecting = false
        resetRetryCount2()
    }
}
