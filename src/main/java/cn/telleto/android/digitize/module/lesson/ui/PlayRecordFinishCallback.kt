/*
 * When the recording finishes playing, it sets the progress bar to full on the UI thread; nothing
 * happens if the fragment has no activity.
 */
package cn.telleto.android.digitize.module.lesson.ui

/**
 * 录音播放完毕的回调
 */
class PlayRecordFinishCallback(
    private val fragment: SchoolBookWordCardsDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.activity?.runOnUiThread {
            fragment.dataBinding.cpbPlayRecordProgress.progress = 100f
        }
    }
}
