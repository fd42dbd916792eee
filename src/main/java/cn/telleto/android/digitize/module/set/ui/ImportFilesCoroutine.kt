/*
 * Installs lexicon archives in bulk: on the IO dispatcher each file's name gives a lexicon code,
 * the installed lexicon with that code is deleted, and the archive is copied to the download
 * folder, decompressed and loaded.
 */
package cn.telleto.android.digitize.module.set.ui

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppUiApi

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingActivity.importFilesCoroutine(files: Array<File>) {
    showLoading(R.string.loading)
    withContext(Dispatchers.IO) {
        files.forEach { adgzFile ->
            val lexiconCode = adgzFile.name.replace(".adgz", "")
            WelderexAppLexiconApi.deleteInstalledLexicon(lexiconCode)
            WelderexAppFileApi.copyFile(
                adgzFile.absolutePath,
                WelderexAppFileApi.getFileStoragePath("download/") + adgzFile.name
            )
            WelderexAppLexiconApi.decompressLexicon(false, null, lexiconCode, true)
            WelderexAppLexiconApi.loadLexiconForAdgz(lexiconCode)
        }
    }
    WelderexAppUiApi.showToast("Done!")
    dismissLoading()
}
