package cn.telleto.android.digitize.module.set.ui

import com.welderex.log.api.WelderexLogApi

import welderex.hub.InstallResultRunnable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OffLineCikuDownLoadActivity.installLexiconCoroutine(lexiconName: String): Boolean {
    val result = withContext(Dispatchers.IO) {
        viewModel.installDownloadedLexicon(lexiconName)
    }
    // The result is shown on the UI thread. The function returns true whatever it is.
    runOnUiThread(InstallResultRunnable(result, this, lexiconName))
    WelderexLogApi.error(tag, "installAction:return True")
    return true
}
