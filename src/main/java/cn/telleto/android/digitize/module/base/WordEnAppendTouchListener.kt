/*
 * Touch listener for a TextView that looks for a ClickableSpan under the finger on ACTION_DOWN and
 * calls its onClick, consuming the event. Any other action, any text that is not exactly a
 * SpannedString, or a touch with no span returns false, so normal handling proceeds.
 */
package cn.telleto.android.digitize.module.base

import android.annotation.SuppressLint
import android.text.Layout
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class WordEnAppendTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // The cast throws ClassCastException if the listener is attached to a view that is not a
        // TextView.
        val widget = v as TextView
        val text = widget.text
        val action = event.action
        if (text !is SpannedString || action != MotionEvent.ACTION_DOWN) {
            return false
        }
        // Converts the touch into layout coordinates by removing padding and adding scroll. For
        // example, x 50 with left padding 10 and scrollX 5 gives 45.
        var x = event.x
        var y = event.y
        x -= widget.totalPaddingLeft.toFloat()
        y -= widget.totalPaddingTop.toFloat()
        x += widget.scrollX.toFloat()
        y += widget.scrollY.toFloat()
        val layout: Layout = widget.layout
        val line: Int = layout.getLineForVertical(y.toInt())
        val off: Int = layout.getOffsetForHorizontal(line, x)
        val spans =
            text.getSpans<ClickableSpan>(off, off, ClickableSpan::class.java)
        if (spans.isEmpty()) {
            return false
        } else {
            // When spans overlap at the offset, only the first returned span is clicked.
            spans[0].onClick(widget)
            return true
        }
    }

}
