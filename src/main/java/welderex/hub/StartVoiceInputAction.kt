/*
 * Resets the voice input fragment for a new session: it clears earlier results, swaps the top
 * content for the voice level indicator and hides backspace, then starts speech recognition only
 * if microphone permission is already granted.
 */
package welderex.hub

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import android.view.View
import cn.telleto.android.digitize.databinding.FragmentInputVoiceBinding
import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.log.api.WelderexLogApi

internal class StartVoiceInputAction(
    private val fragment: VoiceInputFragment
) : () -> Unit {

    override fun invoke() {
        fragment.voiceResults.clear()
        // The adapter gets the just-cleared list, so the result view shows nothing.
        fragment.resultAdapter?.setNewInstance(fragment.voiceResults)
        (fragment.dataBinding as FragmentInputVoiceBinding).run {
            // 隐藏顶部内容
            rlTopContent.visibility = View.INVISIBLE
            // 显示声音图标
            voiceLevel.visibility = View.VISIBLE
            // 隐藏删除按钮
            backspace.visibility = View.GONE
        }
        // 启动语音识别
        if (ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Without RECORD_AUDIO permission nothing is started or logged, yet the views stay
            // switched to the voice state.
            WelderexAppSpeechApi.onSpeechRecognizerStart(
                activity = fragment.activity as AppBaseActivity?, language = fragment.language, restart = false, speechListener = fragment.speechListener
            )
            WelderexLogApi.nLog("[语音识别][语音输入]")
        }
    }
}
