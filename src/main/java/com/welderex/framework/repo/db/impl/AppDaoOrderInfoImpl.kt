/*
 * Reads order records from table_order_info through AppDBApi.getDatabase(false) and hands each
 * cursor to WelderexAppDBApi.safeQuery. One method loads the most recently modified record for a
 * grant into an AppOrderInfo; the other two collect grant values from rows that pass the same
 * eligibility filter, either for one uid or across all rows. Exceptions are logged and turned into
 * null or an empty list rather than thrown.
 */
package com.welderex.framework.repo.db.impl

import android.database.Cursor

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.log.api.WelderexLogApi

import org.sqlite.database.sqlite.SQLiteDatabase

class AppDaoOrderInfoImpl {
    companion object {
        val TAG by lazy {
            "AppDaoOrderInfoImpl"
        }

        /**
         * With a null or empty uid the query filters by grant alone; otherwise it filters by grant
         * and uid. Rows come newest modify_time first and the block reads only the first, so the
         * latest record wins. The result is null only when something throws; if the block never
         * runs, the lazy AppOrderInfo is first created at the return and comes back with its
         * default fields.
         */
        fun getOrderInfo(grant: String, uid: String?): AppOrderInfo? {
            val orderInfo by lazy { AppOrderInfo() }
            try {
                val db: SQLiteDatabase? = AppDBApi.getDatabase(false)
                var cursor: Cursor? = null
                if (uid == null || uid!!.isEmpty())
                    db?.let {
                        val sql = "select * from table_order_info where grant=? order by modify_time desc;"
                        cursor = db.rawQuery(sql, arrayOf(grant))
                    }
                else
                    db?.let {
                        val sql = "select * from table_order_info where grant=? and uid=? order by modify_time desc;"
                        cursor = db.rawQuery(sql, arrayOf(grant, uid!!))
                    }

                WelderexAppDBApi.safeQuery(cursor) { cursor ->
                    cursor.moveToFirst()
                    // grant comes from the argument, not from the row, although the query
                    // guarantees they match.
                    orderInfo.grant = grant
                    orderInfo.card = cursor.getString(cursor.getColumnIndex("card"))
                    orderInfo.mob = cursor.getString(cursor.getColumnIndex("mob"))
                    orderInfo.uid = cursor.getString(cursor.getColumnIndex("uid"))
                    orderInfo.order_id = cursor.getString(cursor.getColumnIndex("order_id"))
                    orderInfo.cert = cursor.getString(cursor.getColumnIndex("cert"))
                    orderInfo.expire = cursor.getLong(cursor.getColumnIndex("expire"))
                    orderInfo.status = cursor.getInt(cursor.getColumnIndex("status"))
                    orderInfo.created = cursor.getString(cursor.getColumnIndex("create_time"))
                    orderInfo.dest = cursor.getString(cursor.getColumnIndex("dest"))
                    orderInfo.ettl = cursor.getLong(cursor.getColumnIndex("ettl"))
                    // The local named ettl holds the eperiod column, which is separate from
                    // orderInfo.ettl read from the ettl column just above.
                    val ettl = cursor.getInt(cursor.getColumnIndex("eperiod"))
                    // 0 -> false, 1 -> true, any other value is unknown
                    orderInfo.eperiod = when (ettl) {
                        0 -> false
                        1 -> true
                        else -> null
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppDaoOrderInfoImpl.TAG, e)
                return null
            }
            return orderInfo
        }

        /**
         * Walks every row for the uid, newest first, adding one entry per qualifying row, so the
         * same grant can appear more than once.
         */
        fun getUserOrderGrants(uid: String?, contailsExpired: Boolean): ArrayList<String> {
            val grantList: java.util.ArrayList<String> = java.util.ArrayList()
            try {
                val db: SQLiteDatabase? = AppDBApi.getDatabase(false)
                var cursor: Cursor? = null
                db?.let {
                    val sql = "select * from table_order_info where uid=? order by modify_time desc;"
                    cursor = db.rawQuery(sql, arrayOf(uid))
                }

                WelderexAppDBApi.safeQuery(cursor) { cursor ->
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val grant = cursor.getString(cursor.getColumnIndex("grant"))
                        val cert = cursor.getString(cursor.getColumnIndex("cert"))
                        val ettl = cursor.getInt(cursor.getColumnIndex("eperiod"))
                        val etoken = cursor.getString(cursor.getColumnIndex("dest"))
                        val status = cursor.getInt(cursor.getColumnIndex("status"))
                        // A row qualifies only when dest is null or empty and eperiod is not 1; it
                        // then needs a non-empty cert, or, when contailsExpired is true, status 3
                        // is also accepted. Example: dest "", eperiod 0, cert "", status 3 is
                        // added only when contailsExpired is true; any row with eperiod 1 is never
                        // added.
                        if ((etoken == null || etoken!!.isEmpty()) && ettl != 1) {
                            if (contailsExpired) {
                                if ((cert != null && cert!!.isNotEmpty()) || status == 3) {
                                    grantList.add(grant)
                                }
                            } else {
                                if (cert != null && cert!!.isNotEmpty()) {
                                    grantList.add(grant)
                                }
                            }
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppDaoOrderInfoImpl.TAG, e)
                // Clearing here means callers get either the full result or an empty list, never
                // the rows gathered before the failure.
                grantList.clear()
            }
            return grantList
        }

        /**
         * Applies the same filter and ordering as getUserOrderGrants but over every row regardless
         * of uid; the two copies of the filter must be changed together for their results to
         * agree.
         */
        fun getAllUserOrderGrants(contailsExpired: Boolean): ArrayList<String> {
            val grantList = java.util.ArrayList<String>()
            try {
                val db: SQLiteDatabase? = AppDBApi.getDatabase(false)
                var cursor: Cursor? = null
                db?.let {
                    val sql = "select * from table_order_info order by modify_time desc;"
                    cursor = db.rawQuery(sql, arrayOf<String>())
                }

                WelderexAppDBApi.safeQuery(cursor) { cursor ->
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val grant = cursor.getString(cursor.getColumnIndex("grant"))
                        val cert = cursor.getString(cursor.getColumnIndex("cert"))
                        val ettl = cursor.getInt(cursor.getColumnIndex("eperiod"))
                        val etoken = cursor.getString(cursor.getColumnIndex("dest"))
                        val status = cursor.getInt(cursor.getColumnIndex("status"))
                        if ((etoken == null || etoken!!.isEmpty()) && ettl != 1) {
                            if (contailsExpired) {
                                if ((cert != null && cert!!.isNotEmpty()) || status == 3) {
                                    grantList.add(grant)
                                }
                            } else {
                                if (cert != null && cert!!.isNotEmpty()) {
                                    grantList.add(grant)
                                }
                            }
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppDaoOrderInfoImpl.TAG, e)
                // As in getUserOrderGrants, a failure yields an empty list rather than a partial
                // one.
                grantList.clear()
            }
            return grantList
        }
    }
}
