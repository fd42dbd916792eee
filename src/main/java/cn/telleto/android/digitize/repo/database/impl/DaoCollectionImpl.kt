/*
 * Moves favorite categories and saved word records stored under uid "0" to a given user, and looks
 * up or inserts a single favorite category. Both migration methods follow one path: open a
 * writable database, read every uid "0" row, run a per-row existence query against the target uid,
 * insert only the rows the target lacks, then delete all uid "0" rows, all inside one transaction
 * that is marked successful only if nothing throws. Errors are logged under TAG and not rethrown,
 * so callers get no failure signal beyond the log.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.annotation.SuppressLint
import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.repo.init.InitApi

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 功能：收藏相关
 */
@SuppressLint("Range")
class DaoCollectionImpl {
    companion object {
        /**
         * Log tag passed to WelderexLogApi.exception by all three methods in this companion.
         */
        val TAG by lazy {
            "DaoCollectionImpl"
        }

        /**
         * 将云盒子的收藏数据迁移到目标用户云盒子下
         */
        @JvmStatic
        fun migrateCollectionCategories(uid: String) {
            val scbCategoryRawSql = "select * from table_scb_categoery_new where uid=?;"
            // The existence query matches on uid and fid only, so a target row with the same fid
            // blocks the copy even if its name, type or state differ. For example, if uid "0"
            // holds fid 1 and 2 and the target already holds fid 2, only fid 1 is inserted, yet
            // both are deleted from uid "0" afterwards.
            val scbCategoryExistenceSql = "select * from table_scb_categoery_new where uid=? and fid=?;"
            val scbCategoryInsertSql = "insert into table_scb_categoery_new(uid,name,type,fid,modify_time,state) VALUES(?,?,?,?,?,?);"
            var scbCategoryCursor: Cursor? = null
            var database: SQLiteDatabase? = null
            try {
                // Runs before any query. It is called again after the copy loop, but only when uid
                // "0" had rows.
                InitApi.initUserDefaultCollection2()
                BaseApplication.getApplication2()
                database = AppDBApi.getDatabase(true)
                // The source cursor is opened before beginTransaction, so reading the uid "0" rows
                // happens ahead of the transaction that the inserts and the delete run in.
                scbCategoryCursor = database?.rawQuery(scbCategoryRawSql, arrayOf("0"))
                database?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(scbCategoryCursor)) {
                    // If moveToFirst returns false, both the copy loop and the delete are skipped,
                    // and the uid "0" data stays in place.
                    if (scbCategoryCursor!!.moveToFirst()) {
                        while (!scbCategoryCursor.isAfterLast) {
                            val type = scbCategoryCursor.getInt(scbCategoryCursor.getColumnIndex("type"))
                            val fid = scbCategoryCursor.getInt(scbCategoryCursor.getColumnIndex("fid"))
                            val categoryName = scbCategoryCursor.getString(scbCategoryCursor.getColumnIndex("name"))
                            val modifyTime = scbCategoryCursor.getLong(scbCategoryCursor.getColumnIndex("modify_time"))
                            val state = scbCategoryCursor.getInt(scbCategoryCursor.getColumnIndex("state"))
                            // A fresh existence cursor is opened for each source row. It is closed
                            // right after the check, so cursors do not pile up over a long loop.
                            val scbDirectoryExistenceCursor = database?.rawQuery(
                                scbCategoryExistenceSql,
                                arrayOf(uid, fid.toString())
                            )
                            // The null test on database also lets Kotlin smart-cast it for
                            // execSQL. A null database skips the insert without any log.
                            if (!WelderexAppDBApi.isCursorNotEmpty(scbDirectoryExistenceCursor) && database != null) {
                                database.execSQL(
                                    scbCategoryInsertSql,
                                    arrayOf(uid, categoryName, type, fid, modifyTime, state)
                                )
                            }
                            WelderexAppDBApi.closeCursor(scbDirectoryExistenceCursor)
                            scbCategoryCursor.moveToNext()
                        }
                        InitApi.initUserDefaultCollection2()
                        // Deletes every uid "0" category, including those not copied because the
                        // target already had that fid.
                        database?.execSQL("delete from table_scb_categoery_new where uid=?;", arrayOf("0"))
                    }
                }
                // Reached only if nothing above threw. An exception jumps past it to the catch
                // block, leaving the transaction unmarked as successful.
                database?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(scbCategoryCursor)
                // Runs on every path, including after an exception. Whatever commitTransaction
                // does with an unmarked transaction decides whether the partial inserts persist.
                WelderexAppDBApi.commitTransaction(database)
            }
        }

        /**
         * 将云盒子单词记录迁移到目标用户云盒子下
         */
        @JvmStatic
        fun migrateWordRecords(uid: String) {
            val scbWordRawSql = "select * from table_scb_word_new where uid=?;"
            val scbWordInsertSql = "insert into table_scb_word_new(uid,uwid,type,fid,modify_time,state) VALUES(?,?,?,?,?,?);"
            // Word rows count as duplicates only when uid, fid and uwid all match, so the same
            // uwid can be copied once for each distinct fid it has under uid "0".
            val scbWordExistenceSql = "select * from table_scb_word_new where uid=? and fid=? and uwid=?;"
            var scbWordCursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                // Unlike the category migration, this method makes no InitApi call before reading.
                BaseApplication.getApplication2()
                db = AppDBApi.getDatabase(true)
                scbWordCursor = db?.rawQuery(scbWordRawSql, arrayOf("0"))
                db?.beginTransaction()
                // The short-circuit && keeps the !! from running when isCursorNotEmpty returns
                // false. In that case, or if moveToFirst fails, both the loop and the delete are
                // skipped.
                if (WelderexAppDBApi.isCursorNotEmpty(scbWordCursor) && scbWordCursor!!.moveToFirst()) {
                    while (!scbWordCursor.isAfterLast) {
                        val uwid = scbWordCursor.getString(scbWordCursor.getColumnIndex("uwid"))
                        val type = scbWordCursor.getInt(scbWordCursor.getColumnIndex("type"))
                        val fid = scbWordCursor.getInt(scbWordCursor.getColumnIndex("fid"))
                        val modifyTime = scbWordCursor.getLong(scbWordCursor.getColumnIndex("modify_time"))
                        val state = scbWordCursor.getInt(scbWordCursor.getColumnIndex("state"))
                        val scbWordCursor2 = db?.rawQuery(
                            scbWordExistenceSql,
                            arrayOf(uid, fid.toString(), uwid)
                        )
                        if (!WelderexAppDBApi.isCursorNotEmpty(scbWordCursor2) && db != null) {
                            db.execSQL(
                                scbWordInsertSql,
                                arrayOf<Any>(uid, uwid, type, fid, modifyTime, state)
                            )
                        }
                        WelderexAppDBApi.closeCursor(scbWordCursor2)
                        scbWordCursor.moveToNext()
                    }
                    // Runs only after the loop, so uid "0" words are removed even when every one
                    // of them was already present for the target.
                    db?.execSQL("delete from table_scb_word_new where uid=?;", arrayOf("0"))
                }
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(scbWordCursor)
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        /**
         * Synchronized on the companion object, so concurrent callers of this method take turns.
         * The two migration methods are not annotated and do not take this lock.
         */
        @Synchronized
        fun getOrCreateFavoriteCategory(
            favoriteType: Int, fid: Int,
            uid: String, collectionName: String,
            createTime: String
        ): FavoriteCategory? {
            var db: SQLiteDatabase? = null
            var scbCategoryCursor: Cursor? = null
            var favoriteCategory: FavoriteCategory? = null
            try {
                BaseApplication.getApplication2()
                db = AppDBApi.getDatabase(true)
                // Rows whose state is 3 are excluded, so a category in that state does not count
                // as existing, and a new row is written instead.
                val scbCategoryRawSql = "select * from table_scb_categoery_new where uid=? and type=? and name=? and state!=?;"
                if (null != db) {
                    scbCategoryCursor = db.rawQuery(
                        scbCategoryRawSql,
                        arrayOf(uid, favoriteType.toString(), collectionName, "3")
                    )
                }
                if (WelderexAppDBApi.isCursorNotEmpty(scbCategoryCursor)) {
                    scbCategoryCursor!!.moveToFirst()
                } else {
                    // replace into overwrites any row that conflicts on a unique key of the table.
                    // createTime is stored in modify_time, and state is always 1. No transaction
                    // is opened here, so the write stands on its own.
                    val scbCategoryInsertSql = "replace into table_scb_categoery_new(uid,type,fid,name,modify_time,state) VALUES(?,?,?,?,?,?);"
                    db?.execSQL(
                        scbCategoryInsertSql,
                        arrayOf<Any?>(
                            uid,
                            favoriteType,
                            fid,
                            collectionName,
                            createTime,
                            1
                        )
                    )
                    // The returned object carries only name, fid and type, taken from the
                    // arguments rather than read back from the database.
                    favoriteCategory = FavoriteCategory()
                    favoriteCategory.name = collectionName
                    favoriteCategory.fid = fid
                    favoriteCategory.type = favoriteType
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(scbCategoryCursor)
            }
            // Non-null only when the insert branch ran to completion without an exception.
            return favoriteCategory
        }
    }
}
