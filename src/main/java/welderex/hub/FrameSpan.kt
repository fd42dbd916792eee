/*
 * Draws one frame of an AnimatedFrameDrawable inline in text, choosing the frame by the drawable's
 * currentIndex each time the span is measured or drawn. Whatever advances the index is started
 * externally and kept in job; stop cancels that job, rewinds to frame 0 and stops the drawable's
 * listener.
 */
package welderex.hub

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import kotlinx.coroutines.Job

/**
 * A replacement span that draws the current frame of its [drawable] when it is an [AnimatedFrameDrawable].
 */
class FrameSpan(drawable: AnimatedFrameDrawable) : DynamicDrawableSpan() {
  /**
   * The field is typed as Drawable so the is-checks below can smart-cast it to
   * AnimatedFrameDrawable.
   */
  private val drawable: Drawable = drawable
  var job: Job? = null
  var running: Boolean = true

  fun stop() {
    job?.cancel()
    running = false
    if (drawable is AnimatedFrameDrawable) {
      drawable.currentIndex = 0
      drawable.listener.stop()
    }
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) {
    val b = getDrawable()
    canvas.save()

    val fm: Paint.FontMetricsInt = paint.fontMetricsInt
    // Centers the frame on the middle of the text line: with y=100, ascent=-40, descent=10 and a
    // frame bottom of 30, transY is (110+60)/2 - 15 = 70.
    var transY: Int = (y + fm.descent + y + fm.ascent) / 2 - b.bounds.bottom / 2

    if (mVerticalAlignment == ALIGN_BASELINE) {
      // For baseline alignment the frame is lifted by the descent, e.g. 70 becomes 60 with a
      // descent of 10.
      transY -= paint.fontMetricsInt.descent
    }

    canvas.translate(x, transY.toFloat())
    b.draw(canvas)
    canvas.restore()
  }

  override fun getDrawable(): Drawable {
    if (drawable is AnimatedFrameDrawable) {
      return drawable.getFrame(drawable.currentIndex)
    }
    return drawable
  }

  override fun getSize(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    fm: Paint.FontMetricsInt?
  ): Int {
    val padding = 20
    val bounds = getDrawable().bounds

    if (fm != null) {
      // Reserves 20 pixels around the frame: a frame with bottom 30 and right 40 sets ascent to
      // -50, descent to 20 and returns a width of 60.
      fm.ascent = -bounds.bottom - padding
      fm.descent = padding
      fm.top = fm.ascent
      fm.bottom = padding
    }

    return bounds.right + padding
  }
}
