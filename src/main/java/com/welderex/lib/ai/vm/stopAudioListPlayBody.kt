/*
 * Stops playback on the shared app audio player.
 */
package com.welderex.lib.ai.vm

import com.welderex.asr.api.WelderexAppSpeechApi

internal suspend fun AIHomeViewModel.stopAudioListPlayBody() {
    WelderexAppSpeechApi.getSharedAppAudioPlayer().stop()
}
