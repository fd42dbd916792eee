/*
 * Installs a downloaded lexicon on the IO dispatcher, then posts the result to the UI thread in a
 * runnable.
 */
package cn.telleto.android.digitize.module.set.ui

import com.welderex.log.api.WelderexLogApi

import cn.telleto.android.digitize.module.base.BaseDownloadViewModel
import welderex.hub.InstallResultRunnable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OffLineCikuDownLoadActivity.installLexiconCoroutine(lexiconName: String): Boolean {
    val result = withContext(Dispatchers.IO) {
        BaseDownloadViewModel.installAdgzAfterDownloadFinish(lexiconName)
    }
    runOnUiThread(InstallResultRunnable(result, this, lexiconName))
    WelderexLogApi.error(tag, "installAction:return True")
    // Returns true whatever the install result was.
    return true
}
