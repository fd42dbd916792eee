package com.welderex.lib.ocr.bean

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * AI reading translation history (table_lib_ocr_0003): one row per uid, dtype_id and source text,
 * newest first.
 */
@Dao
interface AiTranslationHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveData(info: AiTranslationInfo)

    /**
     * Saves content with its translation, stamped with the current server time.
     */
    fun insertInfo(uid: String, dtypeId: String, content: String, translated: String) {
        saveData(AiTranslationInfo(uid, dtypeId, content, translated))
    }

    @Query("SELECT * FROM table_lib_ocr_0003 WHERE uid = :uid AND dtype_id = :dtypeId ORDER BY modify_time DESC")
    fun getData(uid: String, dtypeId: String): List<AiTranslationInfo>?

    @Query("DELETE FROM table_lib_ocr_0003 WHERE uid = :uid AND dtype_id = :dtypeId")
    fun clear(uid: String, dtypeId: String)

    @Query("DELETE FROM table_lib_ocr_0003 WHERE uid = :uid AND dtype_id = :dtypeId AND content = :content")
    fun deleteInfo(uid: String, dtypeId: String, content: String)
}
