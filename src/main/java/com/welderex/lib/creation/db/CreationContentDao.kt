/*
 * Room DAO over a single content table, read either as Flows that re-emit whenever the table
 * changes or as one-shot suspend queries. Inserts use REPLACE, update and delete match by primary
 * key, and a query deletes by poemId. saveOrUpdate combines existsByPoemId with update or insert,
 * so callers need not check for the row first.
 */
package com.welderex.lib.creation.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.welderex.lib.creation.bean.CreationContentInfo

import kotlinx.coroutines.flow.Flow

@Dao
interface CreationContentDao {
    @Query("SELECT * FROM table_lib_creation_content_0001")
    fun getAllFlow(): Flow<List<CreationContentInfo>>

    @Query("SELECT * FROM table_lib_creation_content_0001 WHERE categoryId = :categoryId")
    fun getByCategoryIdFlow(categoryId: Int): Flow<List<CreationContentInfo>>

    @Query("SELECT * FROM table_lib_creation_content_0001 WHERE poemId = :poemId")
    fun getByPoemIdFlow(poemId: String): Flow<CreationContentInfo?>

    @Query("SELECT * FROM table_lib_creation_content_0001")
    suspend fun getAll(): List<CreationContentInfo>

    @Query("SELECT * FROM table_lib_creation_content_0001 WHERE poemId = :poemId")
    suspend fun getByPoemId(poemId: String): CreationContentInfo?

    @Query("SELECT EXISTS(SELECT 1 FROM table_lib_creation_content_0001 WHERE poemId = :poemId)")
    suspend fun existsByPoemId(poemId: String): Boolean

    @Query("SELECT COUNT(*) FROM table_lib_creation_content_0001")
    suspend fun getCount(): Int

    /**
     * REPLACE means a row with a clashing key is overwritten instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(creationContentInfo: CreationContentInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<CreationContentInfo>)

    /**
     * Rows are matched by primary key; when none matches, nothing is written.
     */
    @Update
    suspend fun update(creationContentInfo: CreationContentInfo)

    @Delete
    suspend fun delete(creationContentInfo: CreationContentInfo)

    @Query("DELETE FROM table_lib_creation_content_0001 WHERE poemId = :poemId")
    suspend fun deleteByPoemId(poemId: String)

    @Query("DELETE FROM table_lib_creation_content_0001")
    suspend fun deleteAll()

    /**
     * 根据 poemId 更新或插入
     */
    suspend fun saveOrUpdate(creationContentInfo: CreationContentInfo) {
        val poemId = creationContentInfo.poemId
        // A null poemId cannot be looked up, so such an item goes straight to insert; the
        // existence check and the write are two separate calls, not one statement.
        if (poemId != null && existsByPoemId(poemId)) {
            update(creationContentInfo)
        } else {
            insert(creationContentInfo)
        }
    }
}
