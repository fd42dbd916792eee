/*
 * Reads home-screen module structure and price data for the current gtype from table-keyed string
 * storage reached through AppDBResourceApi, and seeds that storage from bundled asset JSON when it
 * is absent. initHomeStructPreviewData writes items, lesson, user_lesson, reading and order
 * entries per dtype, but only when the table has no "lesson" key yet. The readers then take the
 * "lesson" JSON object, which maps module types to dtype arrays, and the "user_lesson" list, and
 * resolve each dtype to its stored string through getAppModuleInfo. The two price readers share
 * priceDetailCache and purchasableItemsCache on AppModuleApi, and whichever runs first fills them.
 * The map and info readers wrap their work in runCatching, log failures, and return an empty or
 * partial map or null instead of throwing.
 */
package com.welderex.framework.api

import com.welderex.framework.repo.db.api.AppDBResourceApi
import com.welderex.framework.repo.extension.toStringList
import com.welderex.framework.repo.extension.toStringListOrEmpty
import com.welderex.framework.repo.module.api.AppModuleApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

/**
 * Only a companion object is declared, so every member is called on the class name without an
 * instance.
 */
class WelderexAppModuleApi {
    companion object {
        /**
         * Computed on first access; the type is nullable because simpleName is nullable.
         */
        val TAG: String? by lazy { WelderexAppModuleApi::class.simpleName }

        /**
         * 导入app模块数据
         */
        fun initHomeStructPreviewData(previewDataList: List<Triple<String, List<String>, List<String>>>?) {
            // Each Triple is (dtype, module type order, user lesson list); a null or empty list
            // writes nothing.
            if (!previewDataList.isNullOrEmpty()) {
                previewDataList.forEach { (dtype, moduleTypeOrder, userLesson) ->
                    val lessonData = AppDBResourceApi.getString(AppModuleApi.getModuleTableName(dtype), "lesson")
                    // A stored "lesson" value marks the dtype table as already set up, so an
                    // existing table is never overwritten from assets here, even if the asset
                    // files have changed.
                    if (lessonData == null) {

                        // 处理本地json数据
                        var structureJson: JSONObject? = null
                        // A malformed asset throws JSONException inside this block, which is
                        // logged under AppRequestApi.tag; structureJson then stays null and
                        // nothing is written for this dtype.
                        runCatching {
                            // For example, dtype "7" first tries json/home_structure_7.json and
                            // only then the shared default file.
                            var structureFileUrl = "json/home_structure_$dtype.json"
                            var assetJsonData = WelderexAppFileApi.getAssetFileText(structureFileUrl)
                            // 没有对应dtype的文件时使用默认结构文件
                            if (assetJsonData.isNullOrEmpty()) {
                                // The path is reassigned so that the error log below names the
                                // file that was actually tried last.
                                structureFileUrl = "json/home_structure.json"
                                assetJsonData = WelderexAppFileApi.getAssetFileText("json/home_structure.json")
                            }
                            // json数据不为空则parse
                            structureJson = if (!assetJsonData.isNullOrEmpty()) {
                                JSONObject(assetJsonData)
                            } else {
                                WelderexLogApi.eLog("getAssetsHomeStructureJson() json file=$structureFileUrl structureJson is null")
                                null
                            }
                        }.onFailure {
                            WelderexLogApi.exception(AppRequestApi.tag, it)
                        }
                        // items, lesson, reading and order come from the asset JSON, while
                        // user_lesson comes from the caller's Triple, so the two sources are
                        // combined in the same table.
                        structureJson?.let { json ->
                            val result = json.optJSONObject("items")

                            // items
                            AppModuleApi.updateModuleItemsData(dtype, result, null)
                            // lesson
                            AppModuleApi.updateModuleLessonData(dtype, json.optJSONObject("lesson"))
                            // user_lesson
                            AppModuleApi.updateModuleUserLessonData(dtype, moduleTypeOrder, userLesson)
                            // reading
                            AppModuleApi.updateModuleReadingData(dtype, json.optJSONObject("reading"))
                            // order
                            AppModuleApi.updateModuleTypesOrder(dtype, json.optJSONArray("order"))
                            WelderexLogApi.nLog("initLocalHomeStructData() dtype=$dtype home struct data initialized")
                        }

                    } else {
                        WelderexLogApi.nLog("initLocalHomeStructData() dtype=$dtype home struct data update-to-date")
                    }
                }
            }
        }

        /**
         * 更新用户模块课程数据；
         */
        fun updateModuleUserLessonData(gtypeId: String, userModuleTypes: List<String>?, dtypeIds: List<String>?) {
            // Passes through unchanged; the first argument names a gtype here, while
            // initHomeStructPreviewData passes a dtype in the same position.
            AppModuleApi.updateModuleUserLessonData(gtypeId, userModuleTypes, dtypeIds)
        }

        /**
         * Reified so getAppModuleInfo can be called with the same T. The LinkedHashMap keeps the
         * dtype order of user_lesson. A duplicate dtype overwrites its value but keeps its first
         * position. Dtypes with no stored value are left out.
         */
        inline fun <reified T> getHomeModulesUserDataMap(): LinkedHashMap<String, T> {
            val result = linkedMapOf<String, T>()
            val startTimestamp = System.currentTimeMillis()
            val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
            runCatching {
                val userLessonData = AppDBResourceApi.getString(AppModuleApi.getModuleTableName(gtypeId), "user_lesson")
                if (!userLessonData.isNullOrEmpty()) {
                    userLessonData.toStringListOrEmpty().forEach { eachDtype ->
                        getAppModuleInfo<T>(eachDtype)?.let { itemData ->
                            result[eachDtype] = itemData
                        }
                    }
                }
            }.onFailure {
                // An exception part-way through the loop leaves the entries added so far in the
                // map that is returned.
                WelderexLogApi.exception(AppModuleApi.getTag(), it)
            }
            // The logged time is the elapsed milliseconds of the whole lookup, including the
            // failure path.
            WelderexLogApi.dLog("getHomeModulesUserDataMap() gtypeId=$gtypeId dtypes=${result.keys} time=${System.currentTimeMillis() - startTimestamp}")
            return result
        }

        /**
         * 获取app端可返回当前序列的moduleTypes；
         */
        fun getModuleOriginalTypes(): MutableList<String>? {
            // Delegates with no exception handling; what AppModuleApi throws reaches the caller.
            return AppModuleApi.getModuleOriginalTypes()
        }

        /**
         * 获取已返回的用户模块序列的moduleTypes；
         */
        fun getModuleUserTypes(): MutableList<String>? {
            // Delegates in the same way as getModuleOriginalTypes.
            return AppModuleApi.getModuleUserTypes()
        }

        /**
         * 获取app端可返回当前序列的各项模块上的课程；
         */
        inline fun <reified T> getHomeModulesOriginalDataMap(): LinkedHashMap<String, T> {
            // Flattens lesson arrays into one dtype-to-info map, walking module types in the order
            // AppModuleApi gives. With lesson {"a":["x","y"],"b":["y","z"]} and types [a,b], the
            // keys are x, y, z, and y keeps the position it got under a.
            val result = linkedMapOf<String, T>()
            val startTimestamp = System.currentTimeMillis()
            val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
            runCatching {
                val moduleTypes = AppModuleApi.getModuleOriginalTypes()
                if (!moduleTypes.isNullOrEmpty()) {
                    val lessonData = AppDBResourceApi.getString(AppModuleApi.getModuleTableName(gtypeId), "lesson")
                    if (!lessonData.isNullOrEmpty()) {
                        val lessonJsonObj = JSONObject(lessonData)
                        moduleTypes.forEach { eachTypeKey ->
                            val lessonJsonArray = lessonJsonObj.optJSONArray(eachTypeKey)
                            // Module types that are missing from the lesson object or have an
                            // empty array add nothing.
                            if (lessonJsonArray != null && lessonJsonArray.length() != 0) {
                                lessonJsonArray.toStringList().forEach { eachDtype ->
                                    getAppModuleInfo<T>(eachDtype)?.let { itemData ->
                                        result[eachDtype] = itemData
                                    }
                                }
                            }
                        }
                    }
                }
            }.onFailure {
                WelderexLogApi.exception(AppModuleApi.getTag(), it)
            }
            WelderexLogApi.dLog("getHomeModulesOriginalDataMap() gtypeId=$gtypeId dtypes=${result.keys} time=${System.currentTimeMillis() - startTimestamp}")
            return result
        }

        /**
         * 获取app端可返回当前序列的moduleTypes下的构架lesson；
         */
        inline fun <reified T> getHomeModuleOriginalStructData(): LinkedHashMap<String, MutableList<T>> {
            // Groups info by module type. A module type with no resolvable dtype gets no key at
            // all rather than an empty list.
            val result = linkedMapOf<String, MutableList<T>>()
            val startTimestamp = System.currentTimeMillis()
            val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
            runCatching {
                val moduleTypes = AppModuleApi.getModuleOriginalTypes()
                if (!moduleTypes.isNullOrEmpty()) {
                    val lessonData = AppDBResourceApi.getString(AppModuleApi.getModuleTableName(gtypeId), "lesson")
                    if (!lessonData.isNullOrEmpty()) {
                        val lessonJsonObj = JSONObject(lessonData)
                        moduleTypes.forEach { eachModuleType ->
                            val dtypeJsonArray = lessonJsonObj.optJSONArray(eachModuleType)
                            if (dtypeJsonArray != null && dtypeJsonArray.length() != 0) {
                                dtypeJsonArray.toStringList()?.forEach { eachDtype ->
                                    getAppModuleInfo<T>(eachDtype)?.let { eachDataItem ->
                                        if (result[eachModuleType] == null) {
                                            // The first item creates the list for its module type;
                                            // later items are appended, so each list keeps the
                                            // dtype order of the lesson array.
                                            result[eachModuleType] = mutableListOf<T>(eachDataItem)
                                        } else {
                                            result[eachModuleType]?.add(eachDataItem)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }.onFailure {
                WelderexLogApi.exception(AppModuleApi.getTag(), it)
            }
            WelderexLogApi.dLog("getHomeModuleOriginalStructData() gtypeId=$gtypeId moduleTypes=${result.keys} time=${System.currentTimeMillis() - startTimestamp}")
            return result
        }


        /**
         * 获取app端已返回当前序列的moduleTypes下的构架lesson；
         */
        inline fun <reified T> getHomeModuleUserStructData(): LinkedHashMap<String, MutableList<T>> {
            // Same grouping as getHomeModuleOriginalStructData, but it walks the user module types
            // and keeps only dtypes listed in user_lesson.
            val result = linkedMapOf<String, MutableList<T>>()
            val startTimestamp = System.currentTimeMillis()
            val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
            runCatching {
                val moduleUserTypes = AppModuleApi.getModuleUserTypes()
                if (!moduleUserTypes.isNullOrEmpty()) {
                    val originalLessonData = AppDBResourceApi.getString(AppModuleApi.getModuleTableName(gtypeId), "lesson")
                    val userLessonData = AppDBResourceApi.getString(AppModuleApi.getModuleTableName(gtypeId), "user_lesson")
                    // A missing or empty user_lesson gives null here, which sends control to the
                    // error log below and returns an empty map.
                    val userDtypes = if (!userLessonData.isNullOrEmpty()) userLessonData.toStringListOrEmpty() else null
                    if (!originalLessonData.isNullOrEmpty() && !userDtypes.isNullOrEmpty()) {
                        val lessonJsonObj = JSONObject(originalLessonData)
                        moduleUserTypes.forEach { eachModuleType ->
                            val dtypeJsonArray = lessonJsonObj.optJSONArray(eachModuleType)
                            val dtypes = dtypeJsonArray?.toStringList()
                            if (!dtypes.isNullOrEmpty()) {
                                // The order follows the lesson array, not user_lesson. For
                                // example, lesson a:["x","y","z"] with user_lesson ["z","x"] gives
                                // a:[x, z]. The `in` check scans the list once for each dtype.
                                dtypes.filter { eachDtype -> eachDtype in userDtypes }.forEach { eachDtype ->
                                    getAppModuleInfo<T>(eachDtype)?.let { eachDataItem ->
                                        if (result[eachModuleType] == null) {
                                            result[eachModuleType] = mutableListOf<T>(eachDataItem)
                                        } else {
                                            result[eachModuleType]?.add(eachDataItem)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The raw user_lesson string is logged, not the parsed list.
                        WelderexLogApi.eLog("getHomeModuleUserStructData() gtypeId=$gtypeId originalLessonData=$originalLessonData or userDtypes=$userLessonData is isNullOrEmpty")
                    }
                }
            }.onFailure {
                WelderexLogApi.exception(AppModuleApi.getTag(), it)
            }
            WelderexLogApi.dLog("getHomeModuleUserStructData() gtypeId=$gtypeId moduleTypes=${result.keys} time=${System.currentTimeMillis() - startTimestamp}")
            return result
        }

        /**
         * Never returns null: a missing key or a parse failure both give an empty list.
         */
        fun getAllUserModuleDtypes(): List<String> {
            val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
            var userDtypes: List<String>? = null
            runCatching {
                // If getString returns null, userDtypes stays null and the fallback below applies.
                AppDBResourceApi.getString(AppModuleApi.getModuleTableName(gtypeId), "user_lesson")?.let { userLessonData ->
                    userDtypes = userLessonData.toStringListOrEmpty()
                }
            }.onFailure {
                WelderexLogApi.exception(AppModuleApi.getTag(), it)
            }
            WelderexLogApi.debug(AppModuleApi.getTag(), "getAllUserModuleDtypes() gtypeId=$gtypeId dtypes=$userDtypes")
            return userDtypes ?: emptyList()
        }

        fun getAllOriginalModuleDtypes(): List<String> {
            return AppModuleApi.getAllOriginalModuleDtypes()
        }

        /**
         * Returns the string stored under the dtype key in the current gtype table. The `return`
         * inside runCatching leaves this function directly because both functions are inline. The
         * cast is checked against the reified T, so a T that is not a String supertype throws;
         * runCatching catches and logs that, and the result is null.
         */
        inline fun <reified T> getAppModuleInfo(dtype: String): T? {
            runCatching {
                val gtypeId = WelderexAppEnvApi.getGtypeId().toString()
                val data = AppDBResourceApi.getString(AppModuleApi.getModuleTableName(gtypeId), dtype)
                WelderexLogApi.debug(AppModuleApi.getTag(), "getAppModuleInfo() gtypeId=$gtypeId $dtype->$data")
                if (!data.isNullOrEmpty()) {
                    return data as T?
                }
            }.onFailure {
                WelderexLogApi.exception(AppModuleApi.getTag(), it)
            }
            return null
        }

        /**
         * The dtype is first mapped to a grant; a null or empty grant returns null without loading
         * or touching the price caches.
         */
        inline fun <reified T> getAppModulesPriceInfoByDtype(dtype: String): T? {
            val grant = WelderexAppEnvApi.getGrantByDtype(dtype)
            if (!grant.isNullOrEmpty()) {
                WelderexLogApi.nLog("getAppModulesPriceInfoByDtype() dtype=$dtype->grant=$grant")
                runCatching {
                    // 价格缓存为空时从数据库或assets加载
                    if (AppModuleApi.priceDetailCache == null || AppModuleApi.purchasableItemsCache == null) {
                        var priceJsonData = AppDBResourceApi.getString(AppModuleApi.getPriceTableName(), "price_detail")
                        if (priceJsonData.isNullOrEmpty()) {
                            // The bundled asset is used only when the database value is null or
                            // empty.
                            priceJsonData = WelderexAppFileApi.getAssetFileText("json/price_detail.json")
                        }
                        AppModuleApi.priceDetailCache = if (!priceJsonData.isNullOrEmpty()) {
                            JSONObject(priceJsonData)
                        } else {
                            null
                        }
                        AppModuleApi.purchasableItemsCache = AppModuleApi.priceDetailCache?.optJSONObject("purchasable_items")
                    }
                    // org.json optString returns an empty string for a missing grant key, which
                    // falls through to the null return below. A nested object value is returned as
                    // its JSON text.
                    val modulePriceData = AppModuleApi.purchasableItemsCache?.optString(grant)
                    if (!modulePriceData.isNullOrEmpty()) {
                        WelderexLogApi.dLog("getAppModulesPriceInfoByGrant() grant=$grant modulePriceData=$modulePriceData")
                        return modulePriceData as T?
                    }
                }.onFailure {
                    WelderexLogApi.exception(AppModuleApi.getTag(), it)
                }
                // This is reached both when the grant has no price entry and after any caught
                // exception.
                WelderexLogApi.eLog("getAppModulesPriceInfoByGrant() grant=$grant priceData is null")
                return null
            }
            WelderexLogApi.eLog("getAppModulesPriceInfoByDtype() dtype=$dtype->grant isNullOrEmpty")
            return null
        }

        /**
         * Same lookup as getAppModulesPriceInfoByDtype, taking the grant directly; it fills the
         * same shared caches.
         */
        inline fun <reified T> getAppModulesPriceInfoByGrant(grant: String): T? {
            runCatching {
                // 价格缓存为空时从数据库或assets加载
                if (AppModuleApi.priceDetailCache == null || AppModuleApi.purchasableItemsCache == null) {
                    var priceJsonData = AppDBResourceApi.getString(AppModuleApi.getPriceTableName(), "price_detail")
                    if (priceJsonData.isNullOrEmpty()) {
                        priceJsonData = WelderexAppFileApi.getAssetFileText("json/price_detail.json")
                    }
                    AppModuleApi.priceDetailCache = if (!priceJsonData.isNullOrEmpty()) {
                        JSONObject(priceJsonData)
                    } else {
                        null
                    }
                    AppModuleApi.purchasableItemsCache = AppModuleApi.priceDetailCache?.optJSONObject("purchasable_items")
                }
                val modulePriceData = AppModuleApi.purchasableItemsCache?.optString(grant)
                if (!modulePriceData.isNullOrEmpty()) {
                    WelderexLogApi.dLog("getAppModulesPriceInfoByGrant() grant=$grant modulePriceData=$modulePriceData")
                    return modulePriceData as T?
                }
            }.onFailure {
                WelderexLogApi.exception(AppModuleApi.getTag(), it)
            }
            // This is reached when no price entry matches or loading or parsing threw.
            WelderexLogApi.eLog("getAppModulesPriceInfoByGrant() grant=$grant priceData is null")
            return null
        }
    }
}
