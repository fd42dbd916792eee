/*
 * Declares the Room queries over the creation version table, keyed by poemId and filtered by uid,
 * state or a create_time window. The blocking methods run on the caller's thread and answer once.
 * The Flow variants run their query again and emit a new result whenever Room sees the table
 * change. Writes go either through whole entities or through targeted UPDATE and DELETE statements
 * on poemId or state.
 */
package com.welderex.lib.creation.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.welderex.lib.creation.bean.CreationVersionInfo

import kotlinx.coroutines.flow.Flow

/**
 * 创作版本表 table_lib_creation_0003 的访问接口，由 [CreationVersionRepository] 使用。
 * 状态：0=已同步，2=需要同步，3=已删除。时间字段为秒级时间戳。
 */
@Dao
interface CreationVersionDao {

    /**
     * REPLACE deletes any row that clashes on a key or unique constraint and inserts the new one,
     * so insert and insertAll also serve as upserts.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(creationVersionInfo: CreationVersionInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<CreationVersionInfo>)

    @Update
    fun update(creationVersionInfo: CreationVersionInfo)

    @Delete
    fun delete(creationVersionInfo: CreationVersionInfo)

    /**
     * Answers null when no row has this poemId; if several rows match, Room returns the first one
     * the cursor yields.
     */
    @Query("SELECT * FROM table_lib_creation_0003 WHERE poemId = :poemId")
    fun getByPoemId(poemId: String): CreationVersionInfo?

    @Query("SELECT * FROM table_lib_creation_0003 WHERE uid = :uid ORDER BY modifyTime DESC")
    fun getByUid(uid: String): List<CreationVersionInfo>

    /**
     * Reads the whole table in one list, newest modifyTime first.
     */
    @Query("SELECT * FROM table_lib_creation_0003 ORDER BY modifyTime DESC")
    fun getAll(): List<CreationVersionInfo>

    /**
     * Combines with the state codes in the interface comment, e.g. getByState(2) lists the rows
     * still to be synced.
     */
    @Query("SELECT * FROM table_lib_creation_0003 WHERE state = :state ORDER BY modifyTime DESC")
    fun getByState(state: Int): List<CreationVersionInfo>

    @Query("DELETE FROM table_lib_creation_0003 WHERE poemId = :poemId")
    fun deleteByPoemId(poemId: String)

    @Query("DELETE FROM table_lib_creation_0003")
    fun deleteAll()

    /**
     * Returns how many rows were removed, e.g. 3 when three rows had this state.
     */
    @Query("DELETE FROM table_lib_creation_0003 WHERE state = :state")
    fun deleteByState(state: Int): Int

    @Query("SELECT COUNT(*) FROM table_lib_creation_0003")
    fun getCount(): Int

    /**
     * EXISTS yields 0 or 1, which Room reads as false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM table_lib_creation_0003 WHERE poemId = :poemId)")
    fun existsByPoemId(poemId: String): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM table_lib_creation_0003 WHERE uid = :uid)")
    fun existsByUid(uid: String): Boolean

    @Query("SELECT * FROM table_lib_creation_0003 ORDER BY modifyTime DESC")
    fun getAllFlow(): Flow<List<CreationVersionInfo>>

    @Query("SELECT * FROM table_lib_creation_0003 WHERE poemId = :poemId")
    fun getByPoemIdFlow(poemId: String): Flow<CreationVersionInfo?>

    @Query("SELECT * FROM table_lib_creation_0003 WHERE uid = :uid ORDER BY modifyTime DESC")
    fun getByUidFlow(uid: String): Flow<List<CreationVersionInfo>>

    @Query("SELECT * FROM table_lib_creation_0003 WHERE state = :state ORDER BY modifyTime DESC")
    fun getByStateFlow(state: Int): Flow<List<CreationVersionInfo>>

    /**
     * The increment is added in SQL rather than read and written back, e.g. version 4 with
     * increment 1 becomes 5; when no row has this poemId, nothing changes.
     */
    @Query("UPDATE table_lib_creation_0003 SET version = version + :increment, modifyTime = :modifyTime WHERE poemId = :poemId")
    fun incrementVersion(poemId: String, increment: Int, modifyTime: Long)

    /**
     * state and modifyTime change together, so the row's place in the modifyTime-ordered lists
     * follows the time passed here.
     */
    @Query("UPDATE table_lib_creation_0003 SET state = :state, modifyTime = :modifyTime WHERE poemId = :poemId")
    fun updateState(poemId: String, state: Int, modifyTime: Long)

    /**
     * 指定用户在 [startTs, endTs) 内创建的作品数量
     */
    @Query("SELECT COUNT(*) FROM table_lib_creation_0003 WHERE uid = :uid AND create_time >= :startTs AND create_time < :endTs")
    fun getCountByUidAndMonthFlow(uid: String, startTs: Long, endTs: Long): Flow<Int>

    /**
     * 指定用户在 [startTs, endTs) 内创建的作品
     */
    @Query("SELECT * FROM table_lib_creation_0003 WHERE uid = :uid AND create_time >= :startTs AND create_time < :endTs ORDER BY create_time DESC")
    fun getRecordsByUidAndMonth(uid: String, startTs: Long, endTs: Long): List<CreationVersionInfo>
}
