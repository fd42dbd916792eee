/*
 * Stores and reads photo translation records per user and dtype_id. A save replaces any
 * conflicting row, and rows are removed either by a list of image paths or all at once.
 */
package com.welderex.lib.ocr.bean

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Photo translation history (table_lib_ocr_0001): one row per uid, dtype_id and image path,
 * newest first.
 */
@Dao
interface TranslationHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveData(info: OcrTranslationInfo)

    @Query("SELECT * FROM table_lib_ocr_0001 WHERE uid = :uid AND dtype_id = :dtypeId ORDER BY modify_time DESC")
    fun getData(uid: String, dtypeId: String): List<OcrTranslationInfo>?

    @Query("DELETE FROM table_lib_ocr_0001")
    fun clear()

    /**
     * An empty paths list leaves IN () with nothing to match, so no row is removed.
     */
    @Query("DELETE FROM table_lib_ocr_0001 WHERE uid = :uid AND dtype_id = :dtypeId AND path IN (:paths)")
    fun deleteInfos(uid: String, dtypeId: String, paths: List<String>)
}
