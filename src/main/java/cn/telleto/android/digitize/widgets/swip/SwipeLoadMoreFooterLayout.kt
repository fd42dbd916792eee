package cn.telleto.android.digitize.widgets.swip

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base load more footer layout to provide the loading more components
 * when list to bottom.
 */
open class SwipeLoadMoreFooterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), SwipeLoadMoreTrigger, SwipeTrigger {
    /**
     * Every callback is a no-op, so a footer subclass only overrides the states it actually draws.
     */
    override fun onLoadMore() {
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
