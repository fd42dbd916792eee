/*
 * Backs the home screen with locally stored module data and fetches missing resource packages on
 * demand. initHomeStructInfo2 seeds preference-backed caches and the home-module database from
 * bundled asset JSON, refreshing the database only when it has no grants or an update flag is set.
 * The game and reading checks share one path: show a loading dialog, test whether the package is
 * installed, and if not download its .adgz archive on the IO dispatcher and unpack it. They then
 * dismiss the dialog and report a fresh install check, so a failed download or unpack reaches the
 * caller as false.
 */
package cn.telleto.android.digitize.module.home.vm

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.lesson.ui.LessonIntroductionActivity
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Its companion functions need no instance; only getIntroInfo and checkReadingResource belong to
 * the view model itself.
 */
class HomeStructViewModel : BaseViewModel() {

    companion object {
        //log tag
        val TAG by lazy {  "HomeStructViewModel" }

        //检测游戏资源的完整性
        fun checkGameResource2(activity: LessonIntroductionActivity, gameIntroInfo:  HomeModuleInfo.HomeModuleIntroInfo?, callBack:(result: Boolean)->Unit){
            // A missing info object or an empty dtype fails at once, before any dialog or
            // coroutine is started.
            if(gameIntroInfo == null || gameIntroInfo.dtype.isNullOrEmpty()){
                WelderexLogApi.eLog("checkGameResource() failed gameIntroInfo=null or dtype=${gameIntroInfo?.dtype} is null!")
                callBack(false)
            } else {
                // The lexicon name adds a ".game" suffix to the id, so id "g1" is checked as
                // "g1.game" and downloaded to "download/g1.game.adgz".
                val gameName = gameIntroInfo.id + ".game"
                // The work runs in the activity's coroutine scope, and the dialog is shown before
                // the install check so it covers both the check and any download.
                activity.launch {
                    val loadingDialog = activity.showLoading(R.string.loading)
                    var isInstall = WelderexAppLexiconApi.isLexiconHasInstall(gameName)
                    WelderexLogApi.uLog("checkGameResource() dtype=${gameIntroInfo.dtype} adgz name=${gameName} isInstall=${isInstall}")
                    if(!isInstall){
                        withContext(Dispatchers.IO){
                            // The archive goes into the app's "download/" storage folder, named
                            // after the lexicon name plus ".adgz".
                            val downloadPath = "${WelderexAppFileApi.getFileStoragePath("download/")}${gameName}.adgz"
                            val downloadResult = WelderexAppRequestApi.downloadFileRequest(
                                gameIntroInfo.dlurl,
                                downloadPath,
                                progressCallback = { readLength, totalLength ->
                                if (totalLength > 0) {
                                    // The percentage uses integer division, so 512 of 2048 bytes
                                    // shows "25%". The totalLength > 0 guard avoids dividing by
                                    // zero when the size is unknown.
                                    loadingDialog?.updateMessage(
                                        activity.getString(
                                            R.string.download_loading,
                                            ((readLength * 100) / totalLength).toString() + "%"
                                        )
                                    )
                                }
                            })
                            // The download result is only logged, and unpacking is attempted
                            // either way; the recheck after it decides the reported outcome.
                            WelderexLogApi.uLog("checkGameResource() dtype=${gameIntroInfo.dtype} adgz name=${gameName} download result=${downloadResult}")
                            val decompressStatus = WelderexAppLexiconApi.decompressLexicon(
                                false, null, gameName, true
                            )
                            WelderexLogApi.uLog("checkGameResource() dtype=${gameIntroInfo.dtype} adgz name=${gameName} decompressStatus=${decompressStatus}")
                        }
                    }
                    activity.dismissLoadingDialog()
                    // The callback gets a new install check rather than the download or unpack
                    // status, so it is true only if the package is now present.
                    callBack(WelderexAppLexiconApi.isLexiconHasInstall(gameName))
                }
            }
        }

        fun initHomeStructInfo2() {
            // The start time is kept only for the elapsed-time log at the end, which runs whether
            // or not the refresh failed.
            val startTime = System.currentTimeMillis()

            //缓存的课程模块内容
            var cacheLessonStructData by DBOpenPreferenceApi("data_home_struct_id", "")

            //记录首页结构的顺序
            var homeStructOrder by DBOpenPreferenceApi("data_home_struct_order", "")

            //判断本地资产包json是否更新了
            var localJsonUpdated by DBOpenPreferenceApi("local_json_need_update", "0")

            // The three values declared above are delegated properties, so each read and
            // assignment goes through DBOpenPreferenceApi with the given key and default.
            try {
                var introJsonObject: JSONObject? = null
                var introJsonData: String? = null
                val cacheData: String = cacheLessonStructData
                // The structure asset is read here only when the cached lesson data is empty,
                // which seeds it on first run. Lesson and order are each written only if still
                // empty and their key is present in the JSON.
                if(cacheData.isNullOrEmpty()){
                    introJsonData = FileStorageApi.readAssetText(BaseApplication.getApplication2(), "json/home_structure.json")
                    introJsonData?.let {
                        // A parse failure is caught locally, so the grant and price refresh below
                        // still runs.
                        try {
                            introJsonObject = JSONObject(introJsonData)
                            if(cacheLessonStructData.isNullOrEmpty() && !introJsonObject!!.isNull("lesson")){
                                cacheLessonStructData = introJsonObject!!.optJSONObject("lesson").toString()
                                WelderexLogApi.info(TAG, "initHomeStructInfo() cacheLessonStructData = ${cacheLessonStructData}")
                            }
                            if(homeStructOrder.isNullOrEmpty() && !introJsonObject!!.isNull("order")){
                                homeStructOrder = introJsonObject!!.optJSONArray("order").toString()
                                WelderexLogApi.info(TAG, "initHomeStructInfo() homeStructOrder = ${homeStructOrder}")
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.eLog("initHomeModuleData() init struct failed!")
                            WelderexLogApi.exception(TAG, e)
                        }
                    }
                }

                //没有数据或者更新了
                if(DBHomeModuleApi.queryGrants().isEmpty() || "1" == localJsonUpdated){
                    // This step is reached only when the grants table is empty or the update flag
                    // is "1". It reuses the object parsed above when there is one, and otherwise
                    // reads and parses the asset now.
                    if(introJsonObject == null){
                        if(introJsonData == null){
                            introJsonData = FileStorageApi.readAssetText(BaseApplication.getApplication2(), "json/home_structure.json")
                        }
                        introJsonData?.let {
                            introJsonObject = JSONObject(introJsonData)
                        }
                    }
                    introJsonObject?.let {
                        if(!introJsonObject!!.isNull("items")){
                            val items = introJsonObject!!.optJSONObject("items")
                            val introMap = HashMap<String, String>()
                            val grantMap = HashMap<String, String>()
                            // For each key under "items" that holds an object, introMap stores the
                            // whole object's JSON and grantMap stores its "grant" string. For
                            // example, {"a":{"grant":"x"}} gives a→x in grantMap; entries that are
                            // not objects are skipped.
                            items.keys().forEach { key ->
                                val itemObj = items.optJSONObject(key)
                                itemObj?.let {
                                    introMap[key] =  itemObj.toString()
                                    grantMap[key] = itemObj.optString("grant")
                                }
                            }
                            DBHomeModuleApi.saveIntroInfos(grantMap, introMap)
                        }
                    }

                    // The same variables are reused for the price asset, replacing the structure
                    // data, which is no longer needed.
                    introJsonData = FileStorageApi.readAssetText(BaseApplication.getApplication2(), "json/price_detail.json")
                    introJsonData?.let {
                        introJsonObject = JSONObject(introJsonData)
                        if(!introJsonObject!!.isNull("purchasable_items")){
                            val items = introJsonObject!!.optJSONObject("purchasable_items")
                            val itemInfoMap = HashMap<String, String>()
                            val itemDataMap = HashMap<String, String>()
                            // Each purchasable item keeps its full JSON in itemDataMap and its
                            // "dtype" string in itemInfoMap, again skipping entries that are not
                            // objects.
                            items.keys().forEach { key ->
                                val itemObj = items.optJSONObject(key)
                                itemObj?.let {
                                    itemDataMap[key] =  itemObj.toString()
                                    itemInfoMap[key] =  itemObj.optString("dtype")
                                }
                            }
                            DBHomeModuleApi.savePriceInfos(itemInfoMap, itemDataMap)
                        }
                        if(!introJsonObject!!.isNull("md5")){
                            // The price file's "md5" string is stored in shared preferences under
                            // the key "090".
                            SharedPreferenceApi.saveValue("090", introJsonObject!!.optString("md5"))
                        }
                    }
                }
                // The update flag is cleared only when no exception reached the outer catch, so a
                // failed refresh leaves the flag as it was and the next call tries again.
                localJsonUpdated = "0"
            } catch (e: Exception) {
                WelderexLogApi.eLog("initHomeModuleData() init intro or price failed!")
                WelderexLogApi.exception(TAG, e)
            }
            WelderexLogApi.nLog("initHomeModuleData() time=${System.currentTimeMillis() - startTime}")
        }
    }

    //获取本地的课程介绍信息
    fun getIntroInfo(id: String): HomeModuleInfo.HomeModuleIntroInfo?{
        // Looks up, by module id, the intro info stored through DBHomeModuleApi.saveIntroInfos,
        // decoding it with the base view model's Gson instance.
        return DBHomeModuleApi.loadIntroInfo(id, getGson())
    }

    /**
     * 检测阅读资源的完整性
     * callBack：返回资源是否存在的情况
     */
    private suspend fun checkReadingResource(activity: BaseActivity, readingIntroId: String, callBack:((result: Boolean)->Unit)?, readingIntroInfo: HomeModuleInfo.HomeModuleIntroInfo?){
        // Unlike the game check, the id is used directly as the lexicon and archive name, with no
        // ".game" suffix, and the callback may be null.
        val loadingDialog = activity.showLoading(R.string.loading)
        var isInstall = WelderexAppLexiconApi.isLexiconHasInstall(readingIntroId)
        WelderexLogApi.uLog("checkReadingResource() adgz name=${readingIntroId} isInstall=${isInstall}")
        if(!isInstall){
            withContext(Dispatchers.IO){
                val downloadPath = "${WelderexAppFileApi.getFileStoragePath("download/")}${readingIntroId}.adgz"
                // readingIntroInfo must be non-null whenever the package is not yet installed,
                // because its download URL is dereferenced here.
                val downloadResult = WelderexAppRequestApi.downloadFileRequest(
                    readingIntroInfo!!.dlurl,
                    downloadPath,
                    progressCallback = { readLength, totalLength ->
                    if (totalLength > 0) {
                        loadingDialog?.updateMessage(
                            activity.getString(
                                R.string.download_loading,
                                ((readLength * 100) / totalLength).toString() + "%"
                            )
                        )
                    }
                })
                WelderexLogApi.uLog("checkReadingResource() adgz name=${readingIntroId} download result=${downloadResult}")
                val decompressStatus = WelderexAppLexiconApi.decompressLexicon(
                    false, null, readingIntroId, true
                )
                WelderexLogApi.uLog("checkReadingResource() adgz name=${readingIntroId} decompressStatus=${decompressStatus}")
            }
        }
        activity.dismissLoadingDialog()
        // As with games, the result is a fresh install check, so a failed download or unpack is
        // reported as false.
        callBack?.invoke(WelderexAppLexiconApi.isLexiconHasInstall(readingIntroId))
    }
}
