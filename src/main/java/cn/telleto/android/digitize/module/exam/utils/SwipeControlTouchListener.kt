/*
 * Filters horizontal swipes on a RecyclerView. ALL lets every event through and NONE intercepts
 * every event. LEFT or RIGHT intercept only moves of more than 5 pixels from the down point in
 * that direction, and LEFT also calls leftSwipeAction on each such move. onTouchEvent is empty, so
 * intercepted events are swallowed.
 */
package cn.telleto.android.digitize.module.exam.utils

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class SwipeControlTouchListener : RecyclerView.OnItemTouchListener {
    enum class SwipeDirection{
        ALL, LEFT, RIGHT, NONE
    }
    private var downX : Float = 0.toFloat()
    var direction: SwipeDirection? = null
    var leftSwipeAction: (()->Unit)? = null

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        var isIntercepted = true
        if (direction == SwipeDirection.ALL) return false
        if (direction == SwipeDirection.NONE) return true
        when(e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                isIntercepted = false
            }
            MotionEvent.ACTION_MOVE -> try {
                val deltaX = e.x - downX
                // For example, a down at x=100 and a move to x=108 give deltaX 8, which RIGHT
                // intercepts. A null direction matches neither branch, so its moves pass through.
                if (deltaX > 0 && abs(deltaX) > 5 && direction == SwipeDirection.RIGHT){
                    // a right swipe is blocked
                }else if(deltaX < 0 && abs(deltaX) > 5 && direction == SwipeDirection.LEFT){
                    leftSwipeAction?.invoke()
                }else{
                    isIntercepted = false
                }
            }catch (ex: Exception){
                ex.printStackTrace()
                isIntercepted = false
            }
            else -> isIntercepted = false
        }
        return isIntercepted
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }
}
