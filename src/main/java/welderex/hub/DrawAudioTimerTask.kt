/*
 * Sets the slice view's state to 1 and redraws its audio mark with that state, on the Timer's
 * background thread.
 */
package welderex.hub

import com.welderex.ciku.component.WordPageSliceView
import java.util.TimerTask

class DrawAudioTimerTask(@JvmField val view: WordPageSliceView) : TimerTask() {
    override fun run() {
        view.state = 1
        view.drawAudio(view.audioBitmap, view.markRect, view.state)
    }
}
