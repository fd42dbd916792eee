/*
 * Reports scrolling to an optional listener. Each scroll change calls onScrolled and restarts a
 * 200 ms timer. If no newer scroll arrives before it fires, a message with what 1 triggers
 * onScrollStopped. Pending messages are dropped when the view is detached.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class ObservableScrollView : NestedScrollView {

    interface OnScrollStatusListener {
        fun onScrolled()
        fun onScrollStopped()
    }

    private var scrollStatusListener: OnScrollStatusListener? = null
    fun setOnScrollStatusListener(onScrollStatusListener: OnScrollStatusListener?) {
        this.scrollStatusListener = onScrollStatusListener
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so
     * onScrollStopped runs on that thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                scrollStatusListener?.onScrollStopped()
            }
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing here stops a pending stop notice from arriving after the view is detached.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
        super.onScrollChanged(l, t, oldL, oldT)
        // With no listener, neither the scroll notice nor the stop timer is started.
        scrollStatusListener ?:return
        scrollStatusListener!!.onScrolled()
        // 200ms内没有新的滚动则通知滚动停止
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(1, 200)
    }
}
