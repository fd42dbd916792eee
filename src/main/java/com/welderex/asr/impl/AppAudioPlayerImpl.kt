/*
 * Contract for a file or URI audio player that reports through one AppAudioPlayListener. stop,
 * release and setSpeed have default bodies that forward to stopPlayer, releaseAudioPlayer and
 * setPlayerSpeed, so an implementer only writes the latter three.
 */
package com.welderex.asr.impl

interface AppAudioPlayerImpl {
    fun setVolume(volume: Float);
    fun play(audioPath: String);
    fun setListener(listener: AppAudioPlayListener?);
    fun isPlaying(): Boolean;
    fun getCurrentPosition(): Int;
    fun getDuration(): Int;

    fun load(audioPath: String);
    fun pause();
    fun start();

    fun setPlayerSpeed(speed: Float)
    fun stopPlayer()
    fun releaseAudioPlayer()
    fun getCurrentPosition2(): Int
    fun playAudio(filepath: String?)
    fun playOnlineAudio(audioUri: String)
    fun stop() = stopPlayer()
    fun release() = releaseAudioPlayer()
    fun setSpeed(speed: Float) = setPlayerSpeed(speed)
}
