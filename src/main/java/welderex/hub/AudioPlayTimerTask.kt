/*
 * Each timer tick posts a WaveAnimationTask to the view, but only while the view is playing.
 */
package welderex.hub

import com.welderex.widget.AppAudioPlayView

import java.util.TimerTask

class AudioPlayTimerTask(private val view: AppAudioPlayView) : TimerTask() {

    override fun run() {
        if (view.isPlaying) view.post(WaveAnimationTask(view))
    }
}
