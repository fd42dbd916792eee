/*
 * Installs a downloaded lexicon on the IO dispatcher, then hands the result to the fragment's UI
 * thread and returns it.
 */
package cn.telleto.android.digitize.module.nativebook.ui

import cn.telleto.android.digitize.module.base.BaseDownloadViewModel
import welderex.hub.ResultRunnable

suspend fun NativeBookIndexCheck(
    fragment: NativeBookIndexFragment,
    lexicon: String
): Boolean {
    val success = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        BaseDownloadViewModel.installAdgzAfterDownloadFinish(lexicon)
    }
    // Skipped when the fragment has no activity, but the result is still returned.
    fragment.activity?.runOnUiThread(ResultRunnable(success, fragment, lexicon))
    return success
}
