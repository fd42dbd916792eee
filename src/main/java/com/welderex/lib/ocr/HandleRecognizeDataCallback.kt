/*
 * Draws the translated texts over the photo for one OCR result, then saves the photo with its
 * results. The label background is the photo's dominant colour and the text uses a contrasting
 * colour. Block borders are mapped from bitmap coordinates to the photo view. Loading is then
 * cleared, and the bitmap is saved with the recognition JSON and the translation map serialized by
 * the activity's Gson.
 */
package com.welderex.lib.ocr

import android.graphics.Color
import android.view.View
import com.example.miaow.base.utils.contrastTextColor
import com.example.miaow.base.utils.dominantColor
import com.welderex.lib.ocr.utils.mapRectsToView
import com.huawei.hms.mlsdk.text.MLText

/**
 * Processes recognized text and translation data for display in OCR results.
 */
internal class HandleRecognizeDataCallback(
    private val activity: PhotoHmsTranslationActivity,
    private val ocrResult: MLText,
    private val resultJson: String?
) : (Map<String, String>) -> Unit {
    override fun invoke(datas: Map<String, String>) {
        // Falls back to white when no bitmap is loaded.
        val bgColor = activity.bitmap?.dominantColor() ?: Color.WHITE
        val textColor = bgColor.contrastTextColor()
        activity.dataBinding.pointsTextView.run {
            backgroundPaint.color = bgColor
            textPaint.color = textColor
            invalidate()
        }
        activity.dataBinding.pointsTextView.setOcrResult(
            ocrResult,
            mapRectsToView(activity.dataBinding.photoEditorView, ocrResult.blocks.map { it.border }, activity.bitmap),
            datas,
        )
        // The check-original control is hidden three seconds after the results appear.
        activity.dataBinding.rootView.postDelayed(::hideOriginalCheck, 3000)

        activity.dataBinding.pointsTextView.visibility = View.VISIBLE
        // postValue lets this update run off the main thread.
        activity.viewModel.loading.postValue(false)
        activity.bitmap?.let {
            activity.viewModel.saveImageAfterTranslate(
                it,
                resultJson!!,
                activity.gson.toJson(datas)
            )
        }
    }

    private fun hideOriginalCheck() {
        activity.dataBinding.cvCheckOriginal.visibility = View.GONE
    }
}
