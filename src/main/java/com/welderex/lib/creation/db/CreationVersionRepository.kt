/*
 * Keeps one version record per poem for the logged-in user: a version number, a state (0 synced, 2
 * needs upload, 3 deleted), a modify time and a create time, all stored in seconds. Local edits
 * change state and modify time through the mark and set methods. For a sync round,
 * getCreationVersionDataForSync encodes the user's rows as a JSONObject keyed by poemId, plus a
 * "_ver" entry, and getRecordsNeedUpload compares rows with server data.
 * handlerCreationVersionSyncData applies the server's object, then deletes the user's state-3 rows
 * and resets all remaining rows to 0. Every method calls the DAO directly and returns its result.
 */
package com.welderex.lib.creation.db

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.impl.AppDaoDataVersionImpl
import com.welderex.lib.creation.bean.CreationVersionInfo
import com.welderex.log.api.WelderexLogApi
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * CreationVersionRepository - 创作版本仓库
 * 
 * 这是版本管理模块的核心类，封装了对 CreationVersionDao 的访问，
 * 提供了更友好的 API 接口，并增加了版本管理相关的业务逻辑。
 * 
 * 主要功能：
 * 1. 封装基础的 CRUD 操作
 * 2. 提供版本管理相关的业务方法
 * 3. 支持响应式数据流（Flow）
 * 4. 支持同步相关的业务逻辑
 *
 *
 * 状态含义：
 * 状态为0表示无编辑修改,已上传云端
 * 状态为2表示有编辑,需要上传云端
 * 状态为3表示已删除
 *  - 同步完成后,本地状态为3的记录被删除,其余记录状态被设置为0
 * 
 * 使用示例：
 * ```
 * val repository = CreationVersionRepository()
 * 
 * // 获取版本号
 * val version = repository.getOrCreateVersion(poemId)
 * 
 * // 增量版本号
 * repository.incrementVersion(poemId)
 * 
 * // 获取需要同步的记录
 * val needSyncRecords = repository.getNeedSyncRecords()
 * 
 * // 监听版本变化（使用 Flow）
 * lifecycleScope.launch {
 *     repository.getByPoemIdFlow(poemId).collect { versionInfo ->
 *         // 更新 UI
 *     }
 * }
 * ```
 */
class CreationVersionRepository {

    /**
     * 获取 CreationVersionDao 实例
     * 使用 lazy 委托，在第一次使用时初始化
     */
    private val creationVersionDao: CreationVersionDao by lazy {
        // The DAO is obtained lazily, so creating a repository does not touch the database; the
        // first method call that uses the DAO triggers it, and later calls reuse the same
        // instance.
        CreationDatabaseRepository.roomDatabase.creationVersionDao()
    }

    // ==================== 基础 CRUD 方法 ====================

    /**
     * 根据诗ID获取版本信息
     * 
     * @param poemId 诗ID
     * @return 版本信息对象，如果不存在则返回 null
     */
    fun getByPoemId(poemId: String): CreationVersionInfo? {
        return creationVersionDao.getByPoemId(poemId)
    }

    /**
     * 根据用户ID获取所有版本信息
     * 
     * @param uid 用户ID
     * @return 版本信息列表
     */
    fun getByUid(uid: String): List<CreationVersionInfo> {
        return creationVersionDao.getByUid(uid)
    }

    /**
     * 获取所有版本信息
     * 
     * @return 所有版本信息列表
     */
    fun getAll(): List<CreationVersionInfo> {
        return creationVersionDao.getAll()
    }

    /**
     * 根据状态获取版本信息
     * 
     * @param state 状态值：0=已同步，2=需要同步，3=已删除
     * @return 版本信息列表
     */
    fun getByState(state: Int): List<CreationVersionInfo> {
        return creationVersionDao.getByState(state)
    }

    /**
     * 插入版本信息
     * 
     * @param creationVersionInfo 要插入的版本信息
     */
    fun insert(creationVersionInfo: CreationVersionInfo) {
        creationVersionDao.insert(creationVersionInfo)
    }

    /**
     * 批量插入版本信息
     * 
     * @param list 要插入的版本信息列表
     */
    fun insertAll(list: List<CreationVersionInfo>) {
        creationVersionDao.insertAll(list)
    }

    /**
     * 更新版本信息
     * 
     * @param creationVersionInfo 要更新的版本信息
     */
    fun update(creationVersionInfo: CreationVersionInfo) {
        creationVersionDao.update(creationVersionInfo)
    }

    /**
     * 删除版本信息
     * 
     * @param creationVersionInfo 要删除的版本信息
     */
    fun delete(creationVersionInfo: CreationVersionInfo) {
        creationVersionDao.delete(creationVersionInfo)
    }

    /**
     * 根据诗ID删除版本信息
     * 
     * @param poemId 诗ID
     */
    fun deleteByPoemId(poemId: String) {
        creationVersionDao.deleteByPoemId(poemId)
    }

    /**
     * 删除所有版本信息
     */
    fun deleteAll() {
        creationVersionDao.deleteAll()
    }

    /**
     * 根据状态删除版本信息
     * 
     * @param state 状态值：0=已同步，2=需要同步，3=已删除
     * @return 删除的记录数
     */
    fun deleteByState(state: Int): Int {
        return creationVersionDao.deleteByState(state)
    }

    /**
     * 获取所有版本信息数量
     * 
     * @return 版本信息总数
     */
    fun getCount(): Int {
        return creationVersionDao.getCount()
    }

    /**
     * 检查诗ID是否存在
     * 
     * @param poemId 诗ID
     * @return true 表示存在，false 表示不存在
     */
    fun existsByPoemId(poemId: String): Boolean {
        return creationVersionDao.existsByPoemId(poemId)
    }

    /**
     * 检查用户ID是否存在
     * 
     * @param uid 用户ID
     * @return true 表示存在，false 表示不存在
     */
    fun existsByUid(uid: String): Boolean {
        return creationVersionDao.existsByUid(uid)
    }

    // ==================== 响应式数据流方法 ====================

    /**
     * 获取所有版本信息数据流（Flow）
     * 当数据库数据变化时，会自动发射新的数据
     * 
     * @return Flow<List<CreationVersionInfo>> 版本信息列表数据流
     */
    fun getAllFlow(): Flow<List<CreationVersionInfo>> {
        return creationVersionDao.getAllFlow()
    }

    /**
     * 根据诗ID获取版本信息数据流（Flow）
     * 当数据库数据变化时，会自动发射新的数据
     * 
     * @param poemId 诗ID
     * @return Flow<CreationVersionInfo?> 版本信息数据流
     */
    fun getByPoemIdFlow(poemId: String): Flow<CreationVersionInfo?> {
        return creationVersionDao.getByPoemIdFlow(poemId)
    }

    /**
     * 根据用户ID获取版本信息数据流（Flow）
     * 当数据库数据变化时，会自动发射新的数据
     * 
     * @param uid 用户ID
     * @return Flow<List<CreationVersionInfo>> 版本信息列表数据流
     */
    fun getByUidFlow(uid: String): Flow<List<CreationVersionInfo>> {
        return creationVersionDao.getByUidFlow(uid)
    }

    /**
     * 根据状态获取版本信息数据流（Flow）
     * 当数据库数据变化时，会自动发射新的数据
     * 
     * @param state 状态值：0=已同步，2=需要同步，3=已删除
     * @return Flow<List<CreationVersionInfo>> 版本信息列表数据流
     */
    fun getByStateFlow(state: Int): Flow<List<CreationVersionInfo>> {
        return creationVersionDao.getByStateFlow(state)
    }

    // ==================== 业务逻辑方法 ====================

    /**
     * 获取版本号
     * 
     * 注意：该方法主要用于检查版本号，不会自动创建记录。
     * 如果需要创建记录，请使用 getOrInsert 方法。
     * 
     * @param poemId 诗ID
     * @return 版本号，如果记录不存在则返回 0
     */
    fun getOrCreateVersion(poemId: String): Int {
        // Read-only despite its name: a missing record yields 0 and nothing is inserted, so a
        // result of 0 cannot tell an unknown poem from one stored at version 0.
        val versionInfo = creationVersionDao.getByPoemId(poemId)
        return if (versionInfo == null) {
            // 这里不会自动插入数据库
            0
        } else {
            versionInfo.version
        }
    }

    /**
     * 获取或创建版本信息
     * 如果记录不存在，则创建新的版本信息，版本号为 0，状态为 2
     * 
     * @param poemId 诗ID
     * @return CreationVersionInfo 版本信息对象
     */
    fun getOrInsert(poemId: String): CreationVersionInfo {
        // 先查询记录是否存在
        val versionInfo = creationVersionDao.getByPoemId(poemId)
        // A new row takes the current login uid, version 0, state 2 and the server time divided by
        // 1000, the same seconds scale as the other stored times. The object passed to insert is
        // also the one returned, so callers get the values just written.
        if (versionInfo == null) {
            // 如果记录不存在，创建新纪录，版本号为 0，状态为 2
            val newRecord = CreationVersionInfo(
                poemId = poemId,
                uid = WelderexAppAccountApi.getCurrentLoginUserUid(),
                version = 0,
                state = 2,  // 状态为 2（已编辑但未上传云端）
                modifyTime = WelderexAppEnvApi.getServertime() / 1000
            )
            creationVersionDao.insert(newRecord)
            return newRecord
        }
        return versionInfo
    }

    /**
     * 增量版本号
     * 将指定诗的版本号加 increment，并更新修改时间
     * 
     * @param poemId 诗ID
     * @param increment 增量
     * @return true 表示成功，false 表示失败（记录不存在）
     */
    fun incrementVersion(poemId: String, increment: Int = 1): Boolean {
        // The existence check lets the result report a missing row. The DAO increment, which also
        // stamps modifyTime, runs only when the row is present.
        if (!creationVersionDao.existsByPoemId(poemId)) {
            return false
        }
        creationVersionDao.incrementVersion(
            poemId = poemId,
            increment = increment,
            modifyTime = WelderexAppEnvApi.getServertime() / 1000
        )
        return true
    }

    /**
     * 更新状态
     * 将指定诗的状态更新为指定值
     * 
     * @param poemId 诗ID
     * @param state 新的状态值：0=已同步，2=需要同步，3=已删除
     */
    fun updateState(poemId: String, state: Int) {
        // Writes through a dedicated DAO update without reading the row first, and refreshes
        // modifyTime on every call. markAsNeedUpdate and markAsSynced both route through here.
        creationVersionDao.updateState(
            poemId = poemId,
            state = state,
            modifyTime = WelderexAppEnvApi.getServertime() / 1000
        )
    }

    /**
     * 将诗作品标记为需要更新
     * 将指定诗的状态更新为 2（需要同步）（需要上传到云端）
     * 
     * @param poemId 诗ID
     */
    fun markAsNeedUpdate(poemId: String) {
        updateState(poemId, 2) // 编辑了,还没上传与服务器版本同步
    }

    /**
     * 将诗作品标记为已同步
     * 将指定诗的状态更新为 0（已同步）
     * 
     * @param poemId 诗ID
     */
    fun markAsSynced(poemId: String) {
        updateState(poemId, 0) // 编辑了,上传后与服务器版本同步
    }

    /**
     * 标记删除并记录删除时间（作品删除）
     * 将指定诗标记为已删除状态，并更新 modify_time 为当前时间
     * 
     * @param poemId 诗ID
     */
    fun markAsDeleted(poemId: String) {
        // Reads the whole row, changes it and writes it back; an unknown poemId is ignored. The
        // row stays in the table so the next outgoing payload can send it as "modifyTime|". The
        // handler's cleanup removes it later.
        val versionInfo = creationVersionDao.getByPoemId(poemId)
        if (versionInfo != null) {
            versionInfo.state = 3 // 已删除
            versionInfo.modifyTime = WelderexAppEnvApi.getServertime() / 1000
            creationVersionDao.update(versionInfo)
        }
    }

    /**
     * 标记为需要同步并记录修改时间
     * 将指定诗标记为需要同步状态，并更新 modify_time 为当前时间
     * 
     * @param poemId 诗ID
     */
    fun markAsNeedSync(poemId: String) {
        // Same resulting state as markAsNeedUpdate, but it saves the whole row through update
        // instead of the targeted state update, and does nothing when the row is missing.
        val versionInfo = creationVersionDao.getByPoemId(poemId)
        if (versionInfo != null) {
            versionInfo.state = 2// 已编辑但是没上传,需要同步
            versionInfo.modifyTime = WelderexAppEnvApi.getServertime() / 1000
            creationVersionDao.update(versionInfo)
        }
    }

    /**
     * 获取需要同步的记录
     * 返回状态为 2（需要同步）的记录列表
     * 
     * @return 需要同步的版本信息列表
     */
    fun getNeedSyncRecords(): List<CreationVersionInfo> {
        // Not limited to a user: returns state-2 rows for every uid stored in the table.
        return creationVersionDao.getByState(2)
    }

    /**
     * 获取指定用户需要同步的记录
     * 返回该用户状态为 2（需要同步）的记录列表
     *
     * @param uid 用户ID
     * @return 需要同步的版本信息列表
     */
    fun getNeedSyncRecords(uid: String): List<CreationVersionInfo> {
        // Loads all of the user's rows and filters them in memory, so rows in state 0 or 3 are
        // dropped here rather than in a query.
        return creationVersionDao.getByUid(uid).filter { it.state == 2 }
    }

    /**
     * 设置版本号
     * 设置指定诗的版本号为指定值并更新修改时间；
     * 记录不存在时新建一条状态为 2（需要同步）的记录
     * 
     * @param poemId 诗ID
     * @param version 新的版本号
     */
    fun setVersion(poemId: String, version: Int) {
        // The timestamp is taken once so both branches stamp the same time. The null check guards
        // against the row vanishing between the existence check and the read.
        val now = WelderexAppEnvApi.getServertime() / 1000
        if (creationVersionDao.existsByPoemId(poemId)) {
            val versionInfo = creationVersionDao.getByPoemId(poemId)
            if (versionInfo != null) {
                // Only version and modifyTime change here; the existing state is kept as it is.
                versionInfo.version = version
                versionInfo.modifyTime = now
                creationVersionDao.update(versionInfo)
            }
        } else {
            // A missing row is created in state 2 for the current login uid, so a version set for
            // an unknown poem is treated as an edit that still needs uploading.
            val versionInfo = CreationVersionInfo(
                poemId = poemId,
                uid = WelderexAppAccountApi.getCurrentLoginUserUid(),
                version = version,
                state = 2, // 已编辑但是没上传,需要同步
                modifyTime = now
            )
            creationVersionDao.insert(versionInfo)
        }
    }

    /**
     * 检查版本是否需要同步
     * 比较本地版本号和服务器版本号，判断是否需要同步
     * 
     * @param poemId 诗ID
     * @param serverVersion 服务器版本号
     * @return true 表示需要同步，false 表示不需要同步
     */
    fun needSync(poemId: String, serverVersion: Int): Boolean {
        val localVersion = creationVersionDao.getByPoemId(poemId)
        // Only a local version behind the server's triggers sync. Example: local 3 and server 5
        // gives true; local 5 and server 5 gives false; local 7 and server 5 gives false; no row
        // gives true.
        return localVersion == null || localVersion.version < serverVersion
    }

    /**
     * 将覆盖式同步到本地
     * 将服务器的版本信息更新到本地数据库
     * 
     * @param poemId 诗ID
     * @param serverVersion 服务器版本号
     */
    fun syncVersion(poemId: String, serverVersion: Int) {
        // Delegates to setVersion. An existing row keeps its state, while a missing row is
        // inserted in state 2.
        setVersion(poemId, serverVersion)
    }

    // ==================== 同步相关方法 ====================

    /**
     * 批量标记诗为已同步
     * @param poemIds 诗ID列表
     */
    fun markAsSynced(poemIds: List<String>) {
        // Each id is read and saved separately, and the server time is read again for each one.
        // Unknown ids are skipped.
        poemIds.forEach { poemId ->
            val versionInfo = creationVersionDao.getByPoemId(poemId)
            if (versionInfo != null) {
                versionInfo.state = 0 // 已同步
                versionInfo.modifyTime = WelderexAppEnvApi.getServertime() / 1000
                creationVersionDao.update(versionInfo)
            }
        }
    }


    /**
     * 创作版本同步数据,更新本地创作的状态
     */
    fun handlerCreationVersionSyncData(syncData: JSONObject, dataTag: String) {
        WelderexAppEnvApi.getTs()
        // Every record inserted below is stamped with this uid, and the cleanup after the loop
        // only touches this uid's rows.
        val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()

        // A failure on any entry ends the pass: the remaining keys and both cleanup steps are
        // skipped, and the exception is only logged, not rethrown.
        try {
            // 直接遍历整个JSONObject
            val keys = syncData.keys()
            while (keys.hasNext()) {
                val poemId = keys.next()
                val value = syncData.getString(poemId)

                // Entries with an empty key or empty value are ignored, not treated as deletions.
                if (poemId.isEmpty()) {
                    continue
                }
                if ((value.isEmpty())) {
                    continue
                }

                // The "_ver" entry holds the data version. Only the text after the first "|" is
                // saved for this uid and dataTag, so "A|B" stores "B". Without a "|", indexOf
                // gives -1, the start index becomes 0 and the whole value is stored.
                if (poemId == "_ver") {
                    // 说明是个版本信息
                    val serverTsStr = value.substring(value.indexOf("|") + 1)
                    AppDaoDataVersionImpl.saveDataVersion(uid, dataTag, serverTsStr)

                } else {

                    // 创作版本数据 1763040116|1763040116_1_1
                    // 修改时间|创作时间戳_版本号_状态
                    val pipeIndex = value.indexOf("|")
                    val modifyTimeStr = value.substring(0, pipeIndex)
                    val createTimeState = value.substring(pipeIndex + 1)
                    // This check runs before any parsing. A value such as "100|" removes the local
                    // row whatever its state, and a poem not stored locally is simply not found.
                    if (value.endsWith("|")) {
                        // 以 "|" 结尾表示已删除,将数据库中的该作品删除
                        creationVersionDao.deleteByPoemId(poemId)
                        continue
                    }

                    // 处理create_time, version,state三部分
                    val createTimeSplit = createTimeState.split("_")
                    var version = 0
                    var state = 0
                    var create_time: Long? = null
                    if (createTimeSplit.size >= 2) {
                        // A non-numeric create time becomes null and skips the entry. A
                        // non-numeric version or state falls back to 0 instead.
                        create_time = createTimeSplit[0].toLongOrNull()
                        version = createTimeSplit[1].toIntOrNull() ?: 0
                        if (createTimeSplit.size >= 3) {
                            state = createTimeSplit[2].toIntOrNull() ?: 0
                        }
                    } else{
                        version = createTimeSplit[0].toIntOrNull() ?: 0
                    }

                    // create_time必须存在才能插入或更新记录
                    if (create_time != null) {
                        // An existing row takes the server's version, state, modify time and
                        // create time, while its uid is left unchanged. A non-numeric modify time
                        // is stored as null.
                        val existingRecord = creationVersionDao.getByPoemId(poemId)
                        if (existingRecord != null) {
                            // 更新现有记录
                            existingRecord.version = version
                            existingRecord.state = state
                            existingRecord.modifyTime = modifyTimeStr.toLongOrNull()
                            existingRecord.create_time = create_time
                            creationVersionDao.update(existingRecord)
                        } else {
                            // 插入新记录
                            val newRecord = CreationVersionInfo(
                                poemId = poemId,
                                uid = uid,
                                version = version,
                                state = state,
                                modifyTime = modifyTimeStr.toLongOrNull(),
                                create_time = create_time
                            )
                            creationVersionDao.insert(newRecord)
                        }
                    } else {
                        WelderexLogApi.info("CreationVersionRepository", "handlerCreationVersionSyncData skip: createTime is null, poemId=$poemId, value=$value")
                    }
                }
            }

            // 在服务器确认后,将所有状态为3的记录从数据库中删除
            val localRecords = creationVersionDao.getByUid(uid)
            val recordsToDelete = localRecords.filter { it.state == 3 }

            recordsToDelete.forEach { record ->
                creationVersionDao.delete(record)
            }

            // 在服务器确认后,本地状态不为0的改成0
            val recordsToUpdate = creationVersionDao.getByUid(uid).filter { it.state != 0 }
            recordsToUpdate.forEach { record ->
                record.state = 0
                creationVersionDao.update(record)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("CreationVersionRepository", e)
        }
    }
    /**
     * 获取当前用户的当月创作作品数量流
     * @return Flow<Int> 当月创作作品数量流
     */
     fun getCurrentMonthPoemCountFlow(): Flow<Int> {
        val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()

        // The window is built from the device's default calendar and time zone. Example: a call in
        // March yields local March 1 00:00:00 as startTs and April 1 00:00:00 as endTs, in
        // seconds; add(MONTH, 1) carries December into January of the next year. How the bounds
        // are compared is left to the DAO query.
        val calendar = Calendar.getInstance()
        // 设置日期为该月第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // 设置时间为00:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        
        // 转换为秒级时间戳
        val startTs = calendar.timeInMillis / 1000
        
        // 计算下个月第一天的时间戳
        calendar.add(Calendar.MONTH, 1)
        val endTs = calendar.timeInMillis / 1000
        
        // The uid and both bounds are fixed when this method is called, not recomputed for each
        // emission of the returned flow.
        return creationVersionDao.getCountByUidAndMonthFlow(uid, startTs, endTs)
    }

    /**
     * 获取当前用户的同步版本
     * @param dataTag 数据标签
     * @return 同步版本字符串
     */
    fun getCurrentSyncVersion(dataTag: String): String {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // Reads the value stored under the same dataTag and uid pair that
        // handlerCreationVersionSyncData saves for "_ver", returned as its string form.
        return AppDaoDataVersionImpl.getDataVersionByTag(dataTag, uid).toString()
    }

    /**
      * 记录当月所有作品id和作品创建时间
      * 用于调试和日志记录
      */
     fun logCurrentMonthPoemIds() {
         // Logs the same month window as getCurrentMonthPoemCountFlow. It then logs the rows
         // inside the window and all rows of the user, so the two lists can be compared.
         val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()

         val calendar = Calendar.getInstance()
         // 设置日期为该月第一天
         calendar.set(Calendar.DAY_OF_MONTH, 1)
         // 设置时间为00:00:00
         calendar.set(Calendar.HOUR_OF_DAY, 0)
         calendar.set(Calendar.MINUTE, 0)
         calendar.set(Calendar.SECOND, 0)
         calendar.set(Calendar.MILLISECOND, 0)
         
         // 转换为秒级时间戳
         val startTs = calendar.timeInMillis / 1000
         
         // 计算下个月第一天的时间戳
         calendar.add(Calendar.MONTH, 1)
         val endTs = calendar.timeInMillis / 1000
         
         // 秒级时间戳乘以1000转换为毫秒后格式化为可读时间
         val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
         // Stored times are seconds, so they are multiplied by 1000 before being formatted as Date
         // values in milliseconds.
         val readableStartTs = format.format(Date(startTs * 1000))
         val readableEndTs = format.format(Date(endTs * 1000))

         // 查询当月所有作品
         val currentMonthPoems = creationVersionDao.getRecordsByUidAndMonth(uid, startTs, endTs)

         WelderexLogApi.info("CreationVersionRepository", "Query range: $readableStartTs to $readableEndTs")
         
         // 统计并记录作品信息
         WelderexLogApi.info("CreationVersionRepository", "Current month records count: ${currentMonthPoems.size}")
         for ((index, poem) in currentMonthPoems.withIndex()) {
            // 将创建时间戳转换为可读格式
            val readableCreateTime = poem.create_time?.let { format.format(Date(it * 1000)) } ?: "null"
            WelderexLogApi.info("CreationVersionRepository", "Record [$index]: poemId=${poem.poemId}, createTime=$readableCreateTime")
         }

         // 获取该用户所有作品
         val userPoems = creationVersionDao.getByUid(uid)
         for ((index, poem) in userPoems.withIndex()) {
             // 将创建时间戳转换为可读格式
             val readableCreateTime = poem.create_time?.let { format.format(Date(it * 1000)) } ?: "null"
             WelderexLogApi.info("CreationVersionRepository", "NotFilterdRecord [$index]: poemId=${poem.poemId}, createTime=$readableCreateTime")
         }
     }


    /**
     * 获取当前用户的创作作品数量
     * @return 创作作品数量
     */
    fun getCurrentUserCount(): Int {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // Counts every row of the user by loading the full list, including state-3 rows that have
        // not been cleaned up yet.
        val totalCount = creationVersionDao.getByUid(uid).size
        return totalCount
    }

    /**
     * 删除本地数据库中当前用户的所有作品记录
     */
    fun clearCurrentUserRecords() {
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        // Deletes row by row and only for the current login uid; unlike deleteAll, other users'
        // rows stay in place.
        creationVersionDao.getByUid(uid).forEach { record ->
            creationVersionDao.delete(record)
        }
    }

    /**
     * Decides upload candidates for the given uid against server data keyed by poemId. optString
     * returns an empty string for a missing key, so absence and an empty value are handled alike.
     * In every case a row in state 0 is never returned.
     */
    fun getRecordsNeedUpload(serverData: JSONObject, uid: String): List<CreationVersionInfo> {
        val allLocalRecords = creationVersionDao.getByUid(uid)
        val needUploadList = mutableListOf<CreationVersionInfo>()

        allLocalRecords.forEach { localRecord ->
            val poemId = localRecord.poemId
            val serverValue = serverData.optString(poemId)

            // 1. 如果服务器没有这个 poemId 的记录
            if (serverValue.isEmpty()) {
                // 只要本地状态不是“已同步”（状态0），就需要上传到服务器
                if (localRecord.state != 0) {
                    needUploadList.add(localRecord)
                }
                return@forEach
            }

            // 2. 如果服务器有这条记录，则比较时间戳
            // 格式为 "timestamp|..."
            val pipeIndex = serverValue.indexOf("|")
            // The server modify time is the text before the first "|". No pipe, a pipe at index 0,
            // or non-numeric text all count as 0.
            val serverModifyTime = if (pipeIndex > 0) {
                serverValue.substring(0, pipeIndex).toLongOrNull() ?: 0L
            } else {
                0L
            }

            // A row without modifyTime counts as 0. It is then never newer than a server entry and
            // is returned only when the server has no entry for it.
            val localModifyTime = localRecord.modifyTime ?: 0L

            // 3. 核心判断：本地修改时间更晚，说明是比服务器更新了的数据
            if (localModifyTime > serverModifyTime) {
                // 再次确认状态不是“已同步”
                if (localRecord.state != 0) {
                    needUploadList.add(localRecord)
                }
            }
        }
        return needUploadList
    }

    /**
     * Builds the outgoing payload for the current login user in the format
     * handlerCreationVersionSyncData parses. Example: modify 120, create 90, version 4, state 2
     * becomes "120|90_4_2".
     */
    fun getCreationVersionDataForSync(dataTag: String): JSONObject {
        val now = WelderexAppEnvApi.getTs()
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val jArray = JSONObject()

        try {
            val localRecords = creationVersionDao.getByUid(uid)

            localRecords.forEach { record ->
                val poemId = record.poemId
                val state = record.state
                // A missing modifyTime is replaced by the getTs() value read at the start. A null
                // create_time is written as the text "null", which the parser on the receiving
                // side turns back into null.
                val modify_time = record.modifyTime ?: now
                val version = record.version
                val create_time = record.create_time

                // A deleted row is sent as "modifyTime|", the form the handler treats as a
                // deletion.
                if (state != 3) {
                    jArray.put(poemId, "${modify_time}|${create_time}_${version}_${state}")
                } else {
                    // 状态为3（已删除）时只发送修改时间
                    jArray.put(poemId, "${modify_time}|")
                }
            }

            val daoDataVersion = AppDaoDataVersionImpl.getDataVersionByTag(dataTag, uid)
            val DaoVersionInfo = "$now|${daoDataVersion}"
            // A stored data version that already contains "|" is sent unchanged; otherwise it is
            // prefixed with now and "|". Example: a stored "B" goes out as now|B, and the handler
            // later keeps only "B" when saving it back.
            val ver =
                if (daoDataVersion.toString().contains("|"))
                    daoDataVersion else
                    DaoVersionInfo

            jArray.put("_ver", ver)
        } catch (e: Exception) {
            // On failure the error is logged and rethrown, so no partly filled object is returned.
            WelderexLogApi.exception("CreationVersionRepository", e)
            throw e
        }

        return jArray
    }
}
