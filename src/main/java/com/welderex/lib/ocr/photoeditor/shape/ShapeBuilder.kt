package com.welderex.lib.ocr.photoeditor.shape

import android.graphics.Color

/**
 * Brush settings the drawing view reads when it builds its paint: stroke width at scale 1,
 * alpha out of 255 (null keeps the colour's own alpha) and colour.
 */
class ShapeBuilder {
    var shapeSize: Float = 25f
    var shapeOpacity: Int? = null
    var shapeColor: Int = Color.BLACK
}
