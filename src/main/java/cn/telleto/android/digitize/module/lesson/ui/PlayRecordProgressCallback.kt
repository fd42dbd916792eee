/*
 * Logs each playback progress value and forwards it to the progress bar on the UI thread, measured
 * against a maximum of 100.
 */
package cn.telleto.android.digitize.module.lesson.ui

import com.welderex.log.api.WelderexLogApi
import welderex.callback.IntLogHelper

/**
 * 播放录音时的进度回调
 */
class PlayRecordProgressCallback(
    private val fragment: SchoolBookWordCardsDetailFragment
) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        IntLogHelper.logJoined("播放录音:", progress, WelderexLogApi, fragment.logTag)
        // A fragment with no activity skips the update, so late callbacks are dropped.
        fragment.activity?.runOnUiThread {
            fragment.dataBinding.cpbPlayRecordProgress.updateProgress(progress, 100)
        }
    }
}
