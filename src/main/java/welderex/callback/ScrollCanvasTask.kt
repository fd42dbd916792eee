/*
 * Runnable that scrolls a WordPageSliceView's scroll view to an offset multiplied by the view's
 * scale ratio, then logs the view's position. Nothing happens while the ratio is null.
 */
package welderex.callback

import com.welderex.ciku.component.WordPageSliceView
import com.welderex.log.api.WelderexLogApi

class ScrollCanvasTask(
    private val slice: WordPageSliceView,
    private val offsetX: Float,
    private val offsetY: Float,
) : Runnable {
    override fun run() {
        var flags: Int = WordPageSliceView.DEFAULT_FLAG
        val scale = slice.scaleRatio
        if (scale != null) {
            // Example: scale 2.0 with offsets 10.5 and 3.2 scrolls to 21 and 6, because toInt
            // truncates.
            val scaledX = scale * offsetX
            val scaledY = slice.scaleRatio!! * offsetY
            slice.scrollView?.scrollTo(scaledX.toInt(), scaledY.toInt())
            WelderexLogApi.debug(
                slice.logTag,
                "scrollCanvas() y=${slice.y} top=${slice.top} left=$offsetX rx=$scaledX top=$offsetY ry=$scaledY",
            )
        }
    }
}
