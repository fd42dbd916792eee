/*
 * Holds the SQLite table and column names for the dictation data as compile-time constants, which
 * DBCommonDictationImpl interpolates directly into its SQL text.
 */
package cn.telleto.android.digitize.repo.database.constant

import java.util.LinkedHashMap

class DBConstantDictation {

    companion object {

        // [听写]-听写田字格临摹记录表
        const val TABLE_DICTATION_RECORD = "table_dictation_record"

        // [听写]-听写田字格临摹表
        const val TABLE_DICTATION_WORD_RECORD = "table_dictation_word_record"

        // [听写]-任务课听写云端拉取信息表
        const val TABLE_DICTATION_LESSON_RECORD = "table_dictation_lesson_record"

        // [听写]-添加听写田字格收藏内容表
        const val TABLE_ADD_DICTATION_WORD_RECORD = "table_add_dictation_word_record"


        /**
         * The column names are shared across the four tables rather than defined per table; the
         * queries in DBCommonDictationImpl rely on every one of these tables having uid, state,
         * parent_lesson_id and modify_time columns.
         */
        const val COLUMN_UID = "uid"
        const val COLUMN_PARENT_LESSON_ID = "parent_lesson_id"
        const val COLUMN_UWID = "uwid"
        const val COLUMN_STATE = "state"
        const val COLUMN_LESSON_ID = "lesson_id"
        const val COLUMN_WORD = "word"
        const val COLUMN_DEF = "def"
        const val COLUMN_STATUS = "status"
        const val COLUMN_CREATE_TIME = "create_time"
        const val COLUMN_MODIFY_TIME = "modify_time"
        const val COLUMN_LESSON_IDS = "lesson_ids"
        const val COLUMN_LESSON_TITLE = "lesson_title"
        const val COLUMN_AUDIO_URL = "audio_url"

        private val mapDictationRecord: Map<String, String> = LinkedHashMap<String, String>()
    }
}
