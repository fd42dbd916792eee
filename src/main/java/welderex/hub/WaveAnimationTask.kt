/*
 * Steps an audio view through three frames, one per run, setting the image and tint again each
 * time.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.widget.AppAudioPlayView

class WaveAnimationTask(val view: AppAudioPlayView) : Runnable {

    override fun run() {
        val index: Int = view.frameIndex++ % 3
        view.setImageResource(view.frames[index])
        WelderexAppUiApi.setTint(view, view.tintColor)
    }
}
