/*
 * Room access to the poem management config table, read as a single row.
 */
package com.welderex.lib.creation.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welderex.lib.creation.bean.PoemManagementConfigEntity

/**
 * 诗词管理配置表 DAO
 *
 * 提供对诗词管理配置表的基本操作：插入、查询单条记录、删除所有记录。
 */
@Dao
interface PoemConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: PoemManagementConfigEntity)

    /**
     * Only the row with id 1 is read, so a config saved through insert needs id 1 to be found
     * here.
     */
    @Query("SELECT * FROM table_lib_poem_config WHERE id = 1")
    suspend fun get(): PoemManagementConfigEntity?

    @Query("DELETE FROM table_lib_poem_config")
    suspend fun deleteAll()
}
