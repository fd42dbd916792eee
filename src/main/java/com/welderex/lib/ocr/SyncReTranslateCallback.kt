/*
 * Applies a translation result to the OCR overlay. The map is stored as JSON on the view model,
 * and the overlay is colored from the photo's dominant color. The recognized block borders are
 * mapped into view coordinates and drawn with the translations before loading is hidden.
 */
package com.welderex.lib.ocr

import android.view.View
import com.example.miaow.base.utils.contrastTextColor
import com.example.miaow.base.utils.dominantColor
import com.welderex.lib.ocr.utils.mapRectsToView
import com.welderex.lib.ocr.widget.PointsHmsTextView
import com.huawei.hms.mlsdk.text.MLText

internal class SyncReTranslateCallback(
    private val activity: PhotoHmsTranslationActivity,
    private val ocrResult: MLText
) : (Map<String, String>) -> Unit {
    override fun invoke(data: Map<String, String>) {
        activity.viewModel.currentTranslateResult = activity.gson.toJson(data)

        // With no bitmap, the background falls back to -1; the text color is derived to contrast
        // with whichever background is used.
        val backgroundColor = activity.bitmap?.dominantColor() ?: -1
        val textColor = backgroundColor.contrastTextColor()

        activity.dataBinding.pointsTextView.apply {
            backgroundPaint.color = backgroundColor
            textPaint.color = textColor
            invalidate()
        }

        val pointsTextView: PointsHmsTextView = activity.dataBinding.pointsTextView
        pointsTextView.setOcrResult(
            ocrResult,
            mapRectsToView(
                activity.dataBinding.photoEditorView,
                ocrResult.blocks.map { it.border },
                activity.bitmap
            ),
            data
        )
        activity.dataBinding.pointsTextView.visibility = View.VISIBLE
        activity.viewModel.loading.postValue(false)
    }
}
