package com.welderex.lib.ocr.callback

/**
 * Outcome of OCR.initModel.
 */
interface OcrInitCallback {
    fun onSuccess()

    fun onFail(e: Throwable)
}
