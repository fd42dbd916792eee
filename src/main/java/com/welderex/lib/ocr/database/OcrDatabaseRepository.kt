/*
 * Builds the OCR module's Room database once, lazily, as a file under the app's database/ storage
 * path. Opening goes through WelderexDBOpenHelperFactory given a generated master key. Creation
 * and opening are logged. Upgrades from version 3 to 4 run MIGRATION_3_4, and any other missing
 * migration path makes Room drop and recreate the tables.
 */
package com.welderex.lib.ocr.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.bridge.WelderexDBOpenHelperFactory

object OcrDatabaseRepository {

    /**
     * The default of 1 lets existing rows in table_lib_ocr_0001 meet the NOT NULL rule during the
     * 3-to-4 upgrade.
     */
    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE table_lib_ocr_0001 ADD COLUMN translateDoubleLang INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * The SYNCHRONIZED mode makes concurrent first accesses share one built database instead of
     * racing to build several.
     */
    val roomDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val factory =
            WelderexDBOpenHelperFactory().setMasterKey(WelderexAppDBApi.generateRoomMasterKey(AppBaseApplication.getInstance()))

        val path = WelderexAppFileApi.getFileStoragePath("database/") + "welderex_lib_ocr_room_frame.db"
        Room.databaseBuilder(
            AppBaseApplication.getInstance(),
            OcrRoomDatabase::class.java,
            path
        )
            .allowMainThreadQueries()
            .openHelperFactory(factory)
            .fallbackToDestructiveMigration()
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    WelderexLogApi.nLog("[database][onCreate][path=${db.path}]")
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    super.onOpen(db)
                    WelderexLogApi.nLog("[database][onOpen][path=${db.path}]")
                }
            })
            .addMigrations(MIGRATION_3_4)
            .build()
    }

}
