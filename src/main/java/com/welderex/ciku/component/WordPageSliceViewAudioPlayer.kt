/*
 * Gets the app audio track player for the given slice view.
 */
package com.welderex.ciku.component

internal val wordPageSliceViewAudioPlayer = { sliceView: WordPageSliceView ->
    com.welderex.asr.api.WelderexAppSpeechApi.getAppAudioTrackPlayer(sliceView)
}
