/*
 * Captures the fragment's activity window as a bitmap and passes it to the share dialog, but only
 * when the fragment has a non-empty word uwid.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPageFragment

/**
 * 截图分享任务
 * 负责捕获当前页面并打开分享对话框
 */
class ScreenshotShareTask(
    private val fragment: WordPageFragment
) {

    fun execute() {
        // A null uwid counts as empty, so nothing is captured.
        val wordUwid = fragment.wordUwid ?: ""
        if (wordUwid.isNotEmpty()) {
            BitmapCaptureHelper.Utils.captureWindow(
                fragment.activity?.window,
                fragment.activity?.window?.decorView
            ) { bitmap ->
                ActivityHelper.showShareContent(
                    fragment.activity,
                    "1",
                    bitmap
                )
            }
        }
    }
}
