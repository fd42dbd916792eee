/*
 * Loads and releases a native data file by hdbId through the hdhdblib library. The companion loads
 * that library when the class is first initialized, and a load failure is logged rather than
 * thrown. loadHdb resolves hdbFileName to a prebuilt data path and calls the native loader only if
 * that file exists. It then logs the native data and patch version numbers, and releaseHdb frees
 * the data by the same id.
 */
package com.welderex.framework.repo.lexicon.dao

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi

class DaoAppLocalHdb(private val hdbId: Int, private val hdbFileName: String) {

    fun loadHdb(): Boolean {
        val startMillis = System.currentTimeMillis()
        var isSuccess = false
        val hdbPath = WelderexAppFileApi.getEducationalDevicesPreBuildInDataPath(hdbFileName)
        // The path may be null. The existence check guards the non-null assertion passed to
        // load_hdb.
        if (WelderexAppFileApi.isFileExist(hdbPath)) {
            val hdbPatchPath: String? = null
            if(!WelderexAppFileApi.isFileExist(hdbPatchPath)) {
                WelderexLogApi.dLog("${tagLazy.value}->loadHdb() hdbPatchPath=$hdbPatchPath not exist")
            }
            // The native loader's result becomes the method's result. When the file is missing,
            // the method returns false without any native call.
            isSuccess = load_hdb(hdbId, hdbPath!!, hdbPatchPath)
                WelderexLogApi.nLog("${tagLazy.value}->loadHdb() status=${isSuccess} hdbPath=${hdbPath} hdbVersion=${get_hdb_version(hdbId)} hdbPatchPath=${hdbPatchPath} patchHdbVersion=${get_hdb_patch_version(hdbId)} consume=${System.currentTimeMillis() - startMillis}")
        } else {
            WelderexLogApi.eLog("${tagLazy.value}->loadHdb() failed hdbFileName=$hdbFileName hdbPath=$hdbPath not exist")
        }
        return isSuccess
    }

    fun releaseHdb() {
        release_hdb(hdbId)
    }

    private external fun release_hdb(hdbId: Int)
    private external fun load_hdb(hdbId: Int, hdbPath: String, hdbPatchPath: String?): Boolean

    private external fun get_hdb_version(hdbId: Int): Int

    private external fun get_hdb_patch_version(hdbId: Int): Int

    companion object {
        private val tagLazy = lazy { Companion::class.java.simpleName }
        val tag by tagLazy

        init {
            // Any Throwable from loading the library is handed to the exception logger, and
            // initialization of the class continues.
            WelderexLogApi.runCatching{
                WelderexLogApi.nLog("[${tagLazy.value}][loadLibrary][hdhdblib]")
                System.loadLibrary("hdhdblib")
            }.getOrElse {
                WelderexLogApi.exception(tagLazy.value, it)
            }
        }
    }
}
