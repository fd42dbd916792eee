/*
 * Lays its children in one row: the first child at full width, the rest as menu buttons past its
 * right edge, with the group only as wide as the first child. Horizontal drags beyond the touch
 * slop are intercepted and scroll the row between 0 and menuWidth. On release the row animates
 * fully open if more than half the menu shows, else closed. setSwipeEnable(false) snaps it shut
 * and lets touches pass on.
 */
package cn.telleto.android.digitize.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import welderex.callback.SwipeMenuScrollListener
import kotlin.math.abs

/**
 * Row whose first child is the content and whose other children are menu buttons laid out to its
 * right; a left swipe reveals the menu, a right swipe or a short drag closes it again.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    private var menuWidth = 0
    private var downX = 0f
    private var lastX = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var animator: ValueAnimator? = null
    private var swipeEnabled = true

    /**
     * With swipe off the row leaves every touch to its children and its menu closed.
     */
    fun setSwipeEnable(enable: Boolean) {
        swipeEnabled = enable
        // Closing here jumps without animation.
        if (!enable) scrollTo(0, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                height = child.measuredHeight
            } else {
                // Menu buttons take their own width but exactly the content's height, so they line
                // up with the content; this depends on child 0 being measured first.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                menuWidth += child.measuredWidth
            }
        }
        // The width is the content's alone, so the menu is only reached by scrolling.
        setMeasuredDimension(getChildAt(0)?.measuredWidth ?: 0, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; lastX = ev.x }
            // Past the slop the group takes over the gesture; downX is stored here because
            // onTouchEvent may never see the down event when a child consumes it.
            MotionEvent.ACTION_MOVE -> if (swipeEnabled && abs(ev.x - downX) > touchSlop) return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnabled) return super.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                // A finger moving left raises scrollX; e.g. scrollX 20, lastX 100 and x 70 give
                // 50, then clamped to 0..menuWidth.
                scrollTo((scrollX + (lastX - ev.x)).toInt().coerceIn(0, menuWidth), 0)
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (scrollX > menuWidth / 2) smoothExpand() else smoothClose()
        }
        return true
    }

    fun smoothExpand() = animateTo(menuWidth, 0)

    fun smoothClose() = animateTo(0, 1)

    private fun animateTo(x: Int, kind: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(scrollX, x).apply {
            addUpdateListener(SwipeMenuScrollListener(this@SwipeMenuLayout, kind))
            duration = 200
            start()
        }
    }
}
