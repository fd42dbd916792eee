/*
 * Stores and reads string values keyed by key and domain in one table, and drains batches of
 * encrypted labels from another table through a caller-supplied upload callback, deleting the sent
 * rows when the callback reports success. Every method gets its database from
 * AppOpenDBApi.getDatabase, passing true where it writes and false where it reads, and does
 * nothing when that returns null. The two writes, saveItem and the delete in uploadLabels, hold
 * the companion object's lock, so they never interleave; reads take no lock. Errors are logged
 * through WelderexLogApi and never reach the caller.
 */
package com.welderex.framework.repo.db.impl

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.welderex.framework.repo.db.api.AppOpenDBApi
import com.welderex.log.api.WelderexLogApi

import org.json.JSONArray

class AppDaoOpenDatabaseImpl {
    companion object {
        val TAG by lazy {
            "AppDaoOpenDatabaseImpl"
        }

        /**
         * REPLACE first removes any existing row that clashes with a unique constraint and then
         * inserts, so whether a second save for the same key and domain overwrites or adds a row
         * depends on the table's constraints.
         */
        @Synchronized
        fun saveItem(key: String, value: String, domain: String) {
            try {
                val db: SQLiteDatabase? = AppOpenDBApi.getDatabase(true)
                db?.execSQL("replace into table_framework_aus_0001(key,value,domain) values (?,?,?);", arrayOf(key, value, domain))
            } catch (e: Exception) {
                WelderexLogApi.exception(AppDaoOpenDatabaseImpl.TAG, e)
            }
        }

        /**
         * Returns the value column of the first matching row, or null when no row matches, the
         * database is unavailable, or the query throws.
         */
        fun getItem(key: String, domain: String): String? {
            var value: String? = null
            var r: Cursor? = null
            try {
                val sql = "select value from table_framework_aus_0001 where key=? and domain=?;"
                val db = AppOpenDBApi.getDatabase(false)
                db?.let {
                    r = db.rawQuery(sql, arrayOf(key, domain))
                }
                r?.let {
                    if (r!!.count > 0) {
                        r!!.moveToFirst()
                        value = r!!.getString(0)
                    }
                    r!!.close()
                }
            } catch (e: Exception) {
                value = null
                WelderexLogApi.exception(AppDaoOpenDatabaseImpl.TAG, e)
            }
            return value
        }

        /**
         * Reads at most 500 rows, lowest sid first, and decrypts each label; rows whose decrypted
         * label is null or empty are left out of both lists, so they are never uploaded or
         * deleted.
         */
        fun uploadLabels(labelUploadTask: (retJsonRows: JSONArray) -> Boolean) {
            var labelDataArray: JSONArray? = null
            var tsList: java.util.ArrayList<String>? = null
            try {
                val sql = "select ts,label from table_framework_aus_0000 order by sid ASC limit 500;"
                val params = arrayOf<String>()
                var mCursor: Cursor? = null
                val db = AppOpenDBApi.getDatabase(false)
                db?.let {
                    mCursor = db.rawQuery(sql, params)
                }
                mCursor?.let {
                    if ((mCursor as Cursor).count > 0) {
                        (mCursor as Cursor).moveToFirst()
                        while (!(mCursor as Cursor).isAfterLast) {
                            val ts: Long = (mCursor as Cursor).getLong(0)
                            val label = (mCursor as Cursor).getString(1)
                            val deLabel: String? = WelderexLogApi.decrypt(label)
                            if (deLabel?.isNotEmpty() == true) {
                                if (tsList == null)
                                    tsList = java.util.ArrayList()
                                tsList!!.add(ts.toString())

                                if (labelDataArray == null)
                                    labelDataArray = JSONArray()
                                // Each entry joins timestamp and plain label, so ts 1700 with
                                // label "abc" becomes "1700|abc".
                                labelDataArray!!.put("$ts|$deLabel")
                            }
                            (mCursor as Cursor).moveToNext()
                        }
                    }
                    (mCursor as Cursor).close()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppDaoOpenDatabaseImpl.TAG, e)
            }

            // If the read threw partway, the rows collected before the failure are still uploaded;
            // the callback runs outside the lock, so a slow upload does not block saveItem.
            labelDataArray?.let {
                val ret = labelUploadTask(labelDataArray!!)
                synchronized(this) {
                    // Deletion happens only when the callback returns true, and rows are matched
                    // by ts, so every row sharing a timestamp with an uploaded row is removed too.
                    if (ret && tsList?.isNotEmpty() == true) {
                        try {
                            val filter: String = AppOpenDBApi.buildInClause(tsList!!)
                            val sqltext = "delete from table_framework_aus_0000 where ts in $filter;"
                            val db = AppOpenDBApi.getDatabase(true)
                            db?.let {
                                db.execSQL(sqltext)
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(AppDaoOpenDatabaseImpl.TAG, e)
                        }
                    }
                }
                WelderexLogApi.nLog("${TAG}->uploadLabels() limit=500 uploadRet=$ret")
            } ?: WelderexLogApi.nLog("${TAG}->uploadLabels() limit=500 no labels")
        }
    }
}
