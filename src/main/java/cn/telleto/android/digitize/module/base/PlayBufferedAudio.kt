/*
 * Writes audio bytes to one fixed mp3 path in storage, then plays that file through the view
 * model's audio player.
 */
package cn.telleto.android.digitize.module.base

import com.welderex.asr.impl.AppAudioPlayListener
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi
import kotlin.coroutines.cancellation.CancellationException

private suspend fun BaseViewModel.playBufferdAudio(bs: ByteArray, listener: AppAudioPlayListener) {
    try {
        val filePath = WelderexAppFileApi.saveFile(
            WelderexAppFileApi.getFileStoragePath("audio/") + "2b248c8123292f10b9c.mp3",
            bs
        )
        // A failed save is reported to the listener instead of being played.
        if (filePath.isNullOrEmpty()) {
            listener.onAudioError()
            return
        }
        audioPlayer.setListener(listener)
        audioPlayer.play(filePath)
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not reported as an audio error.
        throw e
    } catch (e: Throwable) {
        WelderexLogApi.error(BaseViewModel.TAG, e.message)
        listener.onAudioError()
    }
}
