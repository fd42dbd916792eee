/*
 * Reads and writes promotion records. queryAdInfos runs caller-supplied SQL and rebuilds each
 * AppPromotionInfo from a JSON column plus three counter columns. execute runs caller-supplied
 * write SQL. replaceAdInfo syncs table_operation_ad_info to a given list inside one transaction.
 * Both write methods lock the companion object, so they cannot interleave with each other, while
 * reads take no lock.
 */
package com.welderex.framework.repo.db.impl

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

internal class AppDaoPromotionImpl {
    companion object {
        val tag by lazy { AppDaoPromotionImpl::class.java.simpleName }

        /**
         * Rows are read as data (the promotion's JSON), show_count, click_count, last_time.
         */
        fun queryAdInfos(sql: String, args: Array<String>?): List<AppPromotionInfo>? {
            // The list is only created inside the query block, so null means the block never ran
            // or failed first, while an empty list means no row parsed.
            var list: ArrayList<AppPromotionInfo>? = null
            try {
                WelderexAppDBApi.safeQuery(AppDBApi.getDatabase(false)?.rawQuery(sql, args)) { cursor ->
                    list = ArrayList()
                    while (cursor.moveToNext()) {
                        // Rows whose JSON does not parse are skipped, and the counter columns
                        // overwrite whatever counts the JSON held.
                        WelderexAppJsonApi.fromJson<AppPromotionInfo>(cursor.getString(0))?.let {
                            it.show_count = cursor.getInt(1)
                            it.click_count = cursor.getInt(2)
                            it.last_time = cursor.getLong(3)
                            list!!.add(it)
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return list
        }

        @Synchronized
        fun execute(sql: String, args: Array<Any?>) {
            try {
                AppDBApi.getDatabase(true)?.execSQL(sql, args)
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

        /**
         * Replaces the stored promotions with the given ones; the show and click counts of a
         * promotion that stays are kept.
         */
        @Synchronized
        fun replaceAdInfo(list: List<AppPromotionInfo>) {
            // Without a database, nothing is started, so there is no transaction to end.
            val db = AppDBApi.getDatabase(true) ?: return
            try {
                db.beginTransaction()
                val nids = list.mapNotNull { it.nid }
                // With nids a and b the statement becomes "... where nid not in (?,?);", removing
                // every row whose nid is not in the list; entries without a nid add no
                // placeholder.
                db.execSQL("delete from table_operation_ad_info where nid not in (" + nids.joinToString(",") { "?" } + ");", nids.toTypedArray())
                for (info in list) {
                    if (info.nid.isNullOrEmpty()) continue
                    // Insert-or-ignore followed by update acts as an upsert that touches only
                    // type, weight and data, so the stored counters survive where a replace would
                    // rewrite the whole row.
                    db.execSQL("insert or ignore into table_operation_ad_info(nid,type,weight,data) values (?,?,?,?);", arrayOf(info.nid, info.type, info.weight, ""))
                    db.execSQL("update table_operation_ad_info set type=?,weight=?,data=? where nid=?;", arrayOf(info.type, info.weight, WelderexAppJsonApi.toJson(info) ?: "", info.nid))
                }
                // Any exception skips this mark, so the transaction is ended in finally without it
                // and the delete and inserts are not committed.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                AppDBApi.endTransactionSafely(db)
            }
        }
    }
}
