/*
 * Reads and moves rows of table_local_storage, which are keyed by uid, domain and key.
 * queryStorageValue returns one stored value, or an empty string when the key is empty, no row
 * matches or the query throws. migrateGuestStorage copies the uid "0" rows to the given uid in one
 * transaction and then deletes every uid "0" row. Both methods log exceptions under TAG instead of
 * rethrowing them, and both close their cursors in finally.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class DaoWebImpl {

    companion object {

        val TAG by lazy { DaoWebImpl::class.java.simpleName }

        fun queryStorageValue(uid: String, domain: String?, key: String?): String {
            if (TextUtils.isEmpty(key)) return ""
            var cursor: Cursor? = null
            return try {
                BaseApplication.application
                val db = AppDBApi.getDatabase(false)
                cursor = db?.rawQuery("select value from table_local_storage where uid=? and domain=? and key=?;", arrayOf(uid, domain, key))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // Only the first row is read, so if several rows share the uid, domain and
                    // key, just one of them is returned.
                    cursor!!.moveToFirst()
                    cursor.getString(0)
                } else {
                    ""
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                ""
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }


        /**
         * Locks on the companion object, so two migrations cannot interleave, but
         * queryStorageValue takes no lock and can run alongside.
         */
        @Synchronized
        fun migrateGuestStorage(uid: String?) {
            var oLegacyCursor: Cursor? = null
            var oDatabase: SQLiteDatabase? = null
            try {
                BaseApplication.application
                oDatabase = AppDBApi.getDatabase(true)
                //1.查询遗留数据
                oLegacyCursor = oDatabase?.rawQuery("select * from table_local_storage where uid=?;", arrayOf("0"))
                //2.开启事务
                oDatabase?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(oLegacyCursor)) {
                    oLegacyCursor!!.moveToFirst()
                    //3.主要数据迁移
                    val oKeyIndex = oLegacyCursor.getColumnIndex("key")
                    val oValueIndex = oLegacyCursor.getColumnIndex("value")
                    val oDomainIndex = oLegacyCursor.getColumnIndex("domain")
                    while (!oLegacyCursor.isAfterLast) {
                        val oKey = oLegacyCursor.getString(oKeyIndex)
                        val oValue = oLegacyCursor.getString(oValueIndex)
                        val oDomain = oLegacyCursor.getString(oDomainIndex)
                        // The !! calls throw on a null key or domain; the catch then logs it, and
                        // setTransactionSuccessful is skipped.
                        val oValueCursor = oDatabase?.rawQuery("select * from table_local_storage where uid = ? and key = ? and domain = ?;", arrayOf(uid, oKey!!, oDomain!!))
                        // Example: a guest row with key a and domain d, where the user already has
                        // a/d, leaves the user's value unchanged, and the later delete still
                        // removes the guest row.
                        if (WelderexAppDBApi.isCursorNotEmpty(oValueCursor)) {
                            //此时数据已经存在不处理,避免破套已经存在的数据
                        } else {
                            oDatabase?.execSQL("replace into table_local_storage (uid,key,value,domain) values (?,?,?,?);", arrayOf(uid, oKey, oValue, oDomain))
                        }
                        WelderexAppDBApi.closeCursor(oValueCursor)
                        oLegacyCursor.moveToNext()
                    }
                    //4.删除遗留数据
                    oDatabase?.execSQL("delete from table_local_storage where uid=?;", arrayOf("0"))
                }
                // This is also reached when there are no guest rows, so an empty migration ends as
                // a successful transaction that changed nothing.
                oDatabase?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(oLegacyCursor)
                // Called on every path after the cursor is closed; whether the writes are kept
                // depends on whether setTransactionSuccessful ran.
                WelderexAppDBApi.commitTransaction(oDatabase)
            }
        }

    }

}
