/*
 * Routes the buttons of a picture clip dialog through a single listener, with the integer action
 * fixed at construction choosing what a click does. Action 0 rotates the picture, 1 restores the
 * original, 2 cancels, and any other value crops the selected region and hands it to the dialog's
 * callback. Rotate and restore both change the clip view's bitmap, matrix, sizes and rects, then
 * call its update methods and request a redraw. The crop path is guarded by the dialog's
 * isClipping flag, so a click that arrives while a crop is in progress is ignored.
 */
package welderex.callback

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import coil.dispose
import coil.load
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog

class PictureClipClickListener(
    val dialog: PictureClipDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // rotate the picture 90 degrees counter-clockwise around the clip area
                dialog.binding!!.clip.apply {
                    bitmapMatrix.reset()
                    // The matrix is reset first so that only this -90 degree turn applies.
                    // Pivoting on the clip rect's centre keeps the clip area in place while both
                    // rects are mapped into rotated coordinates.
                    bitmapMatrix.setRotate(-90f, clipRect.centerX(), clipRect.centerY())
                    bitmapMatrix.mapRect(bitmapRect)
                    bitmapMatrix.mapRect(clipRect)
                    // Creating the bitmap with the matrix yields a rotated copy whose sides swap,
                    // so 800x600 becomes 600x800. That is why the stored width and height are read
                    // back from the new bitmap.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, bitmapMatrix, true)
                    bitmapWidth = bitmap.width
                    bitmapHeight = bitmap.height
                    updateBitmapRect()
                    updateClipRect()
                    updateFrame()
                    postInvalidate()
                }
            }
            1 -> {
                // restore the original picture
                dialog.binding!!.clip.apply {
                    // Restoring swaps orgBitmap back in, and the matrix reset clears any rotation
                    // applied earlier.
                    bitmap = orgBitmap
                    bitmapWidth = bitmap.width
                    bitmapHeight = bitmap.height
                    bitmapMatrix.reset()
                    updateBitmapRect()
                    updateClipRect()
                    updateFrame()
                    postInvalidate()
                }
            }
            2 -> {
                // The callback is optional; the dialog is dismissed whether or not one is set.
                dialog.callback?.onCancel()
                dialog.dismiss()
            }
            else -> {
                dialog.apply {
                    if (!isClipping) {
                        isClipping = true
                        // Confirm is disabled and the progress view is shown before the crop
                        // starts. The crop runs synchronously in this click, so both are restored
                        // before onClick returns.
                        binding!!.confirm.isEnabled = false
                        binding!!.progress.apply {
                            visibility = View.VISIBLE
                            load(R.drawable.scan_ic_line)
                        }

                        //裁剪图片
                        val clip = binding!!.clip
                        val rect = clip.bitmapRect
                        val src = clip.clipRect
                        val paint =
                            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                isAntiAlias = true
                                isDither = true
                                isFilterBitmap = true
                            }
                        // The output bitmap takes the clip rect's size, with fractional parts
                        // truncated by toInt.
                        val bitmap =
                            Bitmap.createBitmap(src.width().toInt(), src.height().toInt(), Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val dx = -src.left
                        val dy = -src.top
                        // clipRect and bitmapRect are shifted in place by the same offset. For a
                        // clip at (100, 50), the clip moves to (0, 0) and the picture rect moves
                        // by (-100, -50), so the same part of the picture falls inside the output.
                        src.offset(dx, dy)
                        canvas.drawRect(src, paint)
                        // The clip rect is first drawn opaque. SRC_IN then keeps the bitmap's
                        // pixels only where that rect was painted.
                        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
                        rect.offset(dx, dy)
                        // A null source rect draws the whole bitmap, scaled into the shifted
                        // picture rect.
                        canvas.drawBitmap(clip.bitmap, null, rect, paint)

                        binding!!.confirm.isEnabled = true
                        binding!!.progress.visibility = View.GONE
                        binding!!.progress.dispose()

                        // The cropped bitmap reaches the callback before the flag is cleared and
                        // the dialog closes.
                        callback?.onClip(bitmap)
                        isClipping = false
                        dismiss()
                    }
                }
            }
        }
    }
}
