/*
 * Makes sure a game's lexicon package is installed before going on. It shows a loading dialog, and
 * if the lexicon named adgzName is missing, it downloads info.dlurl to the download folder as
 * adgzName.adgz and decompresses it, with progress shown in the dialog. The dialog is then
 * dismissed, and callback gets a fresh install check, so a failed download or decompression
 * reports false instead of throwing.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkGameResourceCoroutine(activity: BaseActivity, adgzName: String,
                               info: HomeModuleInfo.HomeModuleIntroInfo, callback: ((Boolean) -> Unit)?) {

    val loadingDialog = activity.showLoadingById(R.string.loading)
    val isInstall = WelderexAppLexiconApi.isLexiconHasInstall(adgzName)
    WelderexLogApi.uLog("checkGameResource() dtype=${info.dtype} adgz name=$adgzName isInstall=$isInstall")
    if (!isInstall) {
        // Only the network and file work moves to the IO dispatcher; showing and dismissing the
        // dialog happen in the caller's context before and after this block.
        withContext(Dispatchers.IO) {
            val adgzPath = "${WelderexAppFileApi.getFileStoragePath("download/")}${adgzName}.adgz"
            val downloadResult = WelderexAppRequestApi.downloadFileRequest(info.dlurl, adgzPath,
                DownloadProgressCallback(loadingDialog, activity))
            WelderexLogApi.uLog("checkGameResource() dtype=${info.dtype} adgz name=$adgzName download result=$downloadResult")
            val decompressStatus =
                    WelderexAppLexiconApi.decompressLexicon(false, null, adgzName, true)
            WelderexLogApi.uLog("checkGameResource() dtype=${info.dtype} adgz name=$adgzName decompressStatus=$decompressStatus")
        }
    }
    activity.dismissLoading()
    callback?.invoke(WelderexAppLexiconApi.isLexiconHasInstall(adgzName))
}
