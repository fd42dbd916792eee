/*
 * Sets length bytes of a FileDescriptor, starting at offset, as a MediaPlayer's data source when
 * invoked as a function; focusGain appears only in the log.
 */
package com.welderex.asr.dao.player

import android.media.MediaPlayer

import com.welderex.log.api.WelderexLogApi

import java.io.FileDescriptor

internal class FileDescriptorRangeDataSource(
  private val fd: FileDescriptor, private val focusGain: Int, private val offset: Long,
  private val length: Long
) : (MediaPlayer) -> Unit {
  override fun invoke(mediaPlayer: MediaPlayer) {
    WelderexLogApi.nLog("DaoAppAudioPlayer->playAudio()->setDataSource() fd=$fd focusGain=$focusGain")
    mediaPlayer.setDataSource(fd, offset, length)
  }
}
