/*
 * Starts or stops the sound animation on a given view, depending on a boolean fixed at
 * construction.
 */
package com.welderex.collection.ui.components

import com.welderex.widget.AppAudioImageView

internal class SoundAnimationToggle(
    private val audioPlaying: Boolean
) : (AppAudioImageView) -> Unit {
    override fun invoke(it: AppAudioImageView) {
        if (audioPlaying) it.startSoundAnimation2() else it.stopSoundAnimation2()
    }
}
