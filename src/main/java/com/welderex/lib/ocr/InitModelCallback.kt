/*
 * Shows the outcome of loading the OCR model in the activity's result text view and logs it under
 * the activity's tag, with the throwable on failure.
 */
package com.welderex.lib.ocr

import android.util.Log
import com.welderex.lib.ocr.callback.OcrInitCallback

class InitModelCallback(
    private val activity: OcrRecognitionActivity
) : OcrInitCallback {
    override fun onSuccess() {
        activity.getActivityBinding().resultText.text = "加载模型成功"
        Log.i(activity.TAG, "onSuccess: 初始化成功")
    }

    override fun onFail(e: Throwable) {
        activity.getActivityBinding().resultText.text = "加载模型失败: $e"
        Log.e(activity.TAG, "onFail: 初始化失败", e)
    }
}
