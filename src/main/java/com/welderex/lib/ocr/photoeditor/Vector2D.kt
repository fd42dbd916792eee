/*
 * Point type extending PointF that adds only an empty companion.
 */
package com.welderex.lib.ocr.photoeditor

import android.graphics.PointF

class Vector2D : PointF() {
    companion object
}
