/*
 * Draws one circle for each adapter page of the attached ViewPager and fills the circle of the
 * current page. setViewPager registers this view as the page-change listener and reads the
 * starting page, and onPageSelected keeps currentPage in step and redraws. onMeasure sizes the row
 * from the page count and the radius, and onDraw centres the row in the padded area. Each style
 * setter calls invalidate, so a change shows on the next frame.
 */
package com.welderex.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of circles under a ViewPager: one per page, the current one filled.
 */
class CirclePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle), ViewPager.OnPageChangeListener {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var viewPager: ViewPager? = null
    /**
     * Index of the filled circle. It is set by setViewPager and then by onPageSelected.
     */
    private var currentPage = 0
    var fillColor = 0xFFFFFFFF.toInt()
        set(value) { field = value; invalidate() }
    /**
     * Fully transparent by default, so unselected pages show only their outline.
     */
    var pageColor = 0x00000000
        set(value) { field = value; invalidate() }
    var strokeColor = 0xFFDDDDDD.toInt()
        set(value) { field = value; invalidate() }
    /**
     * Defaults to one dp in pixels, and a value of zero or less turns the outlines off.
     */
    var strokeWidth = resources.displayMetrics.density
        set(value) { field = value; invalidate() }
    /**
     * Defaults to three dp in pixels.
     */
    var radius = 3 * resources.displayMetrics.density
        set(value) { field = value; invalidate() }

    fun setViewPager(pager: ViewPager?) {
        // The previous pager's listener is removed first, so an old pager can no longer move the
        // selection.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager?.addOnPageChangeListener(this)
        currentPage = pager?.currentItem ?: 0
        // requestLayout is needed because the measured width depends on the new pager's page
        // count.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = viewPager?.adapter?.count ?: 0
        // The width is count diameters plus a gap of one radius between neighbours, plus one
        // pixel. For example, 3 pages with radius 6 give 36 + 12 + 1 = 49 plus padding.
        val width = (paddingLeft + paddingRight + count * 2 * radius + (count - 1).coerceAtLeast(0) * radius + 1).toInt()
        val height = (paddingTop + paddingBottom + 2 * radius + 1).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a pager or an adapter, nothing is drawn.
        val count = viewPager?.adapter?.count ?: return
        val step = 3 * radius
        // Centres the row inside the padded width, with centres 3r apart so neighbours are one
        // radius apart. For example, an inner width of 49 with 3 pages and radius 6 puts the
        // centres at 6.5, 24.5 and 42.5 past the left padding.
        val start = paddingLeft + (width - paddingLeft - paddingRight - count * step + radius) / 2f + radius / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            val cx = start + i * step + radius / 2f
            paint.style = Paint.Style.FILL
            paint.color = if (i == currentPage) fillColor else pageColor
            canvas.drawCircle(cx, cy, radius, paint)
            // The selected circle gets no outline. The outline circle is shrunk by half the stroke
            // width so the stroke stays inside the radius.
            if (strokeWidth > 0 && i != currentPage) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
                paint.color = strokeColor
                canvas.drawCircle(cx, cy, radius - strokeWidth / 2, paint)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Only the selected page is tracked and scroll offsets are ignored, so the fill jumps from
        // circle to circle instead of sliding.
        currentPage = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
