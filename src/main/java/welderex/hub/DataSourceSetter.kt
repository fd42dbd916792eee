/*
 * Logs the file path and focus gain, then sets that path as the data source of the MediaPlayer it
 * is given.
 */
package welderex.hub

import android.media.MediaPlayer
import com.welderex.log.api.WelderexLogApi

class DataSourceSetter(private val filePath: String, private val focusGain: Int) :
    (MediaPlayer) -> Unit
{
    override fun invoke(mediaPlayer: MediaPlayer) {
        WelderexLogApi.nLog("DaoAppAudioPlayer->playAudio()->setDataSource() filepath=$filePath focusGain=$focusGain")
        mediaPlayer.setDataSource(filePath)
    }
}
