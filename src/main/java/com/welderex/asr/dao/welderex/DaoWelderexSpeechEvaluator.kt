/*
 * Records 16 kHz mono 16-bit PCM from the microphone, writes it to a WAV file, encodes it with the
 * reference text, sends it to a recognition endpoint and passes the returned score and JSON to a
 * listener. The public methods only post message codes to a Handler on a background HandlerThread
 * that init creates, so the recording buffer, task and file state are changed on that one thread.
 * An AsyncTask reads the microphone and sends chunks back as messages, and listener callbacks are
 * posted to a main-thread Handler. init must run before evaluate, and release ends the recording
 * and starts saving and upload.
 */
package com.welderex.asr.dao.welderex

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaRecorder
import android.os.AsyncTask
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.constant.WelderexAppSpeechConstant
import com.welderex.asr.impl.AppSpeechEvaluatorImpl
import com.welderex.asr.impl.AppSpeechRecognizerListener
import com.welderex.audio.AppAudioFocusHandler
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.tools.WelderexAsrTool
import welderex.callback.SpeechListenerHandleErrorCodeRunnable
import welderex.callback.SpeechListenerNotifier
import welderex.callback.SpeechListenerResultRunnable
import welderex.callback.SpeechAmplitudeRunnable
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import org.json.JSONObject

/**
 * 语音评测引擎类
 */
class DaoWelderexSpeechEvaluator : AppAudioFocusHandler(), AppSpeechEvaluatorImpl {
    /**
     * PCM 音频数据
     */
    private var pcmData: ByteArray? = null

    /**
     * 音频帧计数器，用于音量计算降频
     */
    private var frameCounter = 0

    /**
     * 标识是否正在录音
     */
    @Volatile
    private var recording = false

    /**
     * 语音识别监听器实例
     */
    internal var recognizerListener: AppSpeechRecognizerListener? = null

    /**
     * 录音任务实例
     */
    private var recordTask: SpeechRecordTask? = null

    /**
     * AudioRecord 录音实例
     */
    private var audioRecord: AudioRecord? = null

    /**
     * 音频缓冲区大小（字节）
     */
    private var bufferSize = 0

    /**
     * 消息处理器，用于录音相关操作的子线程消息通信
     */
    private var messageHandler: Handler? = null

    /**
     * 后台处理线程
     */
    private var handlerThread: HandlerThread? = null

    /**
     * pcm 转 wav 保存路线
     */
    private var outputFilePath: String? = null

    /**
     * 评测文本
     */
    private var evaText: String? = null

    /**
     * 语种标识，可选 "zh_cn"（中文）或其他
     */
    private var language: String? = null

    // 消息码
    val msgInit = 1101
    /**
     * Along with msgInit above, these are the `what` codes that the handler built in init
     * dispatches on. msgError, msgAudioData and msgResult also carry data in obj and arg1.
     */
    val msgStart = 1102
    val msgStop = 1103
    val msgCancel = 1104
    val msgRelease = 1105
    val msgError = 1106
    val msgAudioData = 1107
    val msgSaveFile = 1108
    val msgResult = 1109
    /**
     * Scheduled 10 000 ms after each start. Handling it calls release, so a session that is never
     * stopped still ends and uploads.
     */
    val msgTimeout = 1110

    private val tagLazy = lazy {
        "DaoWelderexSpeechEvaluator"
    }
    val tag by tagLazy

    /**
     * Bound to the main looper, so every listener runnable posted through it runs on the UI
     * thread. removeCallbacksAndMessages(null) on it clears only what this handler posted.
     */
    private val mainHandlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }
    val mainHandler by mainHandlerLazy

    /**
     * Starts a HandlerThread named by tag, builds the message handler on its looper and queues
     * msgInit. Messages are handled one at a time in order, so the branches below never run
     * concurrently with each other. Calling init again creates another thread and replaces
     * messageHandler.
     */
    override fun init(context: AppBaseApplication?) {
        handlerThread = HandlerThread(tag).apply {
            start()
            val looper = getLooper()
            messageHandler = object : Handler(looper) {
                override fun handleMessage(msg: Message) {
                    val msgCode = msg.what
                    if (msgCode == msgInit) {
                        WelderexLogApi.nLog("[示例语音评测][引擎初始化][context=${context}]")
                        val startTime = System.currentTimeMillis()
                        // initStatus and deviceId are only logged. The useful result of this step
                        // is bufferSize, which SpeechRecordTask needs when it first builds the
                        // AudioRecord.
                        val initStatus = DaoWelderexSpeechEvaluator.hasClientId(this@DaoWelderexSpeechEvaluator)
                        val deviceId = WelderexAppEnvApi.getClientId()
                        bufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
                        WelderexLogApi.nLog("${tag}->onSpeechEvaluatorInit() end initStatus=$initStatus context=${context} deviceId=$deviceId time=${System.currentTimeMillis() - startTime}")
                    } else if (msgCode == msgStart) {
                        WelderexLogApi.nLog("[示例语音评测][开始录音] initStatus=${DaoWelderexSpeechEvaluator.hasClientId(this@DaoWelderexSpeechEvaluator)}")
                        // Without a non-empty client id the start request is dropped with no error
                        // reported.
                        if (DaoWelderexSpeechEvaluator.hasClientId(this@DaoWelderexSpeechEvaluator)) {
                            // An empty reference text reports error code 5 through this same
                            // handler, and the msgError branch forwards it to the listener on the
                            // main thread.
                            if (evaText.isNullOrEmpty()) {
                                messageHandler?.apply {
                                    sendMessage(Message.obtain(this, msgError, 5))
                                }
                                return
                            }
                            // When the caller gave no output path, ase.wav under the app's audio/
                            // storage folder is used. evaluate overwrites the field on every call,
                            // so this default is applied again each time.
                            if (outputFilePath.isNullOrEmpty()) {
                                outputFilePath =
                                    "${WelderexAppFileApi.getFileStoragePath("audio/")}ase.wav"
                            }
                            // Reset to an empty array rather than null, because the msgAudioData
                            // branch only appends when pcmData is non-null.
                            pcmData = byteArrayOf()
                            // A task still running from an earlier start is stopped and cancelled.
                            // Being cancelled makes it skip msgSaveFile, so its audio is never
                            // uploaded.
                            if (recordTask?.status == AsyncTask.Status.RUNNING) {
                                recordTask?.stopRecording()
                                recordTask?.cancel(true)
                                recordTask = null
                            }
                            // Drops any pending timeout before scheduling a new one, so only the
                            // latest start's 10-second limit applies.
                            messageHandler?.removeMessages(msgTimeout)
                            messageHandler?.sendEmptyMessageDelayed(msgTimeout, 10 * 1000L)
                            recordTask = SpeechRecordTask().apply {
                                execute()
                            }
                        }
                    } else if (msgCode == msgStop) {
                        // Cancels the timeout, reports error 3 if no task exists, and otherwise
                        // clears the recording flag. The task's loop then exits and queues
                        // msgSaveFile, which does the upload.
                        if (DaoWelderexSpeechEvaluator.hasClientId(this@DaoWelderexSpeechEvaluator)) {
                            WelderexLogApi.nLog("[示例语音评测][结束录音]")
                            messageHandler?.removeMessages(msgTimeout)
                            if (recordTask == null) {
                                messageHandler?.apply {
                                    sendMessage(Message.obtain(this, msgError, 3))
                                }
                            }
                            recordTask?.stopRecording()
                        }
                    } else if (msgCode == msgCancel) {
                        // Stops and cancels the task so nothing is saved, and stops the recorder.
                        // It then clears every pending message on both handlers, including queued
                        // audio chunks, the timeout and listener runnables not yet run.
                        if (DaoWelderexSpeechEvaluator.hasClientId(this@DaoWelderexSpeechEvaluator)) {
                            WelderexLogApi.nLog("[示例语音评测][评测取消]")
                            if (recordTask?.status == AsyncTask.Status.RUNNING) {
                                recordTask?.stopRecording()
                                recordTask?.cancel(true)
                                recordTask = null
                            }
                            if (audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                                audioRecord?.stop()
                            }
                            mainHandler?.removeCallbacksAndMessages(null)
                            messageHandler?.removeCallbacksAndMessages(null)
                        }
                    } else if (msgCode == msgRelease) {
                        // Tears everything down: it releases the recorder, clears both handlers,
                        // quits the thread and releases the ASR engine. After this, messages sent
                        // to messageHandler are not processed until init runs again.
                        if (DaoWelderexSpeechEvaluator.hasClientId(this@DaoWelderexSpeechEvaluator)) {
                            WelderexLogApi.nLog("[示例语音评测][引擎释放]")
                            if (audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                                audioRecord?.release()
                            }
                            mainHandler?.removeCallbacksAndMessages(null)
                            messageHandler?.removeCallbacksAndMessages(null)
                            handlerThread?.quit()
                            WelderexAsrTool.releaseAsrEngine()
                        }
                    } else if (msgCode == msgError) {
                        // obj must be a boxed Int code, and it is passed on with the fixed value
                        // 2.
                        val errCode = msg.obj as Int
                        mainHandler.post(SpeechListenerHandleErrorCodeRunnable(this@DaoWelderexSpeechEvaluator, errCode, 2))
                    } else if (msgCode == msgAudioData) {
                        // obj is the 320-byte chunk from the record task and arg1 is the count
                        // that read returned. Appending allocates a new array of both sizes and
                        // copies both parts, so 640 bytes held plus a chunk gives 960. The whole
                        // chunk array is appended, not just arg1 bytes.
                        val audioData = msg.obj as ByteArray? ?: return
                        var tempData: ByteArray? = pcmData
                        if (pcmData != null) {
                            tempData = ByteArray(pcmData!!.size + audioData.size)
                            System.arraycopy(pcmData, 0, tempData, 0, pcmData!!.size)
                            System.arraycopy(audioData, 0, tempData, pcmData!!.size, audioData.size)
                        }
                        pcmData = tempData
                        // Post-increment makes the volume update fire on counts 0, 3, 6 and so on,
                        // about every 30 ms of audio. The counter is never reset, so the phase
                        // carries over between sessions.
                        if (frameCounter++ % 3 == 0) {
                            val length = msg.arg1
                            val volume = WelderexAppSpeechApi.calculateVolume(audioData, length)
                            mainHandler.post(SpeechAmplitudeRunnable(this@DaoWelderexSpeechEvaluator, volume, 0))
                        }
                    } else if (msgCode == msgSaveFile) {
                        // Fields are copied to locals so the checks and the write use one
                        // consistent snapshot.
                        val muPcmData = pcmData
                        val evaFile = outputFilePath
                        // Missing audio, output path or text reports error 3, and nothing is
                        // written or sent.
                        if (muPcmData == null || muPcmData.isEmpty() || evaFile.isNullOrEmpty() || evaText.isNullOrEmpty()) {
                            WelderexLogApi.eLog("handAudioData()->failed maybe pcmData is null or mEvaFilePath=$evaFile mEvaText=$evaText!")
                            messageHandler?.apply {
                                sendMessage(Message.obtain(this, msgError, 3))
                            }
                            return
                        }
                        try {
                            WelderexLogApi.debug(tag, "handAudioData() save file pcmDataLength=${muPcmData.size}")
                            // An existing file at the path is deleted first, then rewritten from
                            // scratch.
                            val file = File(evaFile)
                            if (file.exists()) {
                                file.delete()
                            }
                            FileOutputStream(evaFile).use { stream -> stream.apply {
                                // The 44-byte WAV header describes 16 000 Hz mono data with a byte
                                // rate of 32 000, which is 16 000 samples × 2 bytes. The data
                                // length is the PCM size, so 5 s of audio is 160 000 bytes after
                                // the header.
                                val wavHeader = WelderexAsrTool.getWaveHeaderBuffer(muPcmData.size,
                                    16000L, 1, 32000L)
                                write(wavHeader, 0, 44)
                                write(muPcmData)
                                flush()
                            } }
                            // The listener is notified with code 0 once the file is on disk,
                            // before the network request.
                            mainHandler.post(SpeechListenerNotifier(this@DaoWelderexSpeechEvaluator, 0))
                            //获取时间戳
                            val ts = WelderexAppEnvApi.getTs()
                            //语种模式 2 中文 3 其他
                            val asrMode = if (language == "zh_cn") 2 else 3
                            val dataMode = 0
                            // asrMode is 2 only when language equals exactly "zh_cn", and 3
                            // otherwise. It also selects the engine name from engineNames, and the
                            // same ts is used to encode the request and decode the reply.
                            WelderexLogApi.error(tag, "handAudioData()->encodeAudioData() asrMode=$asrMode dataMode=$dataMode ts=$ts evaText=${evaText}")
                            val audioData =
                                WelderexAsrTool.encodeAudioData(asrMode, dataMode, muPcmData, ts, evaText, null)
                            // A null encoding reports error 3 and the request is skipped.
                            if (audioData == null) {
                                messageHandler?.apply {
                                    sendMessage(Message.obtain(this, msgError, 3))
                                }
                                return
                            }
                            WelderexLogApi.nLog("[示例语音评测][接口调用]")
                            // asrReq returns the response directly, so the handler thread waits
                            // here. Messages queued meanwhile, such as cancel, run only after it
                            // returns.
                            val apiResponse =
                                WelderexAppRequestApi.asrReq(WelderexAppSpeechConstant.engineNames[asrMode],
                                    audioData,
                                    ts)
                            // No response or no body reports error 4.
                            if (apiResponse?.data == null) {
                                messageHandler?.apply {
                                    sendMessage(Message.obtain(this, msgError, 4))
                                }
                                return
                            }
                            // A JSON content type is treated as an error body: it is logged and
                            // reported as 4. Only a non-JSON body goes on to decoding.
                            if ("application/json" == apiResponse.contentType) {
                                WelderexLogApi.eLog("[示例语音评测][错误日志][${String(apiResponse.data!!)}]")
                                messageHandler?.apply {
                                    sendMessage(Message.obtain(this, msgError, 4))
                                }
                            } else {
                                val finalData = WelderexAsrTool.decodeServerData(apiResponse.data, ts)
                                if (finalData != null) {
                                    try {
                                        val jsonString = String(finalData)
                                        WelderexLogApi.debug(tag, "aseResult=$jsonString")
                                        // score is read with optInt, defaulting to 0 when absent.
                                        // It travels in arg1, with the raw JSON string in obj,
                                        // through msgResult to the listener.
                                        val jsonObject = JSONObject(jsonString)
                                        val score = jsonObject.optInt("score", 0)
                                        messageHandler?.apply {
                                            sendMessage(Message.obtain(this, msgResult, score, 0, jsonString))
                                        }
                                    } catch (e: Exception) {
                                        WelderexLogApi.exception(tag, e)
                                        WelderexLogApi.eLog("[示例语音评测][错误日志][asr sdata parse null]")
                                        messageHandler?.apply {
                                            sendMessage(Message.obtain(this, msgError, 4))
                                        }
                                    }
                                } else {
                                    WelderexLogApi.eLog("[示例语音评测][错误日志][asr sdata is null]")
                                    messageHandler?.apply {
                                        sendMessage(Message.obtain(this, msgError, 4))
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Exceptions here are logged and reported as error 4.
                            WelderexLogApi.exception(tag, e)
                            messageHandler?.apply {
                                sendMessage(Message.obtain(this, msgError, 4))
                            }
                        }
                    } else if (msgCode == msgResult) {
                        // Hands the score and JSON to the listener on the main thread with code 0.
                        val score = msg.arg1
                        val result = msg.obj as String?
                        mainHandler.post(SpeechListenerResultRunnable(this@DaoWelderexSpeechEvaluator, result, score, 0))
                    } else if (msgCode == msgTimeout) {
                        // Same effect as a caller's release: it queues msgStop and gives up audio
                        // focus.
                        release()
                    } else {
                        WelderexLogApi.error(tag, "handleMessage default")
                    }
                }
            }
            // Queued right after the handler exists, so it is processed before any message sent
            // later.
            messageHandler?.sendEmptyMessage(msgInit)
        }
    }

    /**
     * Queues msgCancel, which aborts the session without saving or uploading. Losing audio focus
     * also calls it.
     */
    override fun start2() {
        messageHandler?.sendEmptyMessage(msgCancel)
    }

    /**
     * Queues msgRelease, which quits the background thread.
     */
    override fun stop2() {
        messageHandler?.sendEmptyMessage(msgRelease)
    }

    /**
     * Stores the parameters on the caller's thread, and the handler thread reads them later.
     * evaInputFilePath is only logged. Audio focus is requested before msgStart is queued, and
     * without init the start message is never sent.
     */
    override fun evaluate(
        language: String,
        evaText: String,
        evaInputFilePath: String?,
        evaOutputFilePath: String?
    ) {
        WelderexLogApi.nLog("${tag}->onSpeechEvaluatorStart() language=${language} evaText=$evaText evaInputFilePath=$evaInputFilePath evaOutputFilePath=$evaOutputFilePath")
        this.outputFilePath = evaOutputFilePath
        this.evaText = evaText
        this.language = language
        requestAudioFocus(2)
        messageHandler?.sendEmptyMessage(msgStart)
    }

    override fun setListener(listener: AppSpeechRecognizerListener?) {
        this.recognizerListener = listener
    }

    /**
     * Queues msgStop, so recording ends and the save and upload path runs, then abandons audio
     * focus.
     */
    override fun release() {
        messageHandler?.sendEmptyMessage(msgStop)
        this.abandonAudioFocus()
    }

    override fun getFocusRequestCallback(): OnAudioFocusRequestCallback {
        return focusCallback
    }

    /**
     * Audio focus
     */
    private val focusCallback = object : OnAudioFocusRequestCallback {
        // Gaining focus needs no action.
        override fun onFocusGained() {

        }

        // Losing focus cancels the current evaluation outright, with no result.
        override fun onFocusLost() {
            start2()
        }
    }

    /**
     * 异步录音任务类，负责 PCM 数据采集和保存
     */
    inner class SpeechRecordTask : AsyncTask<Void, Void, Boolean>() {

        /**
         * Clears the flag before the background loop starts, so an earlier stopRecording cannot
         * leak into this run.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            recording = false
        }

        override fun doInBackground(vararg params: Void?): Boolean {
            WelderexLogApi.nLog("SpeechRecordTask->doInBackground() start")
            val startTime = System.currentTimeMillis()
            // 初始化 AudioRecord（如果尚未初始化）
            if (audioRecord == null) {
                // Created once and reused across sessions, using the bufferSize measured in
                // msgInit.
                audioRecord =
                    AudioRecord(MediaRecorder.AudioSource.DEFAULT, 16000, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufferSize)
            }
            // A recorder that failed to initialise reports error 8 and returns false without
            // queuing msgSaveFile.
            if (audioRecord == null || audioRecord?.state == AudioRecord.STATE_UNINITIALIZED) {
                messageHandler?.apply {
                    sendMessage(Message.obtain(this, msgError, 8))
                }
                WelderexLogApi.eLog("SpeechRecordTask() audioRecord init state failed!")
                return false
            }
            WelderexLogApi.nLog("SpeechRecordTask() audioRecord init state success!")
            // 开始录音
            audioRecord?.startRecording()
            // Set only after startRecording. stopRecording clears it from the handler thread, and
            // the volatile field makes that visible to this loop.
            recording = true
            mainHandler.post(SpeechListenerNotifier(this@DaoWelderexSpeechEvaluator, 1))

            // 每次读取 320 字节
            val buffer = ByteBuffer.allocateDirect(320)
            while (recording) {
                buffer.clear()
                // A null recorder yields 0, and a negative error code ends the loop.
                val length = audioRecord?.read(buffer, 320) ?: 0
                if (length < 0) break
                // A fresh array for each chunk is needed because the handler thread keeps it until
                // it appends it. A reused array could be overwritten by the next read first.
                val muDatas = ByteArray(320)
                buffer.get(muDatas, 0, 320)
                // Chunks read after the flag was cleared are dropped, not queued.
                if (length > 0 && recording) {
                    messageHandler?.apply {
                        sendMessage(Message.obtain(this, msgAudioData, length, 0, muDatas))
                    }
                }
                buffer.position(length)
                buffer.flip()
            }
            // The recorder is stopped here, on the recording thread, once the loop ends.
            if (audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                audioRecord?.stop()
            }
            // Only an uncancelled run, one ended through msgStop, leads on to saving and upload.
            if (!isCancelled) {
                messageHandler?.apply {
                    sendEmptyMessage(msgSaveFile)
                }
            }
            WelderexLogApi.nLog("SpeechRecordTask->doInBackground() end time=${System.currentTimeMillis() - startTime}")
            return true
        }

        /**
         * Only clears the flag, so the loop exits after the read in progress returns.
         */
        fun stopRecording() {
            WelderexLogApi.nLog("SpeechRecordTask->stop() sending=$recording")
            recording = false
        }
    }

    companion object {
        val logTag by lazy {
             "DaoWelderexSpeechEvaluator"
        }

        /***
         * 初始化是否成功
         */
        fun hasClientId(instance: DaoWelderexSpeechEvaluator): Boolean {
            // The instance argument is not used. The result is true when the environment's client
            // id is non-empty.
            return !WelderexAppEnvApi.getClientId().isNullOrEmpty()
        }

        /**
         * 将本地保存的 AAC 文件中的音频解码为 PCM 数据
         * @param aacFilePath aac文件路径
         * @return PCM 字节数组，失败返回 null
         */
        fun decodeAacToPcm2(aacFilePath: String): ByteArray? {
            // Decodes the first audio track of a file with MediaExtractor and MediaCodec and
            // collects every decoded output byte. Any failure is logged and yields null.
            val extractor = MediaExtractor()
            val pcmList = mutableListOf<Byte>()
            var decoder: MediaCodec? = null
            return try {
                extractor.setDataSource(File(aacFilePath).absolutePath)
                // 选择音频轨道
                var audioTrackIndex = -1
                var format: MediaFormat? = null
                // The first track whose MIME type starts with "audio/" is used, and later audio
                // tracks are ignored.
                for (i in 0 until extractor.trackCount) {
                    val f = extractor.getTrackFormat(i)
                    val mime = f.getString(MediaFormat.KEY_MIME) ?: ""
                    if (mime.startsWith("audio/")) {
                        audioTrackIndex = i
                        format = f
                        break
                    }
                }
                if (audioTrackIndex < 0 || format == null) {
                    // Thrown so the catch below logs it and returns null.
                    throw RuntimeException("未找到音频轨道")
                }
                extractor.selectTrack(audioTrackIndex)
                decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
                decoder.configure(format, null, null, 0)
                decoder.start()

                val bufferInfo = MediaCodec.BufferInfo()
                var isEOS = false

                while (true) {
                    if (!isEOS) {
                        // The 10000 timeout is in microseconds, so each wait lasts at most 10 ms.
                        // Input is fed only until end of stream has been queued.
                        val inputBufferId = decoder.dequeueInputBuffer(10000)
                        if (inputBufferId >= 0) {
                            val inputBuffer = decoder.getInputBuffer(inputBufferId)!!
                            val sampleSize = extractor.readSampleData(inputBuffer, 0)
                            // When the extractor runs out, an empty buffer flagged END_OF_STREAM
                            // tells the decoder no more input follows.
                            if (sampleSize < 0) {
                                decoder.queueInputBuffer(
                                    inputBufferId,
                                    0,
                                    0,
                                    0,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM
                                )
                                isEOS = true
                            } else {
                                decoder.queueInputBuffer(
                                    inputBufferId,
                                    0,
                                    sampleSize,
                                    extractor.sampleTime,
                                    0
                                )
                                extractor.advance()
                            }
                        }
                    }

                    // Output is drained on every pass, even while input is still being fed.
                    val outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, 10000)
                    if (outputBufferId >= 0) {
                        val outputBuffer = decoder.getOutputBuffer(outputBufferId)!!
                        val pcmChunk = ByteArray(bufferInfo.size)
                        outputBuffer.get(pcmChunk)
                        outputBuffer.clear()
                        if (pcmChunk.isNotEmpty()) {
                            pcmList.addAll(pcmChunk.toList())
                        }
                        // Each output buffer is handed back to the codec, or the decoder would run
                        // out of buffers.
                        decoder.releaseOutputBuffer(outputBufferId, false)
                        // The loop ends only when the decoder itself emits the end-of-stream flag.
                        if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // A format change is only logged. The bytes are returned at whatever rate
                        // and channel count the decoder outputs.
                        val newFormat = decoder.outputFormat
                        val sampleRate = newFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                        val channelCount = newFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        WelderexLogApi.dLog("[audio] decodeAacToPcm() outputFormat=$newFormat sampleRate=$sampleRate channels=$channelCount")
                    }
                }
                pcmList.toByteArray()
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
                null
            } finally {
                // Cleanup errors are swallowed so they cannot replace the result. decoder is still
                // null if setup failed before it was created.
                try {
                    try {
                        extractor.release()
                    } catch (_: Exception) {
                    }
                    decoder?.stop()
                    decoder?.release()
                } catch (_: Exception) {
                }
            }
        }
    }

}
