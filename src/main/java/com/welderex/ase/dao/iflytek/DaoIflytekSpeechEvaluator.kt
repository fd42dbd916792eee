/*
 * Adapts the iflytek SpeechEvaluator to the app's evaluator interface. Init creates the SDK
 * evaluator once. Start checks the input, clears the result buffer, sets the engine parameters,
 * prefixes the text by category and passes a private SDK listener to startEvaluating. That
 * listener forwards begin, end, volume and error events to iseEvaluatorListener and collects
 * result chunks. On the last chunk it parses the collected XML and reports the total score.
 * Release destroys the SDK object, after which start reports "evaluator not init" until init runs
 * again.
 */
package com.welderex.ase.dao.iflytek

import android.content.Context
import android.os.Bundle
import com.welderex.ase.constant.WelderexAppIseConstant
import com.welderex.ase.impl.AppIseEvaluatorImpl
import com.welderex.ase.impl.AppIseEvaluatorListener
import com.welderex.ase.result.xml.XmlResultParser
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi
import com.iflytek.cloud.EvaluatorListener
import com.iflytek.cloud.EvaluatorResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechEvaluator

class DaoIflytekSpeechEvaluator : AppIseEvaluatorImpl {

    private val tag by lazy { "DaoIflytekSpeechEvaluator" }
    /**
     * Null before init and after release.
     */
    private var speechEvaluator: SpeechEvaluator? = null

    override var iseEvaluatorListener: AppIseEvaluatorListener? = null

    override fun onIseEvaluatorInit(context: Context): Boolean {
        // A repeated init reuses the existing instance instead of creating another.
        if (speechEvaluator == null) {
            speechEvaluator = SpeechEvaluator.createEvaluator(context, null)
        }
        val ok = speechEvaluator != null
        WelderexLogApi.nLog("$tag->onIseEvaluatorInit() ok=$ok")
        return ok
    }

    override fun onIseEvaluatorStart(
        language: String,
        category: WelderexAppIseConstant.IseCategory,
        inputText: String,
        evaAudioOutputPath: String?,
    ) {
        val ev = speechEvaluator
        if (ev == null) {
            WelderexLogApi.eLog("$tag->onIseEvaluatorStart() evaluator not init")
            iseEvaluatorListener?.onError(-1, "evaluator not init")
            return
        }
        // An empty text is rejected before any parameter is set or recording begins.
        if (inputText.isEmpty()) {
            iseEvaluatorListener?.onError(-1, "inputText is empty")
            return
        }
        // The buffer is shared across runs, so it is cleared here; otherwise chunks from the
        // previous run would prefix the new result.
        resultBuffer.setLength(0)

        // Only these two language values set ent here; any other value sets no ent.
        if (language == "zh_cn") ev.setParameter("ent", "cn_vip")
        else if (language == "en_us") ev.setParameter("ent", "en_vip")

        ev.setParameter("subject", "ise")
        ev.setParameter("plev", "0")
        ev.setParameter("ise_unite", "1")
        ev.setParameter("rst", "entirety")
        ev.setParameter("extra_ability", "syll_phone_err_msg;pitch;multi_dimension")
        ev.setParameter("language", language)
        ev.setParameter("category", category.value)
        ev.setParameter("text_encoding", "utf-8")
        ev.setParameter("vad_bos", "5000")
        ev.setParameter("vad_eos", "5000")
        ev.setParameter("speech_timeout", "-1")
        ev.setParameter("result_level", "complete")
        ev.setParameter("aue", "opus")
        ev.setParameter("audio_format", "wav")
        // A null or empty path falls back to getEvaluateRecordPath(null).
        if (!evaAudioOutputPath.isNullOrEmpty()) ev.setParameter("ise_audio_path", evaAudioOutputPath)
        else ev.setParameter("ise_audio_path", WelderexAppFileApi.getEvaluateRecordPath(null))

        // Only READ_WORD gets the [word] prefix, and every other category, including unlisted
        // ones, gets [content]. For example, READ_WORD with "apple" gives "[word]apple".
        val evaText = when (category) {
            WelderexAppIseConstant.IseCategory.READ_SYLLABLE -> "[content]$inputText"
            WelderexAppIseConstant.IseCategory.READ_WORD -> "[word]$inputText"
            WelderexAppIseConstant.IseCategory.READ_SENTENCE -> "[content]$inputText"
            WelderexAppIseConstant.IseCategory.READ_CHAPTER -> "[content]$inputText"
            else -> "[content]$inputText"
        }

        val ret = ev.startEvaluating(evaText, null, evaluatorListener)
        WelderexLogApi.nLog("$tag->onIseEvaluatorStart() language=$language category=${category.value} inputText=$inputText evaText=$evaText ret=$ret")
        // A non-zero return is passed on as the error code.
        if (ret != 0) iseEvaluatorListener?.onError(ret, "startEvaluating failed")
    }

    override fun onIseEvaluatorCancel() {
        speechEvaluator?.cancel()
    }

    override fun onIseEvaluatorEnd() {
        val ev = speechEvaluator ?: return
        // stopEvaluating is called only while a run is in progress; otherwise this does nothing.
        if (!ev.isEvaluating) return
        ev.stopEvaluating()
    }

    override fun onIseEvaluatorRelease() {
        speechEvaluator?.destroy()
        speechEvaluator = null
    }

    /**
     * Holds the result text of one run across several onResult calls until the last chunk arrives.
     */
    private val resultBuffer = StringBuilder()

    private val evaluatorListener = object : EvaluatorListener {
        override fun onBeginOfSpeech() {
            WelderexLogApi.nLog("[讯飞ISE][开始]")
            iseEvaluatorListener?.onBeginOfSpeech()
        }

        override fun onEndOfSpeech() {
            WelderexLogApi.nLog("[讯飞ISE][结束录音]")
            iseEvaluatorListener?.onEndOfSpeech()
        }

        override fun onError(error: SpeechError?) {
            WelderexLogApi.eLog("[讯飞ISE][错误][code=${error?.errorCode} desc=${error?.errorDescription}]")
            // A null error maps to code -1 and a null description.
            iseEvaluatorListener?.onError(error?.errorCode ?: -1, error?.errorDescription)
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
            /* no-op */
        }

        // Chunks are appended and parsed only once isLast is true. For example, chunks "<a" and
        // "/>" are parsed as "<a/>". A parse exception is logged and gives a null parsed result,
        // but the raw XML is still passed on.
        override fun onResult(result: EvaluatorResult?, isLast: Boolean) {
            result?.resultString?.let { s -> resultBuffer.append(s) }
            if (!isLast) return
            val xml = resultBuffer.toString()
            WelderexLogApi.nLog("[讯飞ISE][结果][len=${xml.length}]")
            val parsed = try {
                XmlResultParser().parse(xml)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
                null
            }
            // The total is 0f when parsing failed or total_score is null.
            val total = parsed?.total_score ?: 0f
            iseEvaluatorListener?.onResult(total, parsed, xml)
        }

        // The audio bytes are dropped; only the volume is forwarded.
        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
            iseEvaluatorListener?.onVolumeChanged(volume)
        }
    }

}
