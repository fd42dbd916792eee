/*
 * Talks to the datacenter and cms services for the collection feature: it uploads local favorites
 * and memos for merging, resolves QR-code URLs, fetches share QR codes and refreshes sentence
 * lists. syncAllCollectionData is the sync entry point. It throttles callers with the shared
 * lastSyncTime, checks login, then runs syncCollectionDataWithTypes for each type group in a fixed
 * order. Each group calls collectionDataSyncRequest at most twice. collectionDataSyncRequest
 * builds the upload from DBCollectionApi, posts it, and hands the returned sdata back to
 * DBCollectionApi for merging. syncAllCollectionData is marked for worker threads, and
 * checkQrCodeUrl sleeps between attempts.
 */
package com.welderex.collection.api

import androidx.annotation.WorkerThread
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.R
import com.welderex.collection.pref.DBCollectionPreferenceApi
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBAccountApi
import com.welderex.framework.repo.extension.toJsonObject
import com.welderex.framework.repo.extension.toJsonString
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class CollectionRequestApi {

    companion object {

        private val TAG by lazy { CollectionRequestApi::class.simpleName!! }

        /**
         * 同步间隔（毫秒），防止频繁同步
         */
        private const val SYNC_INTERVAL = 30000L

        /**
         * 上次同步时间戳
         */
        @Volatile
        private var lastSyncTime = 0L

        // ============================================
        // 数据同步请求
        // ============================================

        internal fun collectionDataSyncRequest(syncTypes: IntArray?): Boolean {
            // Returns true only when the reply was parsed and a merge asked for another round. A
            // null array, a logged-out state, an empty reply or a missing sdata all give false,
            // and a null array never reaches the network.
            if (syncTypes == null) return false
            if (!WelderexAppAccountApi.isLogin()) {
                WelderexLogApi.error(TAG, "collectionDataSyncRequest() failed isLogin=${false}")
                return false
            }
            // The same uid is used to read the local data for upload and to merge the reply, so
            // both sides work on one account.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // The lambda fills the request body. collectionData is re-put under cdata after each
            // type, so with syncTypes [5, 7] cdata ends up holding both entries, keyed by
            // getCollectionNameByType.
            val result = WelderexAppRequestApi.stringRequest("datacenter.", "folder.php?"){ cdata ->
                cdata.put("action", "msync")
                val collectionData = JSONObject()
                val ts = System.currentTimeMillis()
                for (type in syncTypes) {
                    // Types not listed in this when add nothing to the upload, but they are still
                    // passed to the merge loop below. An empty array sends only the action with no
                    // cdata.
                    when (type) {
                        // Type 1 also carries types 6 and 3, with 3 read from memo data instead of
                        // favorites, so one type-1 pass uploads three collections.
                        1 -> {
                            collectionData.put(
                                DBCollectionApi.getCollectionNameByType(1),
                                DBCollectionApi.getFavoriteSyncData(1, uid)
                            )
                            collectionData.put(
                                DBCollectionApi.getCollectionNameByType(6),
                                DBCollectionApi.getFavoriteSyncData(6, uid)
                            )
                            collectionData.put(
                                DBCollectionApi.getCollectionNameByType(3),
                                DBCollectionApi.getMemoSyncData(uid)
                            )
                            cdata.put("cdata", collectionData)
                        }
                        5 -> {
                            collectionData.put(
                                DBCollectionApi.getCollectionNameByType(5),
                                DBCollectionApi.getFavoriteSyncData(5, uid)
                            )
                            cdata.put("cdata", collectionData)
                        }
                        7 -> {
                            collectionData.put(
                                DBCollectionApi.getCollectionNameByType(7),
                                DBCollectionApi.getFavoriteSyncData(7, uid)
                            )
                            cdata.put("cdata", collectionData)
                        }
                        8 -> {
                            collectionData.put(
                                DBCollectionApi.getCollectionNameByType(8),
                                DBCollectionApi.getFavoriteSyncData(8, uid)
                            )
                            cdata.put("cdata", collectionData)
                        }
                    }
                }
                WelderexLogApi.iLog("[scb] collectionDataSyncRequest() dataCollectorTs=${System.currentTimeMillis() - ts}")
            }
            var jsonObject = result
            // An empty reply counts as failure with no retry here; syncCollectionDataWithTypes
            // repeats only on true.
            if (jsonObject.isNullOrEmpty()) {
                return false
            }
            // Malformed JSON is logged and turned into a null sdata, so the method returns false
            // instead of throwing.
            val sData = try {
                JSONObject(jsonObject).optJSONObject("sdata")
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
            if (sData == null) {
                return false
            }
            val ts = System.currentTimeMillis()
            // 只要有一种类型需要再次同步即为 true，之后的类型不再合并
            var mergeStatus = false
            // With syncTypes [1, 5], if merging type 1 returns true, the || short-circuits and
            // handlerFavoriteSyncData is not called for 5, so the result stays true.
            for (syncType in syncTypes) {
                mergeStatus = mergeStatus || DBCollectionApi.handlerFavoriteSyncData(syncType, sData, uid)
            }
            WelderexLogApi.iLog("[scb] collectionDataSyncRequest() dataMergeTs=${System.currentTimeMillis() - ts}")
            return mergeStatus
        }

        // ============================================
        // QR码数据处理
        // ============================================

        /**
         * 通过QR码 URL 请求数据
         *
         * @return Pair(type, data) 其中 data 为 JSONObject 类型
         */
        fun checkQrCodeUrl(url: String): Pair<String, JSONObject>?{
            WelderexLogApi.nLog("[scb] checkQrCodeUrl() url=$url")
            // The range 0..retry is inclusive, so there are up to four requests: index 0, then
            // three retries, each preceded by a one-second sleep.
            val retry = 3
            for (index in 0..retry) {
                try {
                    val result: String? = WelderexAppRequestApi.stringRequest("datacenter.", "collectmanage.php?"){ data ->
                        data.put("action", "checkUrl")
                        data.put("url", url)
                    }

                    // An empty reply, a reply lacking a non-empty type or a data object, a parse
                    // error, and an exception from the request itself are all handled alike: retry
                    // while index < retry, otherwise return null.
                    if (result.isNullOrEmpty()) {
                        if (index >= retry) {
                            WelderexLogApi.error(TAG, "checkQrCodeUrl() failed: result is empty")
                            WelderexLogApi.error(TAG, "checkQrCodeUrl 重试${retry}次后仍失败")
                            return null
                        } else {
                            WelderexLogApi.error(TAG, "checkQrCodeUrl 第${index + 1}次重试...")
                            Thread.sleep(1000)
                            continue
                        }
                    }
                    // continue inside this return expression jumps to the next loop iteration,
                    // since continue has type Nothing and never yields a value to return.
                    return try {
                        val jsonObj = JSONObject(result)
                        val type = jsonObj.optString("type", "")
                        val dataObj = jsonObj.optJSONObject("data")
                        if (type.isEmpty() || dataObj == null) {
                            if (index >= retry) {
                                WelderexLogApi.error(TAG, "checkQrCodeUrl() failed: type or data is invalid")
                                WelderexLogApi.error(TAG, "checkQrCodeUrl 重试${retry}次后仍失败")
                                return null
                            } else {
                                WelderexLogApi.error(TAG, "checkQrCodeUrl 第${index + 1}次重试...")
                                Thread.sleep(1000)
                                continue
                            }
                        }
                        WelderexLogApi.iLog("[scb] checkQrCodeUrl() success: type=$type, data=$dataObj")
                        return Pair(type, dataObj)
                    } catch (e: Exception) {
                        if (index >= retry) {
                            WelderexLogApi.exception(TAG, e)
                            WelderexLogApi.error(TAG, "checkQrCodeUrl 重试${retry}次后仍失败")
                            return null
                        } else {
                            WelderexLogApi.error(TAG, "checkQrCodeUrl 第${index + 1}次重试...")
                            Thread.sleep(1000)
                            continue
                        }
                    }
                } catch (e: Exception) {
                    if (index >= retry) {
                        WelderexLogApi.exception(TAG, e)
                        WelderexLogApi.error(TAG, "checkQrCodeUrl 重试3次后仍失败")
                        return null
                    } else {
                        WelderexLogApi.error(TAG, "checkQrCodeUrl 第${index + 1}次重试...")
                        Thread.sleep(1000)
                        continue
                    }
                }

                if (index == retry) {
                    WelderexLogApi.error(TAG, "checkQrCodeUrl 重试3次后仍失败")
                    return null
                }
            }
            return null
        }

        // ============================================
        // 收藏分享信息获取
        // ============================================

        /**
         * 获取收藏分享二维码
         *
         * @param fid 收藏ID
         * @param type 收藏类型
         * @return Pair(qrCodeUrl, endDate)
         */
        fun requestCollectShareInfo(fid: Int, type: Int): Pair<String, String>? {
            // type is sent as the collection name from getCollectionNameByType, not as the numeric
            // code.
            val post = WelderexAppRequestApi.stringRequest("datacenter.", "collectmanage.php?"){
                it.put("action", "share")
                it.put("fid", fid)
                it.put("type", DBCollectionApi.getCollectionNameByType(type))
            }
            // Only a null or empty reply gives null. A reply that is not valid JSON is logged and
            // still yields a pair of empty strings, and a missing qrcode or endDate becomes an
            // empty string through optString, so callers must check for empty strings as well as
            // null.
            if (post.isNullOrEmpty()) {
                return null
            }
            var qrcodeUrl = ""
            var endDate = ""
            try {
                val jsonObject = JSONObject(post)
                qrcodeUrl = jsonObject.optString("qrcode")
                try {
                    endDate = jsonObject.optString("endDate")
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return Pair(qrcodeUrl, endDate)
        }

        // ============================================
        // 句子数据请求
        // ============================================

        /**
         * 请求句子数据信息，并返回排序后的本地句子收藏列表
         */
        fun requestSentenceDataWithInfo(
            uwidList: List<String>,
            type: Int,
            fid: Int,
            sortType: String,
            gtype: String,
            viewModel: CollectionViewModel
        ): List<MultiItemEntity>? {
            // Asks the cms service for details on every uwid in one request, sending the list as a
            // JSON string under qs and gtype under dtype.
            val post = WelderexAppRequestApi.stringRequest("cms.", "mgetdict.php?"){ data ->
                data.put("dtype", gtype)
                data.put("qs", uwidList.toJsonString())
            }
            // A null or empty reply, or a missing details object, returns null before the local
            // list is read, so null means the fetch failed, not that the collection is empty.
            if (post.isNullOrEmpty()) {
                return null
            }
            val details = try {
                JSONObject(post).optJSONObject("details")
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
            if (details == null) {
                return null
            }

            for (uwid in uwidList) {
                val uwInfoList = details.optString(uwid)
                if (uwInfoList.isNotEmpty()) {
                    val currUwInfoList = uwInfoList.toJsonObject()
                    var collectHead = ""
                    if (currUwInfoList != null) {
                        collectHead = currUwInfoList.optString("collectHead")
                    }
                }
            }

            // The returned list comes from the local database, sorted by sortType for the given
            // gtype, type and fid; the server reply only decides whether this line is reached.
            return DBCollectionApi.getCollectionSentenceListBySortWithTitle(gtype, type, fid, sortType, viewModel, null)
        }

        /**
         * 执行所有同步操作（统一入口）
         *
         * - 合并了所有同步手段到一个区块
         * - 防止同步请求过于频繁
         * - 同一时间只可进行某类同步的一种方式，避免线程混乱
         *
         * @param syncTypes 收藏类型数组，仅用于日志
         * @param immediate 是否立即同步（忽略间隔限制）
         * @return AppBaseRequestBean 同步结果
         */
        @Synchronized
        @WorkerThread
        fun syncAllCollectionData(
            syncTypes: IntArray? = null,
            immediate: Boolean = false
        ): AppBaseRequestBean {

            // syncTypes is only logged, so passing it does not narrow which types are synced.
            WelderexLogApi.nLog("[scb] syncAllCollectionData() syncTypes=$syncTypes")

            // 防止频繁同步
            val currentTime = System.currentTimeMillis()
            // Example: a last sync at 100000 ms and a call at 120000 ms give 20000 < 30000, so the
            // call returns -17 without touching the network; immediate = true skips this check.
            // The @Synchronized lock makes the read and write of lastSyncTime one step, so two
            // threads cannot both pass.
            if (!immediate && (currentTime - lastSyncTime) < SYNC_INTERVAL) {
                return AppBaseRequestBean(-17, "生词本同步太频繁--中断操作")
            }
            // The timestamp is set before the login check, so even a call rejected for no login
            // starts a new 30-second window.
            lastSyncTime = currentTime

            // An exception from the passes below becomes a -17 result carrying its message. Passes
            // finished before it keep their merged data, and favoriteDataChange is not called.
            try {
                // 1. 检查账号状态
                if (!AppDBAccountApi.isLoggedIn()) {
                    WelderexLogApi.error(TAG, "无法启动同步：cid为空或未登录")
                    return AppBaseRequestBean(-12, AppBaseApplication.getInstance().getString(R.string.no_login))
                }

                // 2. 按类型依次同步
                syncCollectionDataWithTypes(intArrayOf(1))
                // Runs only after the type-1 group (which also uploads 6 and 3) has finished,
                // including any second round; the groups go 1, 7, 5 in sequence on this thread.
                syncCollectionDataWithTypes(intArrayOf(7))
                syncCollectionDataWithTypes(intArrayOf(5))
                // Type 8 is synced only when getAtypeId returns 10034; for any other value it is
                // neither uploaded nor merged.
                if (WelderexAppEnvApi.getAtypeId() == 10034) {
                    syncCollectionDataWithTypes(intArrayOf(8))
                }
                // 3. 通知收藏数据变更
                DBCollectionApi.favoriteDataChange(-1, -1)

                // 4. 更新同步时间
                DBCollectionPreferenceApi.putValue(System.currentTimeMillis() / 1000, "last_sync_ts")

                // Code 1 is returned only after all passes and the change notification have
                // completed, since every call above runs on this thread. The last_sync_ts
                // preference just written holds seconds, not milliseconds.
                return AppBaseRequestBean(
                    1,
                    "同步任务已开始"
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                return AppBaseRequestBean(
                    -17,
                    e.message ?: "同步任务启动失败"
                )
            }
        }

        /**
         * 同步指定类型的收藏数据，需要时再同步一次
         * @param syncTypes 要同步的收藏类型数组
         * @return 始终返回 true
         */
        internal fun syncCollectionDataWithTypes(syncTypes: IntArray): Boolean {
            // Makes at most two requests. If the first returns true, a second runs, and the loop
            // then stops whatever the second returns because syncCount reaches 2. A first result
            // of false, including a failed request, ends after one call.
            val syncStart = System.currentTimeMillis()
            var syncCount = 1
            var shouldContinue = collectionDataSyncRequest(syncTypes)
            while (shouldContinue && syncCount < 2) {
                WelderexLogApi.info(TAG, "需要再次同步，执行第二次同步")
                shouldContinue = collectionDataSyncRequest(syncTypes)
                syncCount++
            }
            val syncEnd = System.currentTimeMillis() - syncStart
            // The logged time covers both rounds, network and merge included.
            WelderexLogApi.iLog("[sync] syncTypes=${syncTypes.contentToString()} time=$syncEnd")
            return true
        }
    }

}
