/*
 * Declares the hooks a host implements: text results as strings or OcrResultModel lists, each with
 * an optional Boolean dismiss callback, translation, failure, an optional bitmap and a string
 * getter.
 */
package com.welderex.lib.ocr.callback

import android.graphics.Bitmap
import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.ocr.paddle.OcrResultModel

interface OnPhotoSearchListener {

    fun onTextHmsResult(activity: AppBaseActivity, result: List<String>,resultDismissCallback: ((Boolean)->Unit)? = null)

    /**
     * resultCallback defaults to null, so implementations must cope when callers pass none.
     */
    fun onTranslateResult(activity: AppBaseActivity, lebels: List<String>, resultCallback: ((List<String>) -> Unit)? = null)

    fun onOcrFail()

    fun onToturialImage():Bitmap?

    fun getDtype(): String

    fun onTextResult(activity: AppBaseActivity, result: ArrayList<OcrResultModel> ,resultDismissCallback: ((Boolean)->Unit)? = null)
}
