/*
 * Stops the app's shared audio player.
 */
package welderex.hub

import com.welderex.asr.api.WelderexAppSpeechApi

fun stopAudioCoroutine() {
    WelderexAppSpeechApi.getSharedAppAudioPlayer().stop()
}
