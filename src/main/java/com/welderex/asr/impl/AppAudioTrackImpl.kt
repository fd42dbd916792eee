/*
 * Contract for a player fed raw bytes through writeData or playAudio. playData, release and
 * setSpeed forward to playAudio, releaseAudioPlayer and setPlayerSpeed by default.
 */
package com.welderex.asr.impl

interface AppAudioTrackImpl {
    fun setVolume(volume: Float);
    fun stop();
    fun play();
    fun writeData(len: Int, data: ByteArray);

    fun playAudio(t: Int, audioData: ByteArray?)
    fun setPlayerSpeed(speed: Float)
    fun stopPlayer()
    fun releaseAudioPlayer()
    fun playData(t: Int, audioData: ByteArray?) = playAudio(t, audioData)
    fun release() = releaseAudioPlayer()
    fun setSpeed(speed: Float) = setPlayerSpeed(speed)
}
