/*
 * Each call asks the speech API for an audio track player for the view.
 */
package com.welderex.ciku.component

import com.welderex.asr.api.WelderexAppSpeechApi

internal class AudioTrackPlayerProvider(private val view: WordPageSliceView) : () -> Any {
    override fun invoke(): Any = WelderexAppSpeechApi.getAppAudioTrackPlayer(view)
}
