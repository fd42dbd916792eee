/*
 * An audio focus listener holding an Mp3Recorder. Losing focus only writes a debug log, and
 * gaining focus does nothing.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi

class RecordingCallback(val recorder: Mp3Recorder): AudioFocusManager.FocusListener{

    override fun onFocusLost() {
        WelderexLogApi.debug("jj0", "stopRecording() isRecording=false tempPath=null destPath=null")
    }

    override fun onFocusGained() {
    }
}
