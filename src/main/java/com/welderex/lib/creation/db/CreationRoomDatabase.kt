/*
 * Defines the Room database that stores the five listed entity tables, at schema version 4, and
 * hands out one DAO per table through abstract accessors that Room implements. The companion holds
 * the file name, the table-name constants and a migration from version 1 to 2 that adds a nullable
 * create_time column to the version table.
 */
package com.welderex.lib.creation.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welderex.lib.creation.bean.CreationContentInfo
import com.welderex.lib.creation.bean.CreationHistoryInfo
import com.welderex.lib.creation.bean.CreationVersionInfo
import com.welderex.lib.creation.bean.EpubBookMarkBean
import com.welderex.lib.creation.bean.PoemManagementConfigEntity

/**
 * With exportSchema false, Room writes no schema JSON file at compile time.
 */
@Database(
    entities = [
        CreationHistoryInfo::class,
        CreationContentInfo::class,
        EpubBookMarkBean::class,
        CreationVersionInfo::class,
        PoemManagementConfigEntity::class
    ], version = CreationRoomDatabase.APP_ROOM_DB_VERSION, exportSchema = false
)
abstract class CreationRoomDatabase : RoomDatabase() {
    abstract fun creationHistoryDao(): CreationHistoryDao

    abstract fun creationContentDao(): CreationContentDao

    abstract fun epubBookMarkDao(): EpubBookMarkDao

    abstract fun creationVersionDao(): CreationVersionDao

    abstract fun poemConfigDao(): PoemConfigDao

    companion object {

        private val TAG by lazy { javaClass.simpleName }

        // 数据库文件名
        const val APP_ROOM_DB_NAME = "welderex_lib_creation_room_frame.db"

        /**
         * Room compares this number with the one stored in the existing file and runs the matching
         * migrations when they differ.
         */
        const val APP_ROOM_DB_VERSION = 4

        const val AI_CREATION_HISTORY_TABLE = "table_lib_creation_0001"
        const val AI_CREATION_CONTENT_TABLE = "table_lib_creation_content_0001"
        const val EPUB_BOOKMARK_TABLE = "table_lib_epub_bookmark_0001"
        const val AI_CREATION_VERSION_TABLE = "table_lib_creation_0003"
        const val POEM_CONFIG_TABLE = "table_lib_poem_config"

        /**
         * 数据库升级 1 -> 2
         *
         * 版本表 添加 create_time 字段
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // The column is added with DEFAULT NULL, so every existing row gets null and older
            // rows read back with no creation time.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE ${AI_CREATION_VERSION_TABLE} ADD COLUMN create_time INTEGER DEFAULT NULL"
                )
            }
        }
    }
}
