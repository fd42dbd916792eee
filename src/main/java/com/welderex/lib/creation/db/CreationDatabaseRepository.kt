/*
 * Builds the creation-history Room database once, on the first read of roomDatabase; Kotlin's
 * default lazy is synchronized, so concurrent first reads get the same instance. The file sits
 * under WelderexAppFileApi's storage path and opens through WelderexDBOpenHelperFactory with a
 * master key from WelderexAppDBApi. It applies MIGRATION_1_2 and logs its path when the database
 * is created or opened.
 */
package com.welderex.lib.creation.db

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

import org.sqlite.database.bridge.WelderexDBOpenHelperFactory

object CreationDatabaseRepository {

    /**
     * [ 获取 数据库实例 ]
     */
    val roomDatabase: CreationRoomDatabase by lazy { getAppRoomDb() }

    private fun getAppRoomDb(): CreationRoomDatabase {
        val openHelperFactory = WelderexDBOpenHelperFactory()
            .setMasterKey(WelderexAppDBApi.generateRoomMasterKey(AppBaseApplication.getInstance()))
        // allowMainThreadQueries lets the DAO's blocking methods run on any thread.
        // fallbackToDestructiveMigration drops and rebuilds the tables when no migration covers
        // the stored version.
        return Room.databaseBuilder(
            AppBaseApplication.getInstance(),
            CreationRoomDatabase::class.java,
            WelderexAppFileApi.getFileStoragePath("database/") + "welderex_lib_creation_room_frame.db"
        )
            .allowMainThreadQueries()  // 允许主线程查询数据库
            .openHelperFactory(openHelperFactory)
            .addMigrations(CreationRoomDatabase.MIGRATION_1_2)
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
            .build()
    }
}
