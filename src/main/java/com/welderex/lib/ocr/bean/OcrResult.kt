package com.welderex.lib.ocr.bean

import android.graphics.Bitmap
import com.welderex.lib.ocr.paddle.OcrResultModel

/**
 * Result of one OCR run: the recognised text, the input image with the text boxes drawn on it,
 * one OcrResultModel per text line, and the inference time in milliseconds.
 */
class OcrResult(
    var simpleText: String,
    var imgWithBox: Bitmap?,
    var inferenceTime: Float,
    var outputRawResult: ArrayList<OcrResultModel>
)
