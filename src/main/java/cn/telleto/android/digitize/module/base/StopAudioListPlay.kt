/*
 * Suspending extension on BaseViewModel that stops its audioPlayer.
 */
package cn.telleto.android.digitize.module.base

suspend fun BaseViewModel.stopAudioListPlay() {
    audioPlayer.stop()
}
