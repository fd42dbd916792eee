/*
 * On click, notifies onToggle with false, marks the held span running, cancels its previous job
 * and launches a new AnimatedDrawableLoop in GlobalScope.
 */
package welderex.hub

import android.text.style.ClickableSpan
import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RestartableClickSpan(
    private val onToggle: (FrameSpan, Boolean) -> Unit,
    private val stateHolder: MutableHolder<FrameSpan>,
) : ClickableSpan() {
    override fun onClick(view: View) {
        onToggle(stateHolder.value, false)
        // Reading the holder again means a span that onToggle put in its place is the one
        // restarted.
        val span = stateHolder.value
        span.isRunning = true
        span.job?.cancel()
        span.job = GlobalScope.launch {
            AnimatedDrawableLoop(span).run()
        }
    }
}
