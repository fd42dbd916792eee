/*
 * Receives an OCR outcome: either the failure's throwable or the result.
 */
package welderex.hub

import com.welderex.lib.ocr.bean.OcrResult

interface OcrCallback {

    fun onFail(throwable: Throwable)

    fun onSuccess(ocrResult: OcrResult)
}
