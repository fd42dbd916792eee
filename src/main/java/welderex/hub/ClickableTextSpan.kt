/*
 * A clickable span drawn without an underline. On each click it reads the holder's current
 * ClickTarget and passes it to the callback together with true.
 */
package welderex.hub

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableTextSpan(
        private val callback: (ClickTarget, Boolean) -> Unit,
        private val value: MutableHolder<ClickTarget>
) : ClickableSpan() {

    override fun onClick(widget: View) = callback(value.value, true)

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
