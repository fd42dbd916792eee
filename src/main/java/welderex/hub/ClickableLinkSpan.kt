/*
 * Span that, when clicked, passes the holder's current LinkItem and true to the callback, and
 * draws its text without an underline.
 */
package welderex.hub

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(
    private val callback: (LinkItem?, Boolean) -> Unit,
    private val holder: MutableHolder<LinkItem?>
) : ClickableSpan() {

    override fun onClick(widget: View) {
        callback(holder.value, true)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
