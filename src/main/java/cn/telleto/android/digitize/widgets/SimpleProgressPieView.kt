/*
 * Draws a progress pie inside a rectangle sized from XML attributes. The percentage in
 * valueDegreee gets a filled wedge in the progress color, and the remainder gets a wedge in the
 * background color. Setting the value redraws the view.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R

class SimpleProgressPieView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    // progress in percent (0..100)
    var valueDegreee: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var backgroundColor = 0
    private var progressColor = 0

    var rectF: RectF? = null

    init {
        // Without a context or theme, no attributes are read, rectF stays null and onDraw draws
        // nothing.
        if (context != null && context.theme != null) {
            val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.SimpleProgressPieView, 0, 0)
            try {
                // styleable indices: 0 width, 1 height, 2 background color, 3 progress color, 4 value
                valueDegreee = ta.getInteger(4, 0)
                backgroundColor = ta.getColor(2, 0)
                progressColor = ta.getColor(3, ContextCompat.getColor(context, R.color.theme_color_half))
                // Width and height fall back to 50 pixels each when the attributes are absent.
                val width = ta.getDimension(0, 50.0f)
                val height = ta.getDimension(1, 50.0f)
                rectF = RectF(0.0f, 0.0f, width, height)
            } finally {
                ta.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each percent is 3.6 degrees: 25 gives a 90-degree progress sweep from 0, then a
        // 270-degree remainder starting at 90.
        val degree = valueDegreee * 3.6f
        paint.color = progressColor
        rectF?.let { canvas.drawArc(it, 0.0f, degree, true, paint) }
        paint.color = backgroundColor
        val restDegree = (100.0f - valueDegreee) * 3.6f
        rectF?.let { canvas.drawArc(it, degree, restDegree, true, paint) }
        // Arcs start at the 3 o'clock position; rotating the whole view by -90 degrees makes the
        // pie start at 12 o'clock.
        rotation = -90.0f
    }
}
