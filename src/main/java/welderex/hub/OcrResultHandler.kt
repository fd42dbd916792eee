/*
 * Applies a translation result to the photo screen: tints the overlay with the source bitmap's
 * dominant color (white without a bitmap) and a contrasting text color, then scales OCR block
 * borders to the photo editor view and passes them with datas to the overlay. It then schedules
 * DeferredAction after 3 seconds, shows the overlay, ends loading, and, when a bitmap exists,
 * stores datas as JSON on the view model.
 */
package welderex.hub

import android.graphics.Color
import android.view.View

import androidx.lifecycle.viewModelScope

import com.welderex.lib.ocr.PhotoHmsTranslationActivity
import com.huawei.hms.mlsdk.text.MLText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OcrResultHandler(
    private val activity: PhotoHmsTranslationActivity,
    private val ocrResult: MLText,
    private val resultJson: String
) : (Map<String, String>) -> Unit {
    override fun invoke(datas: Map<String, String>) {
        val dominantColor = activity.sourceBitmap?.let { BitmapUtils.dominantColor(bitmap = it) } ?: Color.WHITE
        val contrastTextColor = BitmapUtils.contrastTextColor(dominantColor = dominantColor)

        activity.mDataBinding.pointsHmsTextView.borderBackgroundPaint.color = dominantColor
        activity.mDataBinding.pointsHmsTextView.borderTextPaint.color = contrastTextColor
        // Changing paint colors alone does not redraw the view.
        activity.mDataBinding.pointsHmsTextView.invalidate()

        val scaleBorders = ocrResult.blocks.map {
            return@map it.border
        }.run {
            return@run RectScaler.scaleRects(activity.mDataBinding.photoEditorView, this)
        }
        activity.mDataBinding.pointsHmsTextView.setOcrResult(ocrResult = ocrResult, borders = scaleBorders, datas = datas)
        activity.mDataBinding.contentLayout.postDelayed(DeferredAction(activity, 1), 3_000)

        activity.mDataBinding.pointsHmsTextView.visibility = View.VISIBLE
        activity.viewModel.loading.postValue(false)

        activity.sourceBitmap?.let { bitmap ->
            val viewModel = activity.viewModel
            val ocrUiResult = activity.gson.toJson(datas)
            viewModel.ocrUiResult = ocrUiResult
            if (viewModel.recordEnabled) {
                // The record is written on the IO dispatcher, so saving the bitmap and JSON stays
                // off the calling thread.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.saveRecord(bitmap, resultJson, ocrUiResult)
                }
            }
        }
    }
}
