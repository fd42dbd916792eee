/*
 * Timer task that puts the audio state into 1 and redraws the audio control for the stored uwid
 * and anid.
 */
package com.welderex.ciku.component

import java.util.TimerTask

class WordPageSliceViewStartLoadingAudioTimerTask(val sliceView: WordPageSliceView) : TimerTask() {
    override fun run() {
        // The state is set before drawing, because drawAudio reads it as its third argument.
        sliceView.audioPlaybackState = 1
        sliceView.drawAudio(sliceView.audioUwid, sliceView.audioAnid, sliceView.audioPlaybackState)
    }
}
