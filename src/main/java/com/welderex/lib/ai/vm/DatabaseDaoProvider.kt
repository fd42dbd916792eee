/*
 * Supplies the AI translation history DAO, read from the shared Room database on each call.
 */
package com.welderex.lib.ai.vm

import com.welderex.lib.ocr.bean.AiTranslationHistoryDao
import com.welderex.lib.ocr.database.OcrDatabaseRepository

object DatabaseDaoProvider : () -> AiTranslationHistoryDao {
    override fun invoke() = OcrDatabaseRepository.roomDatabase.getAiTranslationHistoryDao()
}
