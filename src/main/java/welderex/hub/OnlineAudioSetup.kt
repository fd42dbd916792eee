/*
 * Sets the stored URI as the data source of a given media player. focusGain is only logged here.
 */
package welderex.hub

import android.media.MediaPlayer
import com.welderex.log.api.WelderexLogApi

class OnlineAudioSetup(
    val audioUri: String,
    val focusGain: Int
) : (MediaPlayer) -> Unit {
    override fun invoke(player: MediaPlayer) {
        WelderexLogApi.nLog("DaoAppAudioPlayer->playOnlineAudio()->setDataSource() audioUri=$audioUri focusGain=$focusGain")
        player.setDataSource(audioUri)
    }
}
