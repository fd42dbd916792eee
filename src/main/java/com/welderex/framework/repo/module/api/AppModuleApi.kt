/*
 * Stores and reads per-group module data in a key-value resource table through AppDBResourceApi,
 * with one table per gtypeId named module_<gtypeId> and a separate price table keyed by the
 * environment's atypeId. The update methods take server JSON or lists, skip null or empty input,
 * and write the serialized text under fixed keys such as "order", "lesson", "user_order" and
 * "price_detail", or under each dtype key. The get methods read those keys back for the current
 * WelderexAppEnvApi.gtypeId and parse them. updateModuleItemsData also starts downloads for newer
 * dtype versions, and on completion releases and deletes the matching lexicon and reports the
 * dtype through a callback. The methods that touch the database catch Throwable and log it instead
 * of throwing.
 */
package com.welderex.framework.repo.module.api

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.api.AppDBResourceApi
import com.welderex.framework.repo.db.impl.AppDaoResourceImpl
import com.welderex.framework.repo.db.pojo.AppResourceInfo
import com.welderex.framework.repo.extension.getSubstringAfterSlash
import com.welderex.framework.repo.extension.toJsonObject
import com.welderex.framework.repo.extension.toMd5OrSelf
import com.welderex.framework.repo.extension.toStringList
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.listener.WelderexFileDownloadListener
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class AppModuleApi {
    companion object {
        /**
         * Computed on first access; simpleName is nullable, hence the String? return of getTag.
         */
        private val TAG by lazy {
            AppModuleApi::class.simpleName
        }
        fun getTag(): String? = TAG

        /**
         * Example: gtypeId "12" gives "module_12"; every module read and write in this class
         * builds its table name here, so readers and writers agree on the table.
         */
        fun getModuleTableName(gtypeId: String): String {
            return "module_" + gtypeId
        }

        /**
         * Reads atypeId at call time, so a change in the environment switches which table the
         * price data goes to.
         */
        fun getPriceTableName(): String {
            return "price_" + WelderexAppEnvApi.atypeId
        }

        /**
         * Returns null, not an empty list, when the "order" value is missing, empty, an empty
         * array such as "[]", or unparsable; "[\"a\",\"b\"]" gives ["a","b"]. Because the
         * JSONArray constructor throws before the loop, a parse failure never leaves a partial
         * list.
         */
        fun getModuleOriginalTypes(): ArrayList<String>? {
            val gtypeId = WelderexAppEnvApi.gtypeId.toString()
            var orderList: ArrayList<String>? = null
            try {
                val tableName = getModuleTableName(gtypeId)
                val dataStr = AppDBResourceApi.getString(tableName, "order")
                if (!dataStr.isNullOrEmpty()) {
                    val jsonArray = JSONArray(dataStr)
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        if (orderList == null) {
                            orderList = ArrayList()
                        }
                        orderList.add(jsonArray.optString(i))
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getTag(), e)
            }
            WelderexLogApi.dLog("getModuleOriginalTypes() gtypeId=$gtypeId order=$orderList")
            return orderList
        }

        /**
         * Same parsing as getModuleOriginalTypes but reads "user_order", the value written by
         * updateModuleUserLessonData; non-string entries come back through optString in their
         * string form.
         */
        fun getModuleUserTypes(): ArrayList<String>? {
            val gtypeId = WelderexAppEnvApi.gtypeId.toString()
            var orderList: ArrayList<String>? = null
            try {
                val tableName = getModuleTableName(gtypeId)
                val dataStr = AppDBResourceApi.getString(tableName, "user_order")
                if (!dataStr.isNullOrEmpty()) {
                    val jsonArray = JSONArray(dataStr)
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        if (orderList == null) {
                            orderList = ArrayList()
                        }
                        orderList.add(jsonArray.optString(i))
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getTag(), e)
            }
            WelderexLogApi.debug(getTag(), "getModuleUserTypes() gtypeId=$gtypeId order=$orderList")
            return orderList
        }

        /**
         * In-memory copies held on the companion; updateAppModulesPriceInfo sets both to null
         * whenever it stores new price data.
         */
        var priceDetailCache: JSONObject? = null
        var purchasableItemsCache: JSONObject? = null

        /**
         * Only a non-empty object whose "purchasable_items" is a non-empty object is stored;
         * otherwise the stored price data and the caches are left as they were. The "md5" field,
         * or an empty string when absent, is passed to putString along with the full JSON text.
         */
        fun updateAppModulesPriceInfo(priceDetailsJson: JSONObject) {
            try {
                if (priceDetailsJson.length() > 0) {
                    val md5 = priceDetailsJson.optString("md5")
                    val purchasableItems = priceDetailsJson.optJSONObject("purchasable_items")
                    if (purchasableItems != null && purchasableItems.length() != 0) {
                        // Caches are dropped before the write, so a value cached from the old
                        // price data is not kept alongside the new row.
                        priceDetailCache = null
                        purchasableItemsCache = null
                        AppDBResourceApi.putString(
                            getPriceTableName(),
                            "price_detail",
                            priceDetailsJson.toString(),
                            md5
                        )
                        WelderexLogApi.nLog("updateAppModulesPriceInfo() priceDetailsDataJson md5=$md5")
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getTag(), e)
            }
        }

        /**
         * Flattens the stored "lesson" object: for {"k1":["a","b"],"k2":["c"]} the result holds a,
         * b and c in key iteration order. Keys whose value is not an array are skipped, duplicates
         * are kept, and a failure returns whatever was collected so far, possibly an empty list.
         */
        fun getAllOriginalModuleDtypes(): ArrayList<String> {
            val allTypes = ArrayList<String>()
            val curGtypeId = WelderexAppEnvApi.gtypeId.toString()
            try {
                val tableName = getModuleTableName(curGtypeId)
                val dataStr = AppDBResourceApi.getString(tableName, "lesson")
                if (!dataStr.isNullOrEmpty()) {
                    val jsonObject = JSONObject(dataStr)
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = jsonObject.optJSONArray(key)
                        value?.also {
                            allTypes.addAll(it.toStringList())
                        }
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getTag(), e)
            }
            WelderexLogApi.debug(getTag(), "getAllOriginalModuleDtypes() gtypeId=$curGtypeId dtypes=$allTypes")
            return allTypes
        }

        /**
         * Writes the "order" row read by getModuleOriginalTypes; a null or empty array leaves the
         * stored order untouched.
         */
        fun updateModuleTypesOrder(gtypeId: String, order: JSONArray?) {
            try {
                if (order != null && order.length() > 0) {
                    WelderexLogApi.nLog("updateModuleTypesOrder() gtypeId=$gtypeId order=$order")
                    AppDBResourceApi.putString(
                        getModuleTableName(gtypeId),
                        "order",
                        order.toString(),
                        null
                    )
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getTag(), e)
            }
        }

        /**
         * Writes the object that getAllOriginalModuleDtypes flattens; null or empty input is
         * ignored.
         */
        fun updateModuleLessonData(gtypeId: String, lesson: JSONObject?) {
            try {
                if (lesson != null && lesson.length() > 0) {
                    WelderexLogApi.nLog("updateModuleLessonData() gtypeId=$gtypeId lesson=$lesson")
                    AppDBResourceApi.putString(
                        getModuleTableName(gtypeId),
                        "lesson",
                        lesson.toString(),
                        null
                    )
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getTag(), e)
            }
        }

        /**
         * Same pattern as the lesson update, under the "reading" key.
         */
        fun updateModuleReadingData(gtypeId: String, reading: JSONObject?) {
            try {
                if (reading != null && reading.length() > 0) {
                    WelderexLogApi.nLog("updateModuleReadingData() gtypeId=$gtypeId reading=$reading")
                    AppDBResourceApi.putString(
                        getModuleTableName(gtypeId),
                        "reading",
                        reading.toString(),
                        null
                    )
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getTag(), e)
            }
        }

        /**
         * user_order is written only when the list has entries, but user_lesson is written on
         * every call.
         */
        fun updateModuleUserLessonData(
            gtypeId: String,
            userOrder: List<Any>?,
            userLesson: List<Any>?
        ) {
            try {
                if (!userOrder.isNullOrEmpty()) {
                    // Serialized with the shared Gson instance, so the stored text is a JSON array
                    // of whatever element types Gson can handle.
                    val userOrderData = AppResourceBuilder.gson.toJson(userOrder)
                    AppDBResourceApi.putString(
                        getModuleTableName(gtypeId),
                        "user_order",
                        userOrderData,
                        null
                    )
                    WelderexLogApi.nLog("updateModuleUserLessonData() gtypeId=$gtypeId userOrderData=$userOrderData")
                }
                // Null or empty userLesson yields null here, which is still passed to putString
                // rather than skipped.
                val userLessonData =
                    if (!userLesson.isNullOrEmpty())
                        AppResourceBuilder.gson.toJson(userLesson)
                    else
                        null
                AppDBResourceApi.putString(
                    getModuleTableName(gtypeId),
                    "user_lesson",
                    userLessonData,
                    null
                )
                WelderexLogApi.nLog("updateModuleUserLessonData() gtypeId=$gtypeId userLessonData=$userLessonData")
            } catch (e: Throwable) {
                WelderexLogApi.exception(getTag(), e)
            }
        }


        /**
         * For each dtype entry with more than one field, saves the entry's JSON as that dtype's
         * row and, when both local and remote "v" are non-empty and the remote compares higher,
         * downloads "durl" into the download folder. A dtype with no local row or no local version
         * is saved but not downloaded. The one listener below is shared by every download started
         * in this call.
         */
        fun updateModuleItemsData(
            gtypeId: String,
            allRes: JSONObject?,
            callback: ((String?, String, Boolean) -> Unit)?
        ) {
            try {
                if (allRes != null && allRes.length() > 0) {
                    val downloadListener = object : WelderexFileDownloadListener {
                        override fun onDownloadStatus(percentage: Int, url: String) {
                            WelderexLogApi.debug(
                                getTag(),
                                "updateModuleItemsData() onProgress() url=${url} percent=$percentage"
                            )
                        }

                        override fun onDownloadFailed(url: String, e: Exception) {
                            WelderexLogApi.eLog("updateModuleItemsData() onError() url=${url} e=${e.message}")
                        }

                        // runCatching drops any exception here without logging, and the callback
                        // is then not invoked.
                        override fun onDownloadComplete(url: String, file: File) {
                            runCatching {
                                var isRelease: Boolean
                                var dtype: String? = null
                                // Example: a URL ending in ".../abc.adgz" gives filename
                                // "abc.adgz" and aDictName "abc"; replace removes every ".adgz"
                                // occurrence, not only a suffix.
                                val filename = url.getSubstringAfterSlash()
                                val aDictName = filename.replace(".adgz", "")
                                WelderexLogApi.nLog("updateModuleItemsData() onSuccess() url=${url} packageName=${filename} release and delete aDict($aDictName)")
                                //1）释放aDict
                                WelderexAppLexiconApi.releaseADict(aDictName)
                                //2）删除已安装行业词典包
                                WelderexAppLexiconApi.deleteInstalledLexicon(aDictName)
                                // Finds the first dtype whose non-empty "id" occurs in the
                                // filename, compared case-sensitively; with ids "ab" and "abc" and
                                // filename "abc.adgz", whichever key iterates first wins.
                                hugo@ for (key in allRes.keys()) {
                                    val typeValObj = allRes.optJSONObject(key)
                                    val id = typeValObj?.optString("id")
                                    val md5 = typeValObj?.optString("v")
                                    id?.also {
                                        if (it.isNotEmpty() && filename.contains(it, false)) {
                                            val filenameMd5 = filename.toMd5OrSelf()
                                            val filenameMd5Key = "00684_$filenameMd5"
                                            // The value saved is the entry's "v" field despite the
                                            // variable name; the key combines the prefix with the
                                            // filename's toMd5OrSelf result.
                                            AppSharedPreferenceApi.putValue(filenameMd5Key, md5 ?: "")
                                            dtype = key
                                            break@hugo
                                        }
                                    }
                                }
                                // The callback is reached with dtype still null when no entry
                                // matched.
                                isRelease = true
                                callback?.invoke(dtype, aDictName, isRelease)
                            }
                        }
                    }
                    val resList = ArrayList<AppResourceInfo>()
                    for (dtype in allRes.keys()) {
                        val dtypeObj = allRes.optJSONObject(dtype)
                        // An entry with at most one field, e.g. {"v":"2"}, counts as up to date
                        // and is neither downloaded nor saved.
                        if (dtypeObj == null || dtypeObj.length() <= 1) {
                            WelderexLogApi.debug(getTag(), "updateModuleItemsData() gtypeId=$gtypeId dtype=$dtype up-to-date dtypeJson=${dtypeObj?.toString()}")
                        } else {
                            WelderexLogApi.dLog("updateModuleItemsData() gtypeId=$gtypeId dtype=$dtype item=$dtypeObj")
                            // A read failure or empty row becomes null, which makes localVer null
                            // and skips the download below.
                            val localItem = try {
                                val localGtypeId = gtypeId
                                val localItem = AppDBResourceApi.getString(
                                    getModuleTableName(localGtypeId),
                                    dtype
                                )
                                WelderexLogApi.debug(getTag(), "getAppModuleInfo() gtypeId=$localGtypeId $dtype->$localItem")
                                localItem
                            } catch (e: Throwable) {
                                WelderexLogApi.exception(getTag(), e)
                                null
                            }.takeUnless {
                                it.isNullOrEmpty()
                            }
                            val localVer = localItem?.toJsonObject()?.optString("v")
                            val remoteVer = dtypeObj.optString("v")
                            if (
                                !localVer.isNullOrEmpty() &&
                                !remoteVer.isNullOrEmpty() &&
                                WelderexAppEnvApi.compareVersion(remoteVer, localVer) > 0
                            ) {
                                val downloadUrl = dtypeObj.optString("durl")
                                // Entries without a "durl" field get an empty string from
                                // optString and are saved without a download.
                                if (downloadUrl.isNotEmpty()) {
                                    val filename = downloadUrl.getSubstringAfterSlash()
                                    val filePath =
                                        WelderexAppFileApi.getFileStoragePath("download/") + filename
                                    WelderexAppRequestApi.startWelderexFileDownloadAsync(
                                        downloadUrl,
                                        File(filePath),
                                        downloadListener
                                    )
                                }
                            }
                            // The record is stored under the gtypeId argument, the same table
                            // that the version lookup above reads.
                            resList.add(
                                AppResourceInfo(
                                    getModuleTableName(gtypeId),
                                    dtype,
                                    null,
                                    dtypeObj.toString().toByteArray(Charsets.UTF_8)
                                )
                            )
                        }
                    }
                    // The whole batch is saved under a lock on the AppDBResourceApi object, even
                    // when resList is empty; the version check above reads the stored rows before
                    // this batch is saved.
                    synchronized(AppDBResourceApi) {
                        AppDaoResourceImpl.saveResources(resList)
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.exception(getTag(), e)
            }
        }
    }
}
