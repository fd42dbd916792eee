package com.welderex.lib.ocr.bean

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Voice translation chat history (table_lib_ocr_0002), oldest first so the chat reads in order.
 */
@Dao
interface TranslationVoiceHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveData(info: VoiceTranslationInfo)

    @Query("SELECT * FROM table_lib_ocr_0002 WHERE uid = :uid AND dtype_id = :dtypeId ORDER BY modify_time ASC")
    fun getData(uid: String, dtypeId: String): List<VoiceTranslationInfo>?

    @Query("DELETE FROM table_lib_ocr_0002")
    fun clear()
}
