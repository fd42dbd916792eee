/*
 * Sends clicks to ClickableSpans inside a TextView's SpannedString on the first touch-down. It
 * maps the touch point to a character offset, calls the first span found there, and consumes the
 * event only in that case.
 */
package welderex.hub

import android.text.Layout
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class ClickableSpanTouchListener: View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {

        // A view that is not a TextView makes this cast throw.
        view as TextView

        val text = view.text
        val action: Int = event.action
        if (text is SpannedString) {
            if (action == MotionEvent.ACTION_DOWN) {
                var x: Float = event.x
                var y: Float = event.y
                // Converts to layout coordinates: a touch at x=50 with left padding 10 and scrollX
                // 5 gives x=45.
                x -= view.totalPaddingLeft
                y -= view.totalPaddingTop
                x += view.scrollX
                y += view.scrollY
                val layout: Layout =  view.layout
                val line: Int = layout.getLineForVertical(y.toInt())
                val off = layout.getOffsetForHorizontal(line, x)
                val links: Array<ClickableSpan> = text.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    links[0].onClick(view)
                    return true
                }
            }
        }

        return false // 点击事件继续传播
    }
}
