/*
 * Stops this NestedScrollView from taking mostly horizontal drags. The down position is stored,
 * and on each move the view declines to intercept when the horizontal distance from it is larger
 * than the vertical, leaving the gesture to child views.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class InterceptNestedScrollView : NestedScrollView {

    private var downX = 0f
    private var downY = 0f

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val moveX: Float
        val moveY: Float
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                moveX = ev.x
                moveY = ev.y
                val disX = abs(moveX - downX)
                val disY = abs(moveY - downY)
                // Example: a down at (0,0) followed by a move to (30,10) gives 30 > 10, so the
                // children keep the move. A tie goes to super.
                if (disX > disY) return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
