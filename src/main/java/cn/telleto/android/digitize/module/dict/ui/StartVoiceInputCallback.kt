/*
 * Acts as a no-argument function that starts a voice-input session for a VoiceInputFragment. Each
 * call clears the fragment's previous results, hides the top result panel and backspace, and shows
 * the voice level meter. Only when RECORD_AUDIO is granted does it start the speech recognizer,
 * using the fragment's current language and its recoListener, which then fills voiceResults.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.pm.PackageManager
import android.view.View

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.databinding.FragmentInputVoiceBinding

import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi

internal class StartVoiceInputCallback(private val fragment: VoiceInputFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            voiceResults.clear()
            resultAdapter?.setNewInstance(voiceResults)
            (dataBinding as FragmentInputVoiceBinding).apply {
                rlTopContent.visibility = View.INVISIBLE
                voiceLevel.visibility = View.VISIBLE
                backspace.visibility = View.GONE
            }
            val permissionStatus = ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.RECORD_AUDIO
            )
            // Without the permission the recognizer is not started, but the layout changes made
            // above stay as they are.
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                return
            }

            WelderexAppSpeechApi.onSpeechRecognizerStart(activity as AppBaseActivity?, language, false, recoListener)
            WelderexLogApi.nLog("[语音识别][语音输入]")
        }
    }
}
