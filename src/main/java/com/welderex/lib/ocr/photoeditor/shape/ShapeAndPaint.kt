/*
 * Pairs one brush stroke with the paint it is drawn with.
 */
package com.welderex.lib.ocr.photoeditor.shape

import android.graphics.Paint

class ShapeAndPaint(val shape: BrushShape, val paint: Paint)
