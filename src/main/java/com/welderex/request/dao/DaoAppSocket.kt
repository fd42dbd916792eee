/*
 * Manages one OkHttp WebSocket connection whose address, check key and message encoding come from
 * the subclass. startConnecting guards against overlapping attempts with the connecting flag,
 * falls back to a default URI, and hands off to connectWebSocket. OkHttp then reports the outcome
 * back through the listener overrides. Failures with an HTTP response schedule retries on a timer
 * with growing delays. request sends an encoded frame, keeps the callback by msgId and posts a 15
 * s timeout on a private handler thread. disconnect cancels the socket and the timers, then fails
 * every waiting callback.
 */
package com.welderex.request.dao

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.request.listener.AppSocketImpl
import com.welderex.request.pojo.WebSocketResult.RequestError
import com.welderex.request.pojo.WebSocketResult.RequestSuccess
import com.welderex.tools.AppSocketMessageInfo
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okio.ByteString.Companion.toByteString

/**
 * DaoAppSocket
 */
public abstract class DaoAppSocket : WebSocketListener(), AppSocketImpl {
    private val logTag by lazy { "DaoAppSocket" }
    public fun getTag(): String = logTag

    /**
     * WebSocket URI
     */
    abstract fun getWebSocketUri2(): String?

    abstract fun saveWebSocketUri(value: String?): Unit

    abstract fun loadDefaultUri(): String?

    /**
     * CK appended to the WebSocket URI
     */
    abstract fun getCheckKey(): String?

    abstract fun saveCheckKey(value: String?): Unit

    /**
     * Called when no WebSocket URI is available
     */
    abstract fun onConnectFailed(): Unit

    /**
     * Takes a map with the same key and callback types as the one getRequestMessageQueue returns.
     */
    abstract fun restoreRequestQueue(queue: HashMap<String, (RequestSuccess<ByteArray>?, RequestError?) -> Unit?>): Unit

    /**
     * Wraps raw data into an AppSocketMessageInfo with encoded data and msgId
     *
     * @param data
     */
    abstract fun encodeMessage(data: ByteArray): AppSocketMessageInfo?

    /**
     * ByteArray to AppSocketMessage
     *
     * @param bytes
     * @return AppSocketMessage
     */
    abstract fun decodeMessage(bytes: ByteArray?): AppSocketMessageInfo?

    /**
     * WebSocket
     */
    public var webSocket: RealWebSocket? = null

    /**
     * True while an attempt is under way, so startConnecting returns early. The early exits,
     * onClosed and onFailure clear it.
     */
    public var connecting: Boolean = false

    /**
     * Backs isConnectingEnable. This class only clears it, in onClosed and onFailure.
     */
    public var connected: Boolean = false

    /**
     * Each scheduleRetry creates a new daemon timer, so a pending retry does not keep the process
     * alive.
     */
    public var retryTimer: Timer? = null

    /**
     * Retries left. scheduleRetry decrements it before checking, so a value of 5 allows five
     * scheduled retries.
     */
    public var retryCount: Int = 5

    public var retryInterval: Long = 0L

    // pending request callbacks keyed by msgId
    private val requestMessageQueue by lazy {
        // Maps msgId to a waiting callback. Every access here locks on this map instance.
        hashMapOf<String, (RequestSuccess<ByteArray>?, RequestError?) -> Unit?>()
    }
    /**
     * Returns the live map, not a copy, so outside callers must lock on it too. Java sees the
     * method as requestMessageQueueOf.
     */
    @JvmName("requestMessageQueueOf")
    public fun getRequestMessageQueue(): HashMap<String, (RequestSuccess<ByteArray>?, RequestError?) -> Unit?> = requestMessageQueue

    private val okHttpClient by lazy { WelderexRequestClient.appOkHttpClient }

    //15s
    public val timeoutMillis:Long = 15000

    //timeout what
    public val timeoutWhat:Int = 101

    public val delimiter:String = "\n"

    public val sessionVersion:String = "2"

    /**
     * request starts this thread lazily. daemonHandler is built only after the thread is alive,
     * because HandlerThread has no looper before it starts.
     */
    private val daemonHandlerThread by lazy {
        HandlerThread(getTag())
    }

    private val daemonHandler: Handler by lazy {
        object : Handler(daemonHandlerThread.looper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    timeoutWhat -> {
                        (msg.obj as? String)?.apply {
                            synchronized(getRequestMessageQueue()) {
                                if (isNotEmpty() && getRequestMessageQueue().containsKey(this)) {
                                    getRequestMessageQueue()[this]?.invoke(null, RequestError(-18, null))
                                    getRequestMessageQueue().remove(this)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    override fun isConnectingEnable(): Boolean = connected

    public fun connectWebSocket() {
        val webSocketUri = getWebSocketUri2()
        val ck = getCheckKey()
        WelderexLogApi.nLog("${getTag()}->startConnecting() webSocketUri=${webSocketUri} ck=${if (ck.isNullOrEmpty()) ck else "***"} time=${System.currentTimeMillis()}")
        // Either a null or empty URI, or an empty check key, ends the attempt. It only clears
        // connecting and does not call onConnectFailed or retry.
        if (webSocketUri?.isEmpty() != false || ck.isNullOrEmpty()) {
            connecting = false
            WelderexLogApi.eLog("${getTag()}->startConnecting() failed webSocketUri=${webSocketUri} ck is null isConnecting=false")
            return
        }

        // The check key is appended directly with no separator, so any separator must already be
        // part of the stored URI.
        val request = Request.Builder().url("${webSocketUri}$ck").build()
        val client = okHttpClient
        webSocket = if (client != null) {
            // newWebSocket connects asynchronously, and the result arrives through this object's
            // listener methods.
            client.newWebSocket(request, this) as RealWebSocket
        }
        else {
            null
        }
    }

    @Synchronized
    override fun startConnecting(isReconnectionMode: Boolean) {
        WelderexLogApi.nLog("${getTag()}->startConnecting() now isConnecting=${connecting} isReconnectionMode=$isReconnectionMode")

        if (connecting) {
            return
        }
        this.connecting = true

        var webSocketUri = getWebSocketUri2()
        if (webSocketUri.isNullOrEmpty()) {
            // The default is saved, so later attempts and retries reuse it.
            webSocketUri = loadDefaultUri()
            saveWebSocketUri(webSocketUri)
        }
        if (webSocketUri.isNullOrEmpty()) {
            WelderexLogApi.eLog("${getTag()}->startConnecting() failed getWebSocketUri() webSocketUri is null isConnecting=false!")
            this.connecting = false
            onConnectFailed()
            return
        }
        if (connected) {
            WelderexLogApi.nLog("${getTag()}->startConnecting() websockets already connected isConnecting=false!")
            this.connecting = false
            return
        }
        if (!isReconnectionMode) {
            resetRetryCount()
        }
        connectWebSocket()
    }

    /**
     * cancel() drops the socket at once, and code and reason are not sent. Clearing the handler
     * removes pending timeouts, so queued callbacks get the timeout error here instead.
     */
    override fun disconnect(code: Int, reason: String?) {
        try {
            retryTimer?.cancel()
            this.webSocket?.cancel()
            WelderexLogApi.nLog("${getTag()}->onDisconnect()->cancel()")
            // The handler is touched only once the thread is alive, since its lazy creation needs
            // the looper.
            if (daemonHandlerThread.isAlive) {
                daemonHandler.removeCallbacksAndMessages(null)
            }
            // Callbacks are copied and cleared under the lock, then invoked after it is released.
            // Each receives the same -18 error a timeout gives.
            val waiting = synchronized(getRequestMessageQueue()) { getRequestMessageQueue().values.toList().also { getRequestMessageQueue().clear() } }
            waiting.forEach { it.invoke(null, RequestError(-18, null)) }
        } catch (e: Exception) {
            WelderexLogApi.exception(getTag(), e)
        }
    }

    public override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        WelderexLogApi.nLog("${getTag()}->startConnecting()->onClosed() code=$code reason=$reason isConnecting=false")
        this.connected = false
        this.connecting = false
    }

    public override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        this.connected = false
        this.connecting = false
        WelderexLogApi.nLog("${getTag()}->startConnecting()->onFailure() error=${t.message} response.code=${response?.code} response.message=${response?.message} isConnecting=false")

        // A failure with no HTTP response gets no retry.
        if (response?.code == null) {
            return
        }
        // Responses 1000, 403 and 404 stop without retrying. 401 clears the stored URI and
        // restarts the count, so the retry loads loadDefaultUri again. Every other code retries
        // with the current count.
        when (response.code) {
            1000 -> return

            403,
            404 -> {
                return
            }

            401 -> {
                saveWebSocketUri("")

                resetRetryCount()

                scheduleRetry()
                return
            }

            else -> {
                scheduleRetry()
                return
            }
        }
    }

    @Synchronized
    fun scheduleRetry() {
        // Trace: 5 becomes 4, giving base 1 and 1000 ms. Then 3 gives 4000 ms, down to 0, which
        // gives 25000 ms. At -1 nothing is scheduled.
        retryCount--
        if (retryCount >= 0) {
            val base = (5 - retryCount)
            // 1, 4, 9, 16, 25 s
            retryInterval = (base * base).toLong() * 1000
            retryTimer = Timer("welderex_web_socket", true)
            retryTimer?.schedule(
                object : TimerTask() {
                    override fun run() {
                        WelderexLogApi.nLog("${getTag()}->onRetryConnect()->createWebSocket() retryCount=$retryCount retryInterval=$retryInterval")
                        // Runs on the timer thread in reconnection mode, so the remaining count
                        // carries over.
                        startConnecting(true)
                    }
                }, retryInterval
            )
        }
    }

    @Synchronized
    fun resetRetryCount() {
        WelderexLogApi.nLog("${getTag()}->resetRetryCount()")
        // Restores five retries and cancels the current timer, including a retry waiting to fire.
        retryCount = 5
        retryInterval = 0
        retryTimer?.cancel()
    }

    /**
     * Encodes and sends [data] without waiting for a reply.
     *
     * @param data
     */
    public override fun sendMessage(data: ByteArray) {
        try {
            WelderexLogApi.nLog("${getTag()}->sendMessage() data=${data.size}")
            // With no socket the data is dropped without an error.
            if (webSocket == null) {
                WelderexLogApi.eLog("${getTag()}->sendMessage() failed webSocket is null!")
                return
            }
            val encodeData = encodeMessage(data)
            // Both the encoded bytes and a non-empty msgId are needed to send. Otherwise the data
            // is only logged as a failure.
            if (encodeData?.data != null && !encodeData.msgId.isNullOrEmpty()) {
                webSocket!!.send(encodeData.data!!.toByteString())
                WelderexLogApi.nLog("${getTag()}->sendMessage() msgId=${encodeData.msgId}")
            }
            else {
                WelderexLogApi.eLog("${getTag()}->sendMessage() failed encodeData.data=${encodeData?.data?.size ?: 0} encodeData.msgId=${encodeData?.msgId}")
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(getTag(), e)
        }
    }

    /**
     * Encodes and sends [data]; [callback] is kept by msgId and gets a timeout error after [timeoutMillis].
     */
    override fun request(data: ByteArray, callback: (RequestSuccess<ByteArray>?, RequestError?) -> Unit?) {
        try {
            WelderexLogApi.nLog("${getTag()}->sendMessage() data=${data.size}")
            // With no socket the callback is never stored, so it is never called, not even with a
            // timeout.
            if (webSocket == null) {
                WelderexLogApi.eLog("${getTag()}->sendMessage() failed webSocket is null!")
                return
            }
            val encodeData = encodeMessage(data)
            if (encodeData?.data != null && !encodeData.msgId.isNullOrEmpty()) {
                webSocket!!.send(encodeData.data!!.toByteString())
                WelderexLogApi.nLog("${getTag()}->sendMessage() msgId=${encodeData.msgId}")
                // Must come before daemonHandler is first used, so its lazy init finds a looper.
                if (!daemonHandlerThread.isAlive) {
                    daemonHandlerThread.start()
                }
                // The msgId is the message obj, which is the key the handler looks up when the 15
                // s delay ends.
                daemonHandler.sendMessageDelayed(Message.obtain(daemonHandler, timeoutWhat, encodeData.msgId), timeoutMillis)
                synchronized(getRequestMessageQueue()) {
                    // A repeated msgId replaces the earlier callback, which then never gets
                    // called.
                    getRequestMessageQueue()[encodeData.msgId!!] = callback
                }
            }
            else {
                WelderexLogApi.eLog("${getTag()}->sendMessage() failed encodeData.data=${encodeData?.data?.size ?: 0} encodeData.msgId=${encodeData?.msgId}")
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(getTag(), e)
        }
    }
}
