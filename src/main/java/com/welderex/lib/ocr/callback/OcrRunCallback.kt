package com.welderex.lib.ocr.callback

import com.welderex.lib.ocr.bean.OcrResult

/**
 * Outcome of OCR.run on one bitmap.
 */
interface OcrRunCallback {
    fun onSuccess(result: OcrResult)

    fun onFail(e: Throwable)
}
