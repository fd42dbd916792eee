package cn.telleto.android.digitize.module.dict.ui

import com.welderex.log.api.WelderexLogApi

/**
 * Voice panel result, bound when the input panel switches to voice: the text goes into the parent input field.
 */
class SwitchInputPanelCallback(val fragment: WelderexInputFragment) {
    fun onVoiceResult(result: String) {
        fragment.insertText(result)
        WelderexLogApi.uLog("语音输入:$result")
    }
}
