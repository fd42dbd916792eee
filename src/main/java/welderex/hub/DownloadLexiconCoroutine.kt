/*
 * Downloads a lexicon package from info.dlurl to the download folder as adgzName.adgz, sends
 * progress to the optional dialog, then decompresses the lexicon by name. It does not check
 * whether the lexicon is already installed, and it does not manage the dialog.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.ui.dialog.BaseLoadingDialog
import com.welderex.log.api.WelderexLogApi

suspend fun downloadLexiconCoroutine(adgzName: String, info: HomeModuleInfo.HomeModuleIntroInfo,
                                     dialog: BaseLoadingDialog?, activity: BaseActivity) {
    // Runs in the caller's coroutine context, because this function does not switch dispatchers;
    // the download and decompress results are only logged.
    val adgzPath = "${WelderexAppFileApi.getFileStoragePath("download/")}${adgzName}.adgz"
    val downloadResult = WelderexAppRequestApi.downloadFileRequest(info.dlurl, adgzPath,
        DownloadProgressCallback(dialog, activity)
    )
    WelderexLogApi.uLog("checkGameResource() dtype=${info.dtype} adgz name=$adgzName download result=$downloadResult")
    val decompressStatus = WelderexAppLexiconApi.decompressLexicon(false, null, adgzName, true)
    WelderexLogApi.uLog("checkGameResource() dtype=${info.dtype} adgz name=$adgzName decompressStatus=$decompressStatus")
}
