/*
 * Timer task that requests a redraw of a FontTextView from the timer's own thread.
 */
package welderex.hub

import cn.telleto.android.digitize.widgets.FontTextView
import java.util.TimerTask

class InvalidateTask(private val textView: FontTextView) : TimerTask() {
    override fun run() {
        textView.postInvalidate()
    }
}
