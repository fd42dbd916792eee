/*
 * Each call builds a new voice-input ImageView showing ic_tab_voice, with a VoiceTouchListener
 * that is given voiceInputListener.
 */
package welderex.hub

import android.content.Context
import android.view.MotionEvent
import android.widget.ImageView
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class VoiceInputIconFactory(
    private val voiceInputListener: (Boolean, MotionEvent) -> Unit
) : Function1<Context, ImageView> {

    override fun invoke(p1: Context): ImageView {
        return ImageView(p1).apply {
            setImageResource(R.drawable.ic_tab_voice)
            setOnTouchListener(VoiceTouchListener(this, voiceInputListener))
        }
    }
}
