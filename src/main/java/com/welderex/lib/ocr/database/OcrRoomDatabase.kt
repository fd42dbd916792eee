/*
 * Declares the Room schema at version 4 over three entity tables and exposes one DAO getter for
 * each history kind; Room generates the implementation that OcrDatabaseRepository builds. Raising
 * the version without a matching Migration there lets the repository's destructive fallback wipe
 * existing history.
 */
package com.welderex.lib.ocr.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welderex.lib.ocr.bean.AiTranslationHistoryDao
import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.ocr.bean.TranslationHistoryDao
import com.welderex.lib.ocr.bean.TranslationVoiceHistoryDao
import com.welderex.lib.ocr.bean.VoiceTranslationInfo

/**
 * <pre>
 *  desc   : AppRoom数据库配置
</pre> */
@Database(
    entities = [
        OcrTranslationInfo::class,
        VoiceTranslationInfo::class,
        // AI翻译历史
        AiTranslationInfo::class
    ],
    version = 4,
    exportSchema = false
)
abstract class OcrRoomDatabase : RoomDatabase() {
    companion object {
        private val TAG by lazy { javaClass.simpleName }
    }

    abstract fun getTranslationHistoryDao(): TranslationHistoryDao

    abstract fun getTranslationVoiceHistoryDao(): TranslationVoiceHistoryDao

    abstract fun getAiTranslationHistoryDao(): AiTranslationHistoryDao
}
