package com.welderex.lib.ocr.paddle

import android.graphics.Point

/**
 * One text line found by the Paddle OCR model: its four corner points on the image, the indexes
 * of its characters in the model's word labels, the recognised text with its confidence and the
 * text direction class with its confidence. translatedLabel holds the translation drawn over the
 * line, and fixedPoints the corners mapped from the image onto the view that shows it.
 */
class OcrResultModel {
    var points: MutableList<Point> = ArrayList()
    var fixedPoints: MutableList<Point> = ArrayList()
    var wordIndex: MutableList<Int> = ArrayList()
    var label: String? = null
    var confidence: Float = 0f
    var clsIdx: Int = 0
    var clsLabel: String? = null
    var clsConfidence: Float = 0f
    var translatedLabel: String? = null

    fun addPoints(x: Int, y: Int) {
        points.add(Point(x, y))
    }

    fun addWordIndex(index: Int) {
        wordIndex.add(index)
    }
}
