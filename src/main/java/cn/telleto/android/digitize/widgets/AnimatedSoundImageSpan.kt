package cn.telleto.android.digitize.widgets

import android.text.style.ImageSpan

/**
 * Image span showing an AnimatedSoundDrawable on the text baseline; it animates while its
 * sound plays.
 */
class AnimatedSoundImageSpan(private val soundDrawable: AnimatedSoundDrawable) :
    ImageSpan(soundDrawable, ALIGN_BASELINE) {

    fun startAnimation() = soundDrawable.start()

    fun startAnim() = soundDrawable.start()

    fun stopAnim() = soundDrawable.stop()
}
