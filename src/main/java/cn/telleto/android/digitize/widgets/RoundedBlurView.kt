/*
 * Clips a BlurView to a rounded rectangle whose four corners each have their own radius, read once
 * from XML attributes at construction and applied on every draw.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import cn.telleto.android.digitize.R
import eightbitlab.com.blurview.BlurView

class RoundedBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : BlurView(context,attrs,defStyle) {
    private val topLeftRadius: Float
    private val topRightRadius: Float
    private val bottomRightRadius: Float
    private val bottomLeftRadius: Float

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedBlurView)
        // Each radius is read from the RoundedBlurView styleable by index and defaults to 0, which
        // leaves that corner square.
        topLeftRadius = typedArray.getDimension(2, 0f)
        topRightRadius = typedArray.getDimension(3, 0f)
        bottomRightRadius = typedArray.getDimension(0, 0f)
        bottomLeftRadius = typedArray.getDimension(1, 0f)
        typedArray.recycle()
    }

    override fun draw(canvas: Canvas) {
        val path = Path()
        // Path radii are x/y pairs in clockwise order from the top-left, so each corner's value is
        // given for both axes.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        // Clipping must come before super.draw so that the blur and any children are cut to the
        // rounded shape.
        canvas.clipPath(path)
        super.draw(canvas)
    }
}
