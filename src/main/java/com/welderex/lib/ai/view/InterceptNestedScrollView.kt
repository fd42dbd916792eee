/*
 * Lets mostly horizontal drags go to the children. It records where a gesture went down, and on
 * each move it declines to intercept when horizontal travel exceeds vertical; otherwise
 * NestedScrollView's normal interception applies.
 */
package com.welderex.lib.ai.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

/**
 * The context must be non-null, because !! throws otherwise.
 */
class InterceptNestedScrollView(context: Context?, attributeSet: AttributeSet?) : NestedScrollView(context!!, attributeSet) {

    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(x - downX)
                val dy = abs(y - downY)
                // For example, dx 30 and dy 10 returns false, while dx 10 and dy 30 defers to
                // NestedScrollView.
                if (dx > dy) return false // 横向为主 -> 不拦截，交给子view
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
