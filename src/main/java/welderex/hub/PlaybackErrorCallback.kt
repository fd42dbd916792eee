/*
 * Logs an integer code under the fragment's log tag, then runs PlayRecordingTask with that code on
 * the UI thread when the fragment has an activity.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.SchoolBookWordCardsDetailFragment
import com.welderex.log.api.WelderexLogApi

class PlaybackErrorCallback(
    val fragment: SchoolBookWordCardsDetailFragment
) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        WelderexLogApi.error(
            fragment.logTag,
            "播放录音:" + value
        )
        val activity = fragment.activity ?: return
        activity.runOnUiThread(PlayRecordingTask(fragment, value))
    }
}
