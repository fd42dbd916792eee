/*
 * Timer task that redraws the audio control with its current uwid, anid and playback state.
 */
package com.welderex.ciku.component

import java.util.TimerTask

class WordPageSliceViewStartPlayingAudioAnimationTimerTask(val sliceView: WordPageSliceView) : TimerTask() {
    override fun run() {
        sliceView.drawAudio(sliceView.audioUwid, sliceView.audioAnid, sliceView.audioPlaybackState)
    }
}
