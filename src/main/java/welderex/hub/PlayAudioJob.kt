/*
 * Plays a local audio file through the given play view, but only after checking that the file
 * exists; a missing file shows a failure toast instead.
 */
package welderex.hub

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.widget.AppAudioPlayView

class PlayAudioJob(
    private val path: String,
    private val playView: AppAudioPlayView,
    private val activity: AppBaseActivity
) {
    fun play() {
        if (WelderexAppFileApi.isFileExist(path)) {
            playView.playSoundFile2(activity, path)
        } else {
            WelderexAppUiApi.showToast(R.string.sound_requesting_fail)
        }
    }
}
