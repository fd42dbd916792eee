/*
 * Sets up a microphone AudioRecord at 16 kHz mono 16-bit, sized to the platform minimum buffer,
 * and starts the LAME encoder when the recorder is constructed. Losing audio focus in
 * AppAudioFocusHandler is passed through FocusRequestCallback to stopRecording, which logs the
 * stop; gaining focus does nothing. StartBufferedWrite is a Function0 that opens a buffered data
 * stream on the given file, flushes it and closes it.
 */
package com.welderex.asr.dao.recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.impl.AppMp3RecorderImpl
import com.welderex.asr.impl.AppMp3RecorderListener
import com.welderex.audio.AppAudioFocusHandler
import com.welderex.log.api.WelderexLogApi
import com.welderex.voice.tools.LameTool

import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DaoAppMp3Recorder(private val listener: AppMp3RecorderListener?) : AppAudioFocusHandler(), AppMp3RecorderImpl {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // 录制焦点处理器实例
    private val focusRequestCallback: OnAudioFocusRequestCallback = FocusRequestCallback(this)

    override fun getFocusRequestCallback(): OnAudioFocusRequestCallback = focusRequestCallback

    /**
     * 焦点广播 callback 实例
     */
    class FocusRequestCallback(private val dmr: DaoAppMp3Recorder) : OnAudioFocusRequestCallback {

        /**
         * 失去焦点, 停止录音
         */
        override fun onFocusLost() {
            dmr.stopRecording()
        }

        /**
         * 获取到焦点
         */
        override fun onFocusGained() {
        }
    }

    // 输出缓冲区大小
    private val bufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)

    // 录音引擎实例
    private val audioRecord = AudioRecord(
        MediaRecorder.AudioSource.MIC,
        16000,
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT,
        bufferSize
    )

    /**
     * 初始化 LAME编码器;
     */
    init {
        // The init block runs after the fields above it, so audioRecord already exists when its
        // state is logged.
        LameTool.initEncoder()

        WelderexLogApi.nLog("[MP3录音][引擎初始化][AudioRecord state=${audioRecord.state}]")
    }

    /**
     * 停止录音;
     */
    private fun stopRecording() {
        WelderexLogApi.debug("DaoAppMp3Recorder", "stopRecording() isRecording=false tempPath=null destPath=null")
    }

    /**
     * Reads bufferSize from the recorder it was given, and reuses that same value as the length of
     * a short array.
     */
    class StartBufferedWrite(private val dmr: DaoAppMp3Recorder, private val file: File) : Function0<Unit> {

        override fun invoke() {
            // pcm到mp3 缓冲区大小一般设置为audioRecord的大小
            var dos: DataOutputStream? = null
            try {
                val buffer = ShortArray(dmr.bufferSize)
                // 创建临时录音文件输出流
                dos = DataOutputStream(BufferedOutputStream(FileOutputStream(file)))
                // 将缓冲数据刷到文件
                dos.flush()

            } catch (ec: IOException) {
                // Only IOException is caught here; any other exception leaves invoke, though the
                // finally block still closes the stream.
                WelderexLogApi.exception("DaoAppMp3Recorder", ec)
            } finally {
                // 输出流非空判断
                try {
                    // dos stays null if opening the file failed, in which case there is nothing to
                    // close.
                    dos?.close()
                } catch (e1: IOException) {
                    WelderexLogApi.exception("DaoAppMp3Recorder", e1)
                }
            }
        }

        // 声音大小显示
        private fun volumeCallback(dm: DaoAppMp3Recorder, buffer: ShortArray, level: Int) {
            // Does nothing when the recorder has no listener; otherwise it computes the volume
            // through WelderexAppSpeechApi and then calls onRecordFinished.
            dm.listener?.also {
                // 计算音量
                WelderexAppSpeechApi.calculateVolume(buffer, level)
                it.onRecordFinished()
            }
        }
    }

}
