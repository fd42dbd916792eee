package com.welderex.ocr.impl

/**
 * Callbacks of the handwriting board.
 */
interface AppHandwritingRecognizerListerner {
    fun onStrokeStart()

    fun onStrokeEnd()

    fun onHcrResult(result: List<String>?)

    fun onError(msg: String?)
}
