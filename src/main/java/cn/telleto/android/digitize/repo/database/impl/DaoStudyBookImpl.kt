/*
 * Keeps the per-user product rows in table_user_product_info in step with a sync payload whose
 * keys are "teachingmaterial_<dtype>" and "_ver". getProductVersions builds that payload from
 * local rows and from the version stored through DaoSyncDataVersionImpl. saveSyncData applies a
 * returned payload inside one transaction and then resets the local row states.
 * rebuildProductRecords copies rows kept under uid "0" over to a given uid. All three lock the
 * same companion object, so they never run at the same time as each other.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class DaoStudyBookImpl {

    companion object {

        val tag by lazy { "DaoStudyBookImpl" }


        // 得到版本信息
        @Synchronized
        fun getProductVersions(uid: Int, serverTag: String): JSONObject {
            // The result payload. If an exception is thrown, the entries added before it are still
            // returned, because errors are only logged.
            val objVersionVal = JSONObject()
            var cursor: Cursor? = null
            try {
                val application = BaseApplication.instance // 获取 Application 实例
                val db = AppDBApi.getDatabase(false)
                // Rows with state 0 are left out, so only rows with a nonzero state are reported.
                cursor = db?.rawQuery("select * from table_user_product_info where uid=? and state!=?;",
                    arrayOf(uid.toString(), "0"))

                // 判断游标是否非空
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst() // 使用不可空操作符
                    while (!cursor.isAfterLast) {
                        val dtype = cursor.getInt(cursor.getColumnIndex("dtype"))
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        // State 3 gives a value ending in "|", so modify_time 1700 becomes
                        // "1700|". Any other nonzero state gives "1700|1". If two rows share a
                        // dtype, the later row overwrites the key. saveSyncData treats a trailing
                        // "|" as a delete for that dtype.
                        if (state == 3) {
                            objVersionVal.put("teachingmaterial_$dtype", modifyTime.toString() + "|")
                        } else {
                            objVersionVal.put("teachingmaterial_$dtype", modifyTime.toString() + "|1")
                        }
                        // 移动到下一个数据
                        cursor.moveToNext()
                    }
                }
                //获取当前的版本号
                val syncVersion = DaoSyncDataVersionImpl.getSyncVersion(serverTag,uid.toString())
                // getSyncVersion never returns null, and it yields "0" when no version is stored.
                var ver = syncVersion.version
                // A version with no "|" gets the current timestamp in front, so "42" becomes
                // "<ts>|42". saveSyncData later keeps only the text after the last "|".
                if (!ver.toString().contains("|")) {
                    ver = WelderexAppEnvApi.getTs() + "|" + ver
                }
                objVersionVal.put("_ver", ver);
            } catch (e: Exception) {
                // Errors are logged and swallowed, and the caller gets whatever entries were added
                // before the failure.
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor) // 关闭游标
            }
            return objVersionVal
        }

        /**
         * Applies a payload in the format that getProductVersions builds. Only the keys "_ver" and
         * "teachingmaterial_<dtype>" have an effect. Any other key, and any empty key or value, is
         * skipped.
         */
        fun saveSyncData(uid: String?, serverTag: String, _objBack: JSONObject) {
            // Locks the companion object, which is the same monitor that the @Synchronized methods
            // here use.
            synchronized(this) {
                var db: SQLiteDatabase? = null
                var tab_id: String
                try {
                    val context = BaseApplication.instance // 获取 Application 实例
                    db = AppDBApi.getDatabase(true)
                    // Every write below, including the version row, shares one transaction that is
                    // ended in finally.
                    db?.beginTransaction()
                    val objKeys: Iterator<*> = _objBack.keys()
                    while (objKeys.hasNext()) {
                        tab_id = objKeys.next() as String
                        val value = _objBack.getString(tab_id)
                        if (tab_id.isEmpty() || value == null || value.isEmpty()) {
                            continue
                        }
                        if (tab_id == "_ver") {
                            val versionOW = SyncVersion()
                            // Keeps the text after the last "|", so "1700|42" stores "42". With no
                            // "|", lastIndexOf returns -1 and the whole value is stored.
                            val Ver = value.substring(value.lastIndexOf("|") + 1)
                            versionOW.version = Ver
                            versionOW.serverTag = serverTag
                            versionOW.modify_date = WelderexAppEnvApi.getTs()
                            versionOW.uid = uid
                            db?.execSQL("replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                                arrayOf(versionOW.serverTag,versionOW.version, versionOW.uid, versionOW.modify_date)
                            )
                            continue
                        }

                        if (tab_id.startsWith("teachingmaterial_")) {
                            // Splits on every "_". "teachingmaterial_7" gives dtype "7",
                            // "teachingmaterial_7_x" also gives "7", and "teachingmaterial_" gives
                            // an empty dtype.
                            val tabIDList = tab_id.split("_")
                            if (tabIDList.size < 2) {
                                continue
                            }
                            val dtype = tabIDList[1]
                            // A trailing "|" removes every row of that dtype for this uid.
                            if (value.endsWith("|")) {
                                db?.execSQL("delete from table_user_product_info where uid=? and dtype=?;", arrayOf<Any?>(uid, dtype))
                            } else {
                                val cursor = db?.rawQuery("select * from table_user_product_info where uid=? and dtype=?;", arrayOf(uid, dtype))
                                // 判断游标是否非空
                                if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                    // The modify time is the text before the first "|", so
                                    // "1700|1" gives 1700. The new row gets an empty version and
                                    // state 1.
                                    val dateString = value.substring(0, value.indexOf("|"))
                                    val date = dateString.toLong()
                                    db?.execSQL("replace into table_user_product_info(uid,dtype,version,modify_time,state) values (?,?,?,?,?);",
                                        arrayOf<Any?>(uid, dtype, "", date, 1))
                                }
                                // 关闭游标
                                WelderexAppDBApi.closeCursor(cursor)
                            }
                        }
                    }
                    // After all keys are handled, rows still in state 3 are removed and every
                    // other row gets state 0. A following getProductVersions call therefore
                    // reports none of this uid's current rows.
                    db?.execSQL("delete from table_user_product_info where uid=? and state=?;", arrayOf<Any?>(uid, 3))
                    db?.execSQL("update table_user_product_info set state=? where uid=? and state!=?;", arrayOf<Any?>(0, uid, 0))
                    // Reached only when every step above completed without throwing.
                    db?.setTransactionSuccessful()
                } catch (e: JSONException) {
                    // Only JSONException is caught here. Any other exception leaves the method
                    // once finally has run.
                    WelderexLogApi.exception(tag, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(db) // 结束事务
                }
            }
        }

        /**
         * Copies the rows stored under uid "0", oldest modify_time first, to the given uid for
         * each dtype that uid does not have yet. It then removes the uid "0" rows except those
         * with dtype 5031.
         */
        @Synchronized
        fun rebuildProductRecords(uid: String) {
            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                val context = BaseApplication.instance // 获取 Application 实例
                db = AppDBApi.getDatabase(true)

                // Source rows are read from uid "0", not from the uid argument.
                cursor = db?.rawQuery("select * from table_user_product_info where uid=? order by modify_time;",
                    arrayOf("0"))

                // 获取当前时间戳
                var ts = WelderexAppEnvApi.getTs().toLong()
                // The transaction starts after the read query and wraps every copy and the final
                // delete.
                db?.beginTransaction()

                // 检查游标是否非空
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // The cleanup delete below runs only when at least one source row was read.
                    if (cursor!!.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            val dtype = cursor.getInt(cursor.getColumnIndex("dtype"))
                            val state = cursor.getInt(cursor.getColumnIndex("state"))
                            val version = cursor.getString(cursor.getColumnIndex("version"))

                            var cur2: Cursor? = null
                            // This check runs inside the open transaction, so a dtype repeated in
                            // the source is copied once, from its oldest row.
                            cur2 = db?.rawQuery("select * from table_user_product_info where uid=? and dtype=?;",
                                arrayOf(uid, dtype.toString()))

                            // 检查是否已有记录
                            if (!WelderexAppDBApi.isCursorNotEmpty(cur2)) {
                                // Copies version and state, but modify_time is a fresh timestamp
                                // raised by one for each copied row, so the copies keep their
                                // source order. With ts 5000, three copies get 5000, 5001 and
                                // 5002.
                                db?.execSQL("replace into table_user_product_info(uid,dtype,version,modify_time,state) values (?,?,?,?,?);",
                                    arrayOf<Any?>(uid, dtype, version, ts, state))
                                ts += 1
                            }
                            WelderexAppDBApi.closeCursor(cur2)
                            cursor.moveToNext()
                        }
                        // 删除不在范围内的记录
                        db?.execSQL("delete from table_user_product_info where uid=? and dtype!=?;",
                            arrayOf<Any>("0", "5031"))
                    }
                }
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                // Runs even after a logged exception, in which case the transaction was never
                // marked successful.
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }



}
