/*
 * Stores and looks up sync version rows in table_data_center_version, keyed by serverTag and uid,
 * and builds the tag strings used as serverTag. getSyncVersion always returns a SyncVersion,
 * falling back to version "0" when no row is found or the read fails. saveSyncVersion and
 * deleteSyncVersion write that table and only log errors. Only those two writers are synchronized
 * on the companion object; the reads are not.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

class DaoSyncDataVersionImpl {
    companion object {
        private val tag by lazy { "DaoSyncDataVersionImpl" }


        // tag
        fun getGroupTag( groupId: String, suffix: String? ): String {
            // A null suffix is concatenated as the text "null". getGroupTag("5", "12") gives
            // "group_tag_5_12".
            return "group_tag_" + groupId + "_" + suffix;
        }

        // The group tag of a key without its uid suffix; getSyncDataVersion adds the uid the way
        // getGroupTag does, so "favorite_3" finds the version saved under getGroupTag("favorite_3", uid).
        fun formatKey(groupId: String): String {
            return "group_tag_$groupId"
        }

        fun getSyncDataVersion(key: String, uid: String?): SyncVersion {
            // Appends "_" and the uid to the key, in the same layout as getGroupTag, and queries
            // with that same uid.
            return getSyncVersion(key + "_" + uid, uid)
        }

        fun getUserTag(uid: String?): String {
            // A null or empty uid gives "user_tag", and uid "12" gives "user_tag_12".
            var tag = "user_tag";
            uid?.takeIf { it.isNotEmpty() }?.let {
                tag += "_$uid";
            }
            return tag
        }


        //获取数据中心版本信息
        fun getSyncVersion(serverTag: String?, uid: String?): SyncVersion {
            var versionOW: SyncVersion? = null
            var cursor: Cursor? = null
            try {
                val context = BaseApplication.instance // 获取 Application 实例
                val db = AppDBApi.getDatabase( false )
                cursor = db?.rawQuery("SELECT * FROM table_data_center_version WHERE serverTag=? and uid=?;",
                    arrayOf(serverTag, uid))

                // Only the first matching row is read.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    versionOW = SyncVersion().apply {
                        this.serverTag = cursor?.getString(cursor.getColumnIndex("serverTag"))
                        this.version= cursor?.getString(cursor.getColumnIndex("version"))
                        this.uid = cursor?.getString(cursor.getColumnIndex("uid"))
                        this.modify_date = cursor?.getString(cursor.getColumnIndex("modify_time"))
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            // Used both when no row matches and when the query threw. This default is only
            // returned, never stored.
            if (versionOW == null) {
                versionOW = SyncVersion().apply {
                    this.serverTag = serverTag
                    version = "0"
                    this.uid = uid
                    modify_date = WelderexAppEnvApi.getTs()
                }
            }

            return versionOW
        }


        @Synchronized
        fun deleteSyncVersion(serverTag: String, uid: String?) {
            try {
                var context = BaseApplication.instance // 获取 Application 实例
                val db = AppDBApi.getDatabase(true)
                // Errors are logged and not rethrown, and a null database makes this call do
                // nothing.
                db?.execSQL("delete from table_data_center_version where serverTag=? and uid=?", arrayOf(serverTag, uid))
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

        @Synchronized
        fun saveSyncVersion(version: SyncVersion) {
            try {
                var context = BaseApplication.instance // 获取 Application 实例
                val db = AppDBApi.getDatabase(true)
                // "replace into" overwrites an existing row that conflicts on a unique constraint
                // instead of adding a second one. Errors are only logged.
                db?.execSQL("replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                    arrayOf(version.serverTag, version.version, version.uid, version.modify_date)
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }


    }
}
