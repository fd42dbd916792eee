package com.welderex.lib.creation.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.welderex.lib.creation.bean.CreationHistoryInfo

import kotlinx.coroutines.flow.Flow

/**
 * Inserts use REPLACE, so a row with a conflicting key is deleted before the new one is written.
 * Delete and Update match by primary key and change nothing when no row matches. Methods without
 * suspend block the calling thread. Flow versions emit again whenever the table changes.
 * getByPoemId returns null when nothing matches. EXISTS yields 0 or 1, read as a Boolean. Lists
 * come newest modifyTime first. The paged queries skip offset rows, so offset 20 with limit 10
 * returns the 21st to 30th rows, and a negative limit returns every row after the offset.
 */
@Dao
interface CreationHistoryDao {
    
    /**
     * 插入新的创作记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(creationHistoryInfo: CreationHistoryInfo)
    
    /**
     * 批量插入创作记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<CreationHistoryInfo>)
    
    /**
     * 根据诗句ID查询创作记录
     * @param poemId 诗句ID
     */
    @Query("SELECT * FROM table_lib_creation_0001 WHERE poemId = :poemId")
    fun getByPoemId(poemId: String): CreationHistoryInfo?
    
    /**
     * 根据诗句ID查询创作记录 - Flow版本，实时监听变化
     * @param poemId 诗句ID
     */
    @Query("SELECT * FROM table_lib_creation_0001 WHERE poemId = :poemId")
    fun getByPoemIdFlow(poemId: String): Flow<CreationHistoryInfo?>
    
    /**
     * 根据用户ID查询所有创作记录
     * @param uid 用户ID
     */
    @Query("SELECT * FROM table_lib_creation_0001 WHERE uid = :uid ORDER BY modifyTime DESC")
    fun getByUid(uid: String): List<CreationHistoryInfo>
    
    /**
     * 根据用户ID查询所有创作记录 - Flow版本
     * @param uid 用户ID
     */
    @Query("SELECT * FROM table_lib_creation_0001 WHERE uid = :uid ORDER BY modifyTime DESC")
    fun getByUidFlow(uid: String): Flow<List<CreationHistoryInfo>>
    
    /**
     * 查询所有创作记录
     */
    @Query("SELECT * FROM table_lib_creation_0001 ORDER BY modifyTime DESC")
    suspend fun getAll(): List<CreationHistoryInfo>
    
    /**
     * 查询所有创作记录 - Flow版本
     */
    @Query("SELECT * FROM table_lib_creation_0001 ORDER BY modifyTime DESC")
    fun getAllFlow(): Flow<List<CreationHistoryInfo>>
    
    /**
     * 删除指定创作记录
     * @param creationHistoryInfo 要删除的创作记录
     */
    @Delete
    fun delete(creationHistoryInfo: CreationHistoryInfo)
    
    /**
     * 更新创作记录
     * @param creationHistoryInfo 要更新的创作记录
     */
    @Update
    fun update(creationHistoryInfo: CreationHistoryInfo)
    
    /**
     * 根据诗句ID删除创作记录
     * @param poemId 诗句ID
     */
    @Query("DELETE FROM table_lib_creation_0001 WHERE poemId = :poemId")
    fun deleteByPoemId(poemId: String)
    
    /**
     * 删除本地所有的诗歌记录
     */
    @Query("DELETE FROM table_lib_creation_0001")
    suspend fun deleteAll()
    
    /**
     * 检查指定诗句ID是否存在
     * @param poemId 诗句ID
     */
    @Query("SELECT EXISTS(SELECT 1 FROM table_lib_creation_0001 WHERE poemId = :poemId)")
    suspend fun existsByPoemId(poemId: String): Boolean
    
    /**
     * 检查指定用户是否存在创作记录
     * @param uid 用户ID
     */
    @Query("SELECT EXISTS(SELECT 1 FROM table_lib_creation_0001 WHERE uid = :uid)")
    suspend fun existsByUid(uid: String): Boolean
    
    /**
     * 获取指定用户的创作记录数量
     * @param uid 用户ID
     */
    @Query("SELECT COUNT(*) FROM table_lib_creation_0001 WHERE uid = :uid")
    suspend fun getCountByUid(uid: String): Int
    
    /**
     * 获取总创作记录数量
     */
    @Query("SELECT COUNT(*) FROM table_lib_creation_0001")
    suspend fun getCount(): Int
    
    /**
     * 分页查询指定用户的创作记录
     * @param uid 用户ID
     * @param offset 偏移量
     * @param limit 限制数量
     */
    @Query("SELECT * FROM table_lib_creation_0001 WHERE uid = :uid ORDER BY modifyTime DESC LIMIT :limit OFFSET :offset")
    suspend fun getByUidPaged(uid: String, offset: Int, limit: Int): List<CreationHistoryInfo>
    
    /**
     * 分页查询指定用户的创作记录 - Flow版本
     * @param uid 用户ID
     * @param offset 偏移量
     * @param limit 限制数量
     */
    @Query("SELECT * FROM table_lib_creation_0001 WHERE uid = :uid ORDER BY modifyTime DESC LIMIT :limit OFFSET :offset")
    fun getByUidPagedFlow(uid: String, offset: Int, limit: Int): Flow<List<CreationHistoryInfo>>
}
