/*
 * Loads the native library hdlib on first use and wraps its JNI functions for speech recognition:
 * activating and releasing the client, encoding PCM audio and WebSocket messages, decoding server
 * data and messages, and fetching a ticket and check code. Each wrapper that calls into native
 * code holds the same monitor, so those calls from different threads run one at a time. Several
 * wrappers return null for null (and sometimes empty) input instead of passing it to native code.
 * Building a 44-byte WAV header is pure Kotlin and takes no lock.
 */
package com.welderex.tools

import com.welderex.log.api.WelderexLogApi

/**
 * 语音识别工具类
 */
internal object WelderexAsrTool {

    private val TAG by lazy { this.javaClass.simpleName }

    /**
     * A const String literal is interned by the JVM, so any other code that synchronizes on the
     * same literal shares this monitor.
     */
    private const val ASR_ACTIVATE_LOCK = "asr_activate_lock"

    /**
     * Runs once, when the object is first accessed; a load failure is only logged, and any later
     * external call then fails with UnsatisfiedLinkError.
     */
    init {
        try {
            WelderexLogApi.nLog("[$TAG][loadLibrary][hdlib]")
            System.loadLibrary("hdlib")
        } catch (ex: Throwable) {
            WelderexLogApi.exception(TAG, ex)
        }
    }

    /**
     * 配置WebSocket校验码
     */
    fun configWebSocketCk(): String? {
        synchronized(ASR_ACTIVATE_LOCK) {
            return initWebSocketCk()
        }
    }

    /**
     * 解码服务器返回的数据
     */
    fun decodeServerData(data: ByteArray?, ts: String): ByteArray? {
        synchronized(ASR_ACTIVATE_LOCK) {
            // An empty array is treated like null; otherwise the array and its size go to the
            // private three-argument native overload.
            return if (data == null || data.isEmpty()) null else decodeServerData(data, data.size, ts)
        }
    }

    /**
     * Only null is rejected here; an empty array is still passed to native code, unlike
     * decodeServerData.
     */
    fun decodeWebSocketMessage(content: ByteArray?): AppSocketMessageInfo? {
        synchronized(ASR_ACTIVATE_LOCK) {
            if (content == null) {
                return null
            }
            return decodeWebSocketData(content)
        }
    }

    /**
     * 编码音频数据
     */
    fun encodeAudioData(asrmode: Int, datamode: Int, pcmData: ByteArray?, ts: String, transcript: String?, reference: String?): ByteArray? {
        synchronized(ASR_ACTIVATE_LOCK) {
            // Null or empty PCM returns null; the length passed to native code is always
            // pcmData.size.
            return if (pcmData == null || pcmData.isEmpty()) null else encodeAudioData(asrmode, datamode, pcmData, pcmData.size, ts, transcript, reference)
        }
    }

    fun encodeWebSocketMessage(content: ByteArray?): AppSocketMessageInfo? {
        synchronized(ASR_ACTIVATE_LOCK) {
            if (content == null) {
                return null
            }
            return encodeWebSocketData(content)
        }
    }

    /**
     * The ticket is only logged and not returned to the caller.
     */
    fun getWebSocketMessageTicket() {
        synchronized(ASR_ACTIVATE_LOCK) {
            val messageTicket = getWebSocketTicket()
            WelderexLogApi.nLog("WelderexAsrTool->getWebSocketTicket() messageTicket=${messageTicket}")
        }
    }

    /**
     * 生成44字节的WAV文件头
     */
    fun getWaveHeaderBuffer(totalAudioLen: Int, longSampleRate: Long, channels: Int, byteRate: Long): ByteArray {
        // The header's total-length field counts the audio bytes plus the 36 header bytes that
        // follow it, e.g. 32000 bytes of audio gives 32036.
        val totalDataLen = totalAudioLen + 36
        // Multi-byte fields are written low byte first by shifting and masking, e.g. a sample rate
        // of 16000 (0x3E80) becomes 0x80, 0x3E, 0, 0. Channels occupy one byte with a zero high
        // byte, so values above 255 are truncated. The block-align field is channels * 2, which
        // matches 16-bit samples. byteRate is taken as given and is not derived here.
        return byteArrayOf(
            (0x52).toByte(),
            (0x49).toByte(),
            (0x46).toByte(),
            (0x46).toByte(),
            (totalDataLen and 0xff).toByte(),
            (totalDataLen shr 8 and 0xff).toByte(),
            (totalDataLen shr 16 and 0xff).toByte(),
            (totalDataLen shr 24 and 0xff).toByte(),
            (0x57).toByte(),
            (0x41).toByte(),
            (0x56).toByte(),
            (0x45).toByte(),
            (0x66).toByte(),
            (0x6d).toByte(),
            (0x74).toByte(),
            (0x20).toByte(),
            (0x10).toByte(),
            (0x00).toByte(),
            (0x00).toByte(),
            (0x00).toByte(),
            (0x01).toByte(),
            (0x00).toByte(),
            channels.toByte(),
            (0x00).toByte(),
            (longSampleRate and 0xFFL).toByte(),
            (longSampleRate shr 8 and  0xFFL).toByte(),
            (longSampleRate shr 16 and 0xFFL).toByte(),
            (longSampleRate shr 24 and 0xFFL).toByte(),
            (byteRate and 0xFFL).toByte(),
            (byteRate shr 8 and 0xFFL).toByte(),
            (byteRate shr 16 and 0xFFL).toByte(),
            (byteRate shr 24 and 0xFFL).toByte(),
            (channels * 2).toByte(),
            (0x00).toByte(),
            (0x10).toByte(),
            (0x00).toByte(),
            (0x64).toByte(),
            (0x61).toByte(),
            (0x74).toByte(),
            (0x61).toByte(),
            (totalAudioLen and 0xff).toByte(),
            (totalAudioLen shr 8 and 0xff).toByte(),
            (totalAudioLen shr 16 and 0xff).toByte(),
            (totalAudioLen shr 24 and 0xff).toByte()
        )
    }

    /**
     * 激活语音识别功能
     */
    fun initAsrEngine(atype: String, ver: String, cid: String, ts: String): Boolean {
        // The current epoch time in seconds, cut to Int, is passed as the salt; only a native
        // return of 0 counts as success.
        val result = synchronized(ASR_ACTIVATE_LOCK) {
            val ret = asrInitClient(atype, ver, cid, ts, (System.currentTimeMillis() / 1000).toInt())
            ret == 0
        }
        return result
    }

    /**
     * 释放语音识别功能
     */
    fun releaseAsrEngine() {
        synchronized(ASR_ACTIVATE_LOCK) {
            // The native return code is ignored.
            asrReleaseClient()
        }
    }

    private external fun asrInitClient(atype: String, ver: String, cid: String, ts: String, salt: Int): Int

    private external fun asrReleaseClient(): Int

    /**
     * The public decodeServerData shares this name; its three-argument call resolves to this
     * native overload.
     */
    private external fun decodeServerData(sdata: ByteArray?, dataLength: Int, ts: String): ByteArray

    private external fun decodeWebSocketData(content: ByteArray): AppSocketMessageInfo

    private external fun encodeAudioData(asrmode: Int, datamode: Int, data: ByteArray?, datalen: Int, timestamp: String?, datas: String?, desc: String?): ByteArray

    private external fun encodeWebSocketData(content: ByteArray): AppSocketMessageInfo

    private external fun getWebSocketTicket(): String

    private external fun initWebSocketCk(): String

}
