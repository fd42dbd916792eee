/*
 * Wraps CreationHistoryDao, taken lazily from the shared CreationDatabaseRepository database, and
 * adds sync bookkeeping on top of plain pass-through calls. Rows carry a state: 2 and 3 are set
 * locally to flag a record for syncing or deletion, and 0 means nothing is pending.
 * getCreationHistoryDataForSync turns the current user's rows into a JSONObject of poemId to
 * "modifyTime|state" plus a "_ver" entry. handlerCreationHistorySyncData reads such an object
 * back, saves the version, applies each record and then clears every pending state for that user.
 */
package com.welderex.lib.creation.db

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.impl.AppDaoDataVersionImpl
import com.welderex.lib.creation.bean.CreationHistoryInfo
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.flow.Flow

import org.json.JSONObject

class CreationHistoryRepository {

    /**
     * Resolved on first use, so the database is only built when a repository method first runs;
     * every instance shares the same database through CreationDatabaseRepository.
     */
    private val creationHistoryDao: CreationHistoryDao by lazy { CreationDatabaseRepository.roomDatabase.creationHistoryDao() }

    /**
     * 插入新的创作记录
     */
    suspend fun insert(creationHistoryInfo: CreationHistoryInfo) {
        creationHistoryDao.insert(creationHistoryInfo)
    }

    /**
     * 根据诗句ID获取创作记录
     */
    suspend fun getByPoemId(poemId: String): CreationHistoryInfo? {
        return creationHistoryDao.getByPoemId(poemId)
    }

    /**
     * 根据诗句ID获取创作记录 - Flow版本，实时监听变化
     */
    fun getByPoemIdFlow(poemId: String): Flow<CreationHistoryInfo?> {
        return creationHistoryDao.getByPoemIdFlow(poemId)
    }

    /**
     * 根据用户ID获取所有创作记录
     */
    suspend fun getByUid(uid: String): List<CreationHistoryInfo> {
        return creationHistoryDao.getByUid(uid)
    }

    /**
     * 根据用户ID获取所有创作记录 - Flow版本
     */
    fun getByUidFlow(uid: String): Flow<List<CreationHistoryInfo>> {
        return creationHistoryDao.getByUidFlow(uid)
    }

    /**
     * 获取所有创作记录
     */
    suspend fun getAll(): List<CreationHistoryInfo> {
        return creationHistoryDao.getAll()
    }

    /**
     * 获取所有创作记录 - Flow版本
     */
    fun getAllFlow(): Flow<List<CreationHistoryInfo>> {
        return creationHistoryDao.getAllFlow()
    }

    /**
     * 插入或更新创作记录
     */
    suspend fun saveOrUpdate(creationHistoryInfo: CreationHistoryInfo) {
        // A record without poemId cannot be looked up, so it goes straight to insert, which
        // replaces on conflict; otherwise the existence check picks update for a known poemId and
        // insert for a new one.
        val poemId = creationHistoryInfo.poemId
        if (poemId == null) {
            creationHistoryDao.insert(creationHistoryInfo)
            return
        }

        val exists = creationHistoryDao.existsByPoemId(poemId)
        if (exists) {
            creationHistoryDao.update(creationHistoryInfo)
        } else {
            creationHistoryDao.insert(creationHistoryInfo)
        }
    }

    /**
     * 删除创作记录
     */
    suspend fun delete(creationHistoryInfo: CreationHistoryInfo) {
        creationHistoryDao.delete(creationHistoryInfo)
    }

    /**
     * 根据诗句ID删除创作记录
     */
    suspend fun deleteByPoemId(poemId: String) {
        creationHistoryDao.deleteByPoemId(poemId)
    }

    /**
     * 更新创作记录
     */
    suspend fun update(creationHistoryInfo: CreationHistoryInfo) {
        creationHistoryDao.update(creationHistoryInfo)
    }

    /**
     * 批量插入创作记录
     */
    suspend fun insertAll(list: List<CreationHistoryInfo>) {
        creationHistoryDao.insertAll(list)
    }

    /**
     * 检查诗句ID是否存在
     */
    suspend fun existsByPoemId(poemId: String): Boolean {
        return creationHistoryDao.existsByPoemId(poemId)
    }

    /**
     * 检查指定用户是否存在创作记录
     */
    suspend fun existsByUid(uid: String): Boolean {
        return creationHistoryDao.existsByUid(uid)
    }

    /**
     * 获取指定用户的创作记录数量
     */
    suspend fun getCountByUid(uid: String): Int {
        return creationHistoryDao.getCountByUid(uid)
    }

    /**
     * 获取总创作记录数量
     */
    suspend fun getCount(): Int {
        return creationHistoryDao.getCount()
    }

    /**
     * 分页查询指定用户的创作记录
     */
    suspend fun getByUidPaged(uid: String, offset: Int, limit: Int): List<CreationHistoryInfo> {
        return creationHistoryDao.getByUidPaged(uid, offset, limit)
    }

    /**
     * 分页查询指定用户的创作记录 - Flow版本
     */
    fun getByUidPagedFlow(uid: String, offset: Int, limit: Int): Flow<List<CreationHistoryInfo>> {
        return creationHistoryDao.getByUidPagedFlow(uid, offset, limit)
    }

    /**
     * 标记指定创作记录为删除状态
     * @param poemId 诗句ID
     */
    suspend fun markAsDeleted(poemId: String) {
        // Does nothing when no row has this poemId. Otherwise state 3 makes the next
        // handlerCreationHistorySyncData call delete the row, and modifyTime becomes servertime /
        // 1000, e.g. 120000 gives 120.
        val existingHistory = creationHistoryDao.getByPoemId(poemId)
        if (existingHistory != null) {
            existingHistory.state = 3 // 标记为需要删除状态
            existingHistory.modifyTime = WelderexAppEnvApi.servertime / 1000 // 更新修改时间
            creationHistoryDao.update(existingHistory)
        }
    }

    /**
     * 标记指定创作记录为待同步状态
     * @param poemId 诗句ID
     */
    suspend fun markAsNeedSync(poemId: String) {
        // Same lookup as markAsDeleted, but state 2 keeps the row and sends it as "modifyTime|2"
        // in the next getCreationHistoryDataForSync result.
        val existingHistory = creationHistoryDao.getByPoemId(poemId)
        if (existingHistory != null) {
            existingHistory.state = 2 // 标记为需要同步状态
            existingHistory.modifyTime = WelderexAppEnvApi.servertime / 1000 // 更新修改时间
            creationHistoryDao.update(existingHistory)
        }
    }

    /**
     * 获取需要同步的创作记录 (state == 2)
     * @param uid 用户ID
     */
    suspend fun getNeedSyncRecords(uid: String): List<CreationHistoryInfo> {
        // Filters in memory after loading all of the user's rows and keeps their
        // modifyTime-descending order; rows in any state other than exactly 2 are left out.
        val allRecords = creationHistoryDao.getByUid(uid)
        return allRecords.filter { it.state == 2 }
    }

    /**
     * 删除本地所有的诗歌记录
     */
    suspend fun deleteAll() {
        creationHistoryDao.deleteAll()
    }

    /**
     * [ 统一处理 创作 历史同步数据 ( 超极简格式优化版 ) ]
     * 将 本地创作 历史数据 转换为 JSONObject 格式
     * @param dataTag 同步标签
     * @return JSONObject
     */
    fun getCreationHistoryDataForSync(dataTag: String): JSONObject {
        val result = JSONObject()
        // ts is read once, so every record with a null modifyTime and the "_ver" prefix share the
        // same value. The DAO reads below run on the calling thread.
        val defaultTimestampSecond = WelderexAppEnvApi.ts
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

        try {
            // [ 收集脏数据 ( 超极简 + 时间戳合并格式 ) ]
            val userCreationRecords = creationHistoryDao.getByUid(uid)
            userCreationRecords.forEach { info ->
                val key = info.poemId ?: return@forEach
                // Each entry is "modifyTime|state", with the state left empty for state 3. For
                // example, modifyTime 120 and state 2 give "120|2", and state 3 gives "120|". A
                // null modifyTime uses WelderexAppEnvApi.ts instead.
                val value = if (info.state == 3) {
                    // 待删除：poemId -> "timestamp|"
                    "${info.modifyTime ?: defaultTimestampSecond}|"
                } else {
                    // 新增/更新：poemId -> "timestamp|state"
                    "${info.modifyTime ?: defaultTimestampSecond}|${info.state}"
                }
                result.put(key, value)
            }

            // 记录本次同步的版本 ************************************************************************************************
            val dataVersion = AppDaoDataVersionImpl.getDataVersionByTag(dataTag, uid)
            // A stored version that already holds "|" is sent as is; otherwise ts is put in front,
            // e.g. stored 57 with ts 900 gives "900|57".
            val versionStr =
                if (dataVersion.toString().contains("|")) {
                    "$dataVersion"
                } else {
                    "${defaultTimestampSecond}|$dataVersion"
                }
            result.put("_ver", versionStr)

        } catch (ex: Exception) {
            // On failure the error is logged and rethrown, so no partly filled object is returned.
            WelderexLogApi.exception("CreationHistoryRepository", ex)
            throw ex
        }

        return result
    }

    /**
     * [ 获取 当前存储的 同步版本信息 ]
     */
    fun getCurrentSyncVersion(dataTag: String): String {
        // Returns the stored version as text, without the ts prefix that
        // getCreationHistoryDataForSync may add.
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        return "${AppDaoDataVersionImpl.getDataVersionByTag(dataTag, uid)}"
    }

    /**
     * [ 清理 数据同步后 所有本地脏数据 ( 超极简格式版 ) ]
     * 1. 所有 state=1(新增)/state=2(更新) → 清除脏标记（state=0）
     * 2. 所有 state=3(待删除) → 真正从数据库删除
     */
    fun handlerCreationHistorySyncData(syncData: JSONObject, dataTag: String) {
        // Used as modifyTime when a server timestamp is not a number; computed as servertime /
        // 1000, as in markAsDeleted.
        val defaultTimeStamp = (WelderexAppEnvApi.servertime)/1000
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

        try {
            // 1. 先更新 上次同步数据 的 本地版本信息  ******************************************************************************
            syncData.keys().forEach { poemId ->
                val version = syncData.getString(poemId)

                if (poemId.isEmpty()) return@forEach
                if (version.isEmpty()) return@forEach

                // For "_ver" only the text after the first "|" is saved, e.g. "900|57" saves 57;
                // with no "|", indexOf gives -1 and the whole value is saved.
                if(poemId == "_ver"){
                    // 1.1 更新 最后一次同步数据的 时间戳
                    val tempVersion = version.substring(version.indexOf("|") + 1)
                    AppDaoDataVersionImpl.saveDataVersion(uid, dataTag, tempVersion)
                }else{
                    // 1.2 处理 本次同步过后的最新数据

                    val separatorIndex = version.indexOf("|")
                    // For a record value such as "120|2", serverVersion is "120". A value with no
                    // "|" makes substring throw, which jumps to the catch below and leaves the
                    // remaining keys and both cleanup passes unrun.
                    val serverVersion = version.substring(0, separatorIndex)
                    val remain = version.substring(separatorIndex + 1)

                    // A value ending in "|" is the deletion form written for state 3, e.g. "120|",
                    // so the row is removed outright.
                    if (version.endsWith("|")) {
                        // [状态 3] [ 待删除 ]  →  直接删除 + 清除脏标记
                        creationHistoryDao.deleteByPoemId(poemId)
                    } else {
                        // [状态 1/0] [ 新增 + 更新 ]  ->  清除脏标记，更新版本号
                        val exist = creationHistoryDao.getByPoemId(poemId)
                        if (exist != null) {
                            // [ 更新 ] 清除待同步标记
                            exist.timestamp = serverVersion
                            exist.state = 0
                            exist.modifyTime = serverVersion.toLongOrNull() ?: defaultTimeStamp
                            creationHistoryDao.update(exist)
                        } else {
                            // [ 新增 ]实体不存在且不是待删除状态，创建新的空实体并清除待同步标记
                            val emptyInfo = CreationHistoryInfo(
                                poemId = poemId,
                                uid = uid,
                                timestamp = serverVersion,
                                state = 0,
                                modifyTime = serverVersion.toLongOrNull() ?: defaultTimeStamp
                            )
                            // A poemId the device has never seen is stored with only poemId, uid,
                            // timestamp, state and modifyTime taken from the sync data.
                            creationHistoryDao.insert(emptyInfo)
                        }
                    }
                }

            }

            // [ 处理 待删除项： 数据库真正删除 ]
            creationHistoryDao.getByUid(uid)
                .filter { it.state == 3 }
                .forEach { creationHistoryDao.delete(it) }

            // [ 处理 需要同步项： 清除脏标记 ]
            creationHistoryDao.getByUid(uid)
                .filter { it.state != 0 } // 只处理需要同步的项
                .forEach {
                    // Both cleanup passes reread all of the user's rows after the loop, so rows
                    // the sync data never named are handled too. State 3 rows are deleted first,
                    // so this pass, which resets every other non-zero state to 0, never keeps
                    // them.
                    it.state = 0
                    creationHistoryDao.update(it) }

        } catch (ex: Exception) {
            // Unlike getCreationHistoryDataForSync, the error is only logged and not rethrown.
            // Writes made before the failure stay in place, since nothing here runs in a
            // transaction.
            WelderexLogApi.exception("CreationHistoryRepository", ex)
        }
    }
}
