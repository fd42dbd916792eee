package cn.telleto.android.digitize.module.dict.ui

import com.welderex.log.api.WelderexLogApi

/**
 * Handwriting panel result: the recognised character goes into the parent input field.
 */
class HandWritingResultListener(val inputFragment: WelderexInputFragment) {
    fun onHandWritingResult(result: String) {
        inputFragment.insertText(result)
        WelderexLogApi.uLog("笔画输入:$result")
    }
}
