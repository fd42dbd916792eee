/*
 * Rescales a list of rects by one uniform factor taken from the image view's size, returning new
 * rects, or the input list unchanged when the view has no size yet.
 */
package welderex.hub

import android.graphics.Rect
import android.widget.ImageView

object RectScaler {

    // Scales the rects by the factor the image view's scale type applies to their bounding size
    @JvmStatic
    fun scaleRects(imageView: ImageView, imageRects: ArrayList<Rect>): MutableList<Rect> {
        val width = imageView.width
        val height = imageView.height
        // Before layout the width or height is 0, so the caller gets its own list back unscaled.
        if (width > 0 && height > 0) {
            val maxRight = imageRects.maxOfOrNull { it.right } ?: 0
            val maxBottom = imageRects.maxOfOrNull { it.bottom } ?: 0
            // With a 200x100 view and rects reaching right 400 and bottom 100, the ratios are 0.5
            // and 1; FIT_CENTER takes 0.5, CENTER_CROP takes 1, and other scale types keep 1.
            val scale = when (imageView.scaleType) {
                ImageView.ScaleType.FIT_CENTER -> {
                    minOf(
                        width.toFloat() / maxRight,
                        height.toFloat() / maxBottom
                    )
                }
                ImageView.ScaleType.CENTER_CROP -> {
                    maxOf(
                        width.toFloat() / maxRight,
                        height.toFloat() / maxBottom
                    )
                }
                else -> 1f
            }
            val res = mutableListOf<Rect>()
            imageRects.forEach {
                res.add(
                    Rect(
                        (it.left * scale).toInt(),
                        (it.top * scale).toInt(),
                        (it.right * scale).toInt(),
                        (it.bottom * scale).toInt()
                    )
                )
            }
            return res
        }
        return imageRects
    }
}
