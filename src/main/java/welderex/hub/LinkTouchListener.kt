/*
 * Lets a TextView holding a SpannedString fire a ClickableSpan as soon as the finger goes down.
 * The touch point is mapped into the text layout and the span at that character offset is clicked.
 * Returning true consumes the event, and any other case returns false so the view handles it
 * normally. The cast throws if the listener is attached to a view that is not a TextView.
 */
package welderex.hub

import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class LinkTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val w = v as TextView
        val spanned = w.text ?: return false
        val action = event.action

        // Only an immutable SpannedString is checked, so other Spanned types such as
        // SpannableString fall through to false; the span is clicked on ACTION_DOWN rather than on
        // release.
        if (spanned is SpannedString && action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y

            // Padding is removed and scroll added so the coordinates match the Layout's own space.
            val xInTextView = x - w.getTotalPaddingLeft() + w.getScrollX()
            val yInTextView = y - w.getTotalPaddingTop() + w.getScrollY()

            val layout = w.getLayout()
            val line = layout.getLineForVertical(yInTextView.toInt())
            val off = layout.getOffsetForHorizontal(line, xInTextView)

            // Only the first span at the offset is clicked when several overlap.
            val spans = spanned.getSpans(off, off, ClickableSpan::class.java)
            if (spans.isNotEmpty()) {
                spans[0].onClick(w)
                return true
            }
        }

        return false
    }
}
