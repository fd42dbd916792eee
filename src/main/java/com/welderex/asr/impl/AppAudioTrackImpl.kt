package com.welderex.asr.impl

interface AppAudioTrackImpl {
    fun setVolume(volume: Float);
    fun stop();
    fun play();
    /**
     * writeData takes a byte count alongside the buffer.
     */
    fun writeData(len: Int, data: ByteArray);
}
