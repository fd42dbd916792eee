/*
 * Captures the activity window as a bitmap and opens a share dialog with it, but only when the
 * fragment has a non-empty uwid.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

internal class SharePageScreenshotAction(private val fragment: WordPageFragment) {

    suspend operator fun invoke() {
        if (!fragment.uwid.isNullOrEmpty()) {
            BitmapApi.captureWindowBitmap(fragment.activity?.window, fragment.activity?.window?.decorView) {
                DialogFactory.showBitmapShareDialog(fragment.activity, "1", it)
            }
        }
    }
}
