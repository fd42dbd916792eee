/*
 * Steps a FrameAnimationDrawable held by a span through its frames. Each call waits for the
 * current frame's duration, moves to the next frame index, and notifies the frame callback. While
 * span.running is true, it then puts a new GlobalScope coroutine that repeats the loop into
 * span.job. Spans whose drawable is some other type are left alone.
 */
package welderex.hub

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
suspend fun AnimatedDrawableLoop(span: FrameSpan) {
    val drawable = span.drawable
    if (drawable is FrameAnimationDrawable) {
        delay(drawable.getDuration(drawable.frameIndex).toLong())
        val dl = span.drawable as FrameAnimationDrawable
        // With 4 frames, index 3 becomes (3 + 1) % 4 = 0, so the animation wraps back to the first
        // frame.
        dl.frameIndex = (dl.frameIndex + 1) % dl.numberOfFrames
        dl.frameCallback.onFrameChanged()
        if (span.running) {
            span.job?.cancel()
            span.job = GlobalScope.launch { AnimatedDrawableLoop(span) }
        }
    }

}
