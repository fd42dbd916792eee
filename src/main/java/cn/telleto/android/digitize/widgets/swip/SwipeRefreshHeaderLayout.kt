/*
 * Gives a FrameLayout empty implementations of the refresh and swipe callbacks, so header
 * subclasses such as the detail and reading headers override only the steps they draw.
 */
package cn.telleto.android.digitize.widgets.swip

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base refresh header layout to indicate the real state.
 *
 */
open class SwipeRefreshHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), SwipeRefreshTrigger, SwipeTrigger {
    override fun onRefresh() {
    }

    override fun onPrepare() {
    }

    override fun onMove(y: Int, isComplete: Boolean, automatic: Boolean) {
    }

    override fun onRelease() {
    }

    override fun onComplete() {
    }

    override fun reset() {
    }
}
