/*
 * Reads, deletes and upserts per-user sync data versions in table_sync_data_version_info, keyed by
 * serverTag and uid. The read opens the database with the false flag and hands its cursor to
 * WelderexAppDBApi.safeQuery, while both writes use the true flag and execSQL with bound
 * arguments. Each method returns early on a null serverTag and logs exceptions instead of
 * rethrowing them.
 */
package com.welderex.framework.repo.db.impl

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

/**
 * app数据版本DAO
 */
internal class AppDaoDataVersionImpl {
    companion object {
        private val tag: String by lazy { "AppDaoDataVersionImpl" }

        /**
         * 返回指定标记数据版本,没有返回`0`
         *
         * @param uid       用户`UID`
         * @param serverTag 数据标记
         */
        fun getDataVersionByTag(uid: String, serverTag: String?): String? {
            // A null tag yields null, which callers can tell apart from the "0" default for a tag
            // with no readable version.
            if (serverTag == null) { return null }
            // Stays "0" unless the lambda reads a row, so a caught exception still returns "0".
            var version = "0"
            try {
                WelderexAppDBApi.safeQuery(AppDBApi.getDatabase(false)?.rawQuery("SELECT * FROM table_sync_data_version_info WHERE serverTag=? and uid=?" +
                        ";", arrayOf(serverTag, uid)), { rsQuery ->
                    rsQuery.moveToFirst()
                    version = rsQuery.getString(rsQuery.getColumnIndex("version"))
                })
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return version
        }

        /**
         * 删除数据版本
         *
         * @param uid       用户`UID`
         * @param serverTag 数据标记
         */
        @Synchronized
        fun deleteDataVersion(uid: String?, serverTag: String?) {
            if (serverTag == null) { return }
            try {
                // The method holds the companion's lock, which saveDataVersion shares, so a delete
                // and a save never interleave; the read takes no lock.
                AppDBApi.getDatabase(true)?.execSQL("delete from table_sync_data_version_info where serverTag=? and uid=?" +
                        ";", arrayOf(serverTag, uid))
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

        /**
         * 存储数据版本
         *
         * @param uid       用户`UID`
         * @param serverTag 数据标记
         * @param version   对应版本
         */
        @Synchronized
        fun saveDataVersion(uid: String, serverTag: String?, version: String?) {
            if (serverTag == null) { return }
            try {
                // SQLite REPLACE removes any existing row that conflicts on a unique key before
                // inserting, and modify_time is stamped from WelderexAppEnvApi.getTs().
                AppDBApi.getDatabase(true)?.execSQL("replace into table_sync_data_version_info (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                        arrayOf(serverTag, version, uid, WelderexAppEnvApi.getTs()))
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }
}
