/*
 * Stops ancestors from intercepting a touch gesture while it runs, so an enclosing pager or
 * scrolling parent cannot take over drags inside this list; the claim is made on ACTION_DOWN and
 * released on ACTION_UP or ACTION_CANCEL.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewAtViewPager2 : RecyclerView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 禁止父布局拦截触摸事件
                val x = ev.x
                val y = ev.y
                this.parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // 恢复父布局拦截触摸事件
                this.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Normal dispatch still follows, so the list's own scrolling and child clicks keep
        // working.
        return super.dispatchTouchEvent(ev)
    }

}
