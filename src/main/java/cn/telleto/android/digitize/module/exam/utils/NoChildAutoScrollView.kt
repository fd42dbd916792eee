/*
 * A ScrollView that never scrolls by itself to reveal a focused child, and that reports every
 * vertical scroll position to an optional listener.
 */
package cn.telleto.android.digitize.module.exam.utils

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ScrollView

class NoChildAutoScrollView(
    context: Context,
    attrs: AttributeSet?
) : ScrollView(context, attrs) {
    interface OnScrollListener{
        fun onScrolled(y: Int)
    }

    var listener: OnScrollListener? = null

    // never scrolls by itself to bring a focused child on screen
    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?): Int {
        return 0
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // y is the new scroll offset in pixels, passed on only after the superclass has handled
        // the change.
        listener?.onScrolled(y)
    }
}
