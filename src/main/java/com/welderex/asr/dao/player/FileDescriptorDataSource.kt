/*
 * Sets a whole FileDescriptor as a MediaPlayer's data source when invoked as a (MediaPlayer) ->
 * Unit; focusGain appears only in the log.
 */
package com.welderex.asr.dao.player

import android.media.MediaPlayer

import com.welderex.log.api.WelderexLogApi

import java.io.FileDescriptor

internal class FileDescriptorDataSource(
  private val fd: FileDescriptor,
  private val focusGain: Int
) : (MediaPlayer) -> Unit {
  override fun invoke(mediaPlayer: MediaPlayer) {
    WelderexLogApi.nLog("DaoAppAudioPlayer->playAudio()->setDataSource() fd=$fd focusGain=$focusGain")
    mediaPlayer.setDataSource(fd)
  }
}
