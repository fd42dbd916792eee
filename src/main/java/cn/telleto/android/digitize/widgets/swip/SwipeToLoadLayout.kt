/*
 * Pull container driven by currentOffset: positive pixels push the target down and expose the
 * header above it, negative ones push it up and expose the footer below, and onLayout places all
 * three children from that value. onInterceptTouchEvent takes a vertical drag only when the target
 * cannot scroll further that way. onTouchEvent then moves the offset, and release chooses between
 * refreshing, loading more or springing back. Every change, whether dragged or animated by
 * AutoScroller, goes through moveTo. setRefreshing(false) or setLoadingMore(false) ends a busy
 * state and returns the content to 0.
 */
package cn.telleto.android.digitize.widgets.swip

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import cn.telleto.android.digitize.R
import kotlin.math.abs

/**
 * Pull-to-refresh and pull-to-load-more around its target (child swipe_target): pulling down at the
 * top shows the header (swipe_refresh_header), pulling up at the bottom the footer
 * (swipe_load_more_footer); released past the header's or footer's height it reports onRefresh or
 * onLoadMore, else it scrolls back. Header and footer hear the steps through SwipeTrigger.
 */
class SwipeToLoadLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    var isRefreshEnabled = true
    var isLoadMoreEnabled = true
    @JvmField
    var currentOffset = 0
    @JvmField
    var scrollDuration = 300
    @JvmField
    val autoScroller = AutoScroller()
    private var headerView: View? = null
    private var targetView: View? = null
    private var footerView: View? = null
    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var refreshing = false
    private var loadingMore = false
    private var lastY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    inner class AutoScroller {
        private var animator: ValueAnimator? = null

        /** Moves the content by distance pixels over duration milliseconds. */
        fun autoScroll(distance: Int, duration: Int) {
            // A running animation is cancelled first, so two animations never write currentOffset
            // at once.
            animator?.cancel()
            // Starts from the live offset, so distance is relative: an offset of 180 with distance
            // -30 ends at 150.
            val start = currentOffset
            animator = ValueAnimator.ofInt(start, start + distance).apply {
                this.duration = duration.toLong()
                // Passing true marks the move as animated rather than dragged for the triggers.
                addUpdateListener { moveTo(it.animatedValue as Int, true) }
                start()
            }
        }
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        refreshListener = listener
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        loadMoreListener = listener
    }

    fun setRefreshing(refreshing: Boolean) {
        // onComplete fires only on a change from true to false, not on repeated false calls.
        if (!refreshing && this.refreshing) (headerView as? SwipeTrigger)?.onComplete()
        this.refreshing = refreshing
        // Scrolls back only while the header is showing, that is, when the offset is positive.
        if (!refreshing && currentOffset > 0) autoScroller.autoScroll(-currentOffset, scrollDuration)
    }

    fun setLoadingMore(loadingMore: Boolean) {
        if (!loadingMore && this.loadingMore) (footerView as? SwipeTrigger)?.onComplete()
        this.loadingMore = loadingMore
        if (!loadingMore && currentOffset < 0) autoScroller.autoScroll(-currentOffset, scrollDuration)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        headerView = findViewById(R.id.swipe_refresh_header)
        targetView = findViewById(R.id.swipe_target)
        footerView = findViewById(R.id.swipe_load_more_footer)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child == targetView) {
                // The target always fills the layout exactly; header and footer keep their own
                // measured heights.
                child.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t
        // The header ends at the target's top edge and the footer starts at its bottom edge, so
        // all three move together with currentOffset. At offset 0 the header is just above the
        // view and the footer just below it, both out of sight.
        targetView?.let { it.layout(0, currentOffset, it.measuredWidth, currentOffset + it.measuredHeight) }
        headerView?.let { it.layout(0, currentOffset - it.measuredHeight, it.measuredWidth, currentOffset) }
        footerView?.let { it.layout(0, height + currentOffset, it.measuredWidth, height + currentOffset + it.measuredHeight) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> lastY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - lastY
                // Drags within touch slop, or while a refresh or load is running, stay with the
                // children.
                if (abs(dy) > touchSlop && !refreshing && !loadingMore) {
                    // A false result means the target is at its top. A missing target gives null
                    // rather than false, so nothing is intercepted.
                    if (dy > 0 && isRefreshEnabled && targetView?.canScrollVertically(-1) == false) {
                        (headerView as? SwipeTrigger)?.onPrepare()
                        // lastY restarts here, so the first move in onTouchEvent does not also
                        // count the slop distance.
                        lastY = ev.y
                        return true
                    }
                    if (dy < 0 && isLoadMoreEnabled && targetView?.canScrollVertically(1) == false) {
                        (footerView as? SwipeTrigger)?.onPrepare()
                        lastY = ev.y
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // Half the finger's move, so the pull feels damped.
                val next = currentOffset + ((ev.y - lastY) / 2).toInt()
                lastY = ev.y
                // Clamping keeps one pull from crossing 0. For example, at offset 40 a finger
                // moving 100 px up gives next = 40 - 50 = -10, which is clamped to 0. From 0,
                // either direction may start.
                moveTo(when {
                    currentOffset > 0 -> next.coerceAtLeast(0)
                    currentOffset < 0 -> next.coerceAtMost(0)
                    else -> next
                }, false)
            }
            // Cancel is handled like a lift, so the offset never stays mid-pull.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> release()
        }
        return true
    }

    private fun release() {
        val headerHeight = headerView?.measuredHeight ?: 0
        val footerHeight = footerView?.measuredHeight ?: 0
        when {
            // headerHeight > 0 keeps a missing or zero-height header from triggering. Example:
            // with a header of 150 and an offset of 180, refreshing starts and the content scrolls
            // by -30 to rest at 150. An offset of 100 springs back by -100.
            currentOffset > 0 && currentOffset >= headerHeight && headerHeight > 0 -> {
                refreshing = true
                (headerView as? SwipeTrigger)?.onRelease()
                (headerView as? SwipeRefreshTrigger)?.onRefresh()
                autoScroller.autoScroll(headerHeight - currentOffset, scrollDuration)
                refreshListener?.onRefresh()
            }
            // The footer case mirrors the header: with a footer of 120 and an offset of -200, the
            // content scrolls by 80 to rest at -120.
            currentOffset < 0 && -currentOffset >= footerHeight && footerHeight > 0 -> {
                loadingMore = true
                (footerView as? SwipeTrigger)?.onRelease()
                (footerView as? SwipeLoadMoreTrigger)?.onLoadMore()
                autoScroller.autoScroll(-footerHeight - currentOffset, scrollDuration)
                loadMoreListener?.onLoadMore()
            }
            // Pulls short of the header or footer height return to 0.
            currentOffset != 0 -> autoScroller.autoScroll(-currentOffset, scrollDuration)
        }
    }

    private fun moveTo(offset: Int, automatic: Boolean) {
        currentOffset = offset
        if (offset >= 0) (headerView as? SwipeTrigger)?.onMove(offset, false, automatic)
        if (offset <= 0) (footerView as? SwipeTrigger)?.onMove(offset, false, automatic)
        // Both triggers reset at 0, which also happens at the end of every spring-back.
        if (offset == 0) {
            (headerView as? SwipeTrigger)?.reset()
            (footerView as? SwipeTrigger)?.reset()
        }
        // The offset is applied in onLayout, so each move needs a layout pass.
        requestLayout()
    }
}
