/*
 * Cuts out the part of an ImageView's bitmap covered by a path's bounding box. The box is widened
 * by a margin on every side and clamped to the bitmap's edges before the copy is made.
 */
package com.welderex.lib.ocr.api

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.min

object BitmapCropper {

    fun cropBitmap(imageView: ImageView, path: Path, margin: Int): Bitmap {
        // The cast throws ClassCastException unless the view currently shows a BitmapDrawable.
        val drawable = imageView.drawable as BitmapDrawable
        var sourceBitmap = drawable.bitmap
        val bounds = RectF()
        path.computeBounds(bounds,true)
        bounds.left -= margin
        val left = bounds.left
        bounds.top -= margin
        bounds.right += margin
        bounds.bottom += margin
        // Clamping keeps the createBitmap region inside the source. With margin 10 and path bounds
        // left at 5, left becomes -5 and then 0, and right is capped at the bitmap width.
        bounds.left = max(left.toDouble(), 0.0).toFloat()
        bounds.top = max(bounds.top.toDouble(), 0.0).toFloat()
        bounds.right = min(
            bounds.right.toDouble(),
            sourceBitmap.width.toDouble()
        ).toFloat()
        bounds.bottom = min(
            bounds.bottom.toDouble(),
            sourceBitmap.height.toDouble()
        ).toFloat()
        sourceBitmap = Bitmap.createBitmap(
            sourceBitmap, bounds.left.toInt(), bounds.top.toInt(),
            bounds.width().toInt(), bounds.height().toInt()
        )
        return sourceBitmap
    }
}
