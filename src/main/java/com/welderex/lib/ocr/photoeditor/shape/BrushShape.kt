package com.welderex.lib.ocr.photoeditor.shape

import android.graphics.Path
import kotlin.math.abs

/**
 * A free-hand stroke. The path is public so callers can measure the stroke's bounds.
 */
class BrushShape {
    val path = Path()
    private var lastX = 0f
    private var lastY = 0f

    fun startShape(x: Float, y: Float) {
        path.moveTo(x, y)
        lastX = x
        lastY = y
    }

    fun moveShape(x: Float, y: Float) {
        // Tiny moves are skipped; the curve goes through the midpoint of the last two points.
        if (abs(x - lastX) >= 4f || abs(y - lastY) >= 4f) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y
        }
    }
}
