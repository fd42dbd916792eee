/*
 * Turns message code 1 posted to this handler into a scroll-stopped call on the scroll view's
 * listener; other codes are ignored.
 */
package welderex.hub

import android.os.Handler
import android.os.Message
import cn.telleto.android.digitize.widgets.ObservableScrollView

/**
 * The no-argument Handler constructor binds to the constructing thread's Looper, so this must be
 * created on a thread that has one.
 */
class ScrollHandler(
    val scrollView: ObservableScrollView
) : Handler() {
    
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 1) {
            scrollView.scrollListener?.onScrollStopped()
        }
    }
}
