/*
 * Callbacks an evaluator invokes for speech start and end, errors, volume changes and the final
 * scores.
 */
package com.welderex.ase.impl

import com.welderex.ase.result.Result

/**
 * 语音评测回调；result 为解析后的评测结果（解析失败时为 null），xml 为原始结果。
 */
interface AppIseEvaluatorListener {
    fun onBeginOfSpeech()
    fun onEndOfSpeech()
    fun onError(code: Int, msg: String?)
    fun onResult(totalScore: Float, result: Result?, xml: String)
    fun onVolumeChanged(volume: Int)
}
