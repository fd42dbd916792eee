/*
 * Contract for a speech evaluator: init with a context, start with language, category, reference
 * text and an optional audio output path, then cancel, end or release; results go to
 * iseEvaluatorListener.
 */
package com.welderex.ase.impl

import android.content.Context
import com.welderex.ase.constant.WelderexAppIseConstant

/**
 * 语音评测实现；评测过程与结果通过 iseEvaluatorListener 回调。
 */
interface AppIseEvaluatorImpl {
    var iseEvaluatorListener: AppIseEvaluatorListener?
    fun onIseEvaluatorInit(context: Context): Boolean
    fun onIseEvaluatorStart(
        language: String,
        category: WelderexAppIseConstant.IseCategory,
        inputText: String,
        evaAudioOutputPath: String?,
    )
    fun onIseEvaluatorCancel()
    fun onIseEvaluatorEnd()
    fun onIseEvaluatorRelease()
}
