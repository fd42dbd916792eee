/*
 * Clickable text span that first passes the held FrameSpan to the callback with false. It then
 * marks the span as running and replaces any earlier loop job with a new FrameSpanLoop launched on
 * GlobalScope.
 */
package welderex.hub

import android.text.style.ClickableSpan
import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ItemClickSpan(
    val callback: (FrameSpan, Boolean) -> Unit,
    val state: MutableHolder<FrameSpan>
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val holder = state
        callback(holder.value, false)
        val frameSpan = holder.value
        frameSpan.running = true
        // The previous job is cancelled first, so repeated clicks don't leave an older loop
        // attached to the span.
        frameSpan.job?.cancel()
        frameSpan.job = GlobalScope.launch(block = FrameSpanLoop(frameSpan))
    }
}
