/*
 * Handles speech evaluation messages on the given looper and keeps all shared recording state on
 * the engine. Init finds the minimum record buffer size. Start checks the engine and the reference
 * text, resets the audio buffer, replaces any running record task and arms a timeout. Audio chunks
 * build up in the engine's buffer, with volume sampled on some chunks. Evaluate scores the buffer
 * against the reference text, and status codes, volume and results are posted to the engine's main
 * handler. Stop, cancel and release clear the timeout and the task; release also quits the work
 * thread.
 */
package welderex.hub

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.tools.WelderexAsrTool

class SpeechEvalHandler(val engine: SpeechEvalEngine, application: AppBaseApplication, looper: Looper) : Handler(looper) {

    val context: Context = application

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            engine.msgInit -> { // init
                WelderexLogApi.nLog("[云雀语音评测][引擎初始化][context=$context]")
                val ts = System.currentTimeMillis()
                val clientId = WelderexAppEnvApi.clientId

                // The size is for 16000 Hz mono 16-bit PCM and is stored on the engine for
                // recording.
                engine.minBufferSize = AudioRecord.getMinBufferSize(
                    16000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT
                )

                WelderexLogApi.nLog("${SpeechEvalEngine.getTag(engine)}->onSpeechEvaluatorInit() end initStatus=${SpeechEvalEngine.isInitialized(engine)} " +
                    "context=$context deviceId=$clientId time=${System.currentTimeMillis()-ts}")
            }
            engine.msgStartRecord -> { // start evaluate
                WelderexLogApi.nLog("[云雀语音评测][开始录音] initStatus=${SpeechEvalEngine.isInitialized(engine)}")

                // A start before init is ignored without a status callback.
                if (!SpeechEvalEngine.isInitialized(engine)) {
                    return
                }

                // With no reference text nothing records, and status code 5 goes out through the
                // work handler.
                if (engine.refText.isNullOrEmpty()) {
                    engine.workHandler?.sendMessage(Message.obtain(engine.workHandler, engine.msgStatusCode, 5))
                    return
                }

                if (engine.audioPath.isNullOrEmpty()) {
                    // Falls back to ase.wav under the audio storage folder.
                    engine.audioPath = WelderexAppFileApi.getFileStoragePath("audio/") + "ase.wav"
                }
                // Clears the bytes of the previous take so they don't mix into this one.
                engine.audioBuffer = byteArrayOf()

                // A running task is stopped and cancelled first, and a new task follows, since an
                // AsyncTask can run only once.
                if (engine.recordTask?.status == AsyncTask.Status.RUNNING) {
                    engine.recordTask?.stopRecord()
                    engine.recordTask?.cancel(true)
                    engine.recordTask = null
                }

                // The timeout fires after 10 s unless a later start, stop or cancel removes it first.
                engine.workHandler?.removeMessages(engine.msgTimeout)
                engine.workHandler?.sendEmptyMessageDelayed(engine.msgTimeout, 10000L)
                engine.recordTask = welderex.hub.RecognitionTask()
                engine.recordTask?.execute()
            }
            engine.msgStopRecord -> { // stop evaluate
                if (!SpeechEvalEngine.isInitialized(engine)) {
                    return
                }

                WelderexLogApi.nLog("[云雀语音评测][结束录音]")
                engine.workHandler?.removeMessages(engine.msgTimeout)

                // A stop with no task reports status code 3; the null-safe call after it then does
                // nothing.
                if (engine.recordTask == null) {
                    engine.workHandler?.sendMessage(Message.obtain(engine.workHandler, engine.msgStatusCode, 3))
                }
                engine.recordTask?.stopRecord()
            }
            engine.msgCancel -> { // cancel
                if (!SpeechEvalEngine.isInitialized(engine)) {
                    return
                }

                WelderexLogApi.nLog("[云雀语音评测][评测取消]")

                // Same teardown as before a new start, so a later start begins from a null task.
                if (engine.recordTask?.status == AsyncTask.Status.RUNNING) {
                    engine.recordTask?.stopRecord()
                    engine.recordTask?.cancel(true)
                    engine.recordTask = null
                }

                if (engine.audioRecord != null && engine.audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                    engine.audioRecord?.stop()
                }
                // Clears every queued message and callback on both handlers, the pending timeout
                // included.
                engine.mainHandler().removeCallbacksAndMessages(null)
                engine.workHandler?.removeCallbacksAndMessages(null)
            }
            engine.msgRelease -> { // destroy
                if (!SpeechEvalEngine.isInitialized(engine)) {
                    return
                }

                WelderexLogApi.nLog("[云雀语音评测][引擎释放]")

                // Releases the recorder only when it reached STATE_INITIALIZED.
                if (engine.audioRecord != null && engine.audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
                    engine.audioRecord?.release()
                }
                engine.mainHandler().removeCallbacksAndMessages(null)
                engine.workHandler?.removeCallbacksAndMessages(null)
                // Quits the handler thread after its queue is cleared, so no queued work runs
                // later.
                engine.handlerThread?.quit()
                WelderexAsrTool.releaseAsrEngine()
            }
            engine.msgStatusCode -> { // callback status code
                // The status code comes in msg.obj as an Int, and a non-Int value throws here.
                val volume = msg.obj as Int
                engine.mainHandler().post(VolumeRunnable(engine, volume, 1))
            }
            engine.msgAudioData -> { // listener of stream
                // Ignores a message with no data.
                val data = (msg.obj ?: return) as ByteArray

                // Each chunk makes a new array of old plus new bytes; while audioBuffer is null,
                // chunks are not kept.
                engine.audioBuffer?.let { start ->
                    val res = ByteArray(start.size + data.size)
                    java.lang.System.arraycopy(start, 0, res, 0, start.size)
                    java.lang.System.arraycopy(data, 0, res, start.size, data.size)
                    engine.audioBuffer = res
                }


                // Post-increment makes frames 0, 3, 6 and so on compute a volume, one in three.
                if (engine.audioFrameCount++ % 3 == 0) {
                    // arg1 carries the audio format that calculateVolume needs.
                    val audioFormat = msg.arg1
                    val volume = WelderexAppSpeechApi.calculateVolume(data, audioFormat)

                    engine.mainHandler().post(SpeechVolumeRunnable(engine, volume))
                }
            }
            engine.msgEvaluate -> {
                SpeechEvalEngine.evaluate(engine, engine.audioBuffer, engine.audioPath, engine.refText)
            }
            engine.msgResult -> { // callback result
                // The result may be null; arg1 holds the volume passed along with it.
                val result = msg.obj as String?
                val volume = msg.arg1
                engine.mainHandler().post(SpeechResultRunnable(engine, result, volume))
            }
            engine.msgTimeout -> {
                // Reached only when start armed the timeout and nothing removed it within 10 s.
                engine.onRecordTimeout()
            }
            else -> WelderexLogApi.error(SpeechEvalEngine.getTag(engine), "handleMessage default")
        }
    }

    companion object {

        const val NO_MESSAGE = 0

    }

}
