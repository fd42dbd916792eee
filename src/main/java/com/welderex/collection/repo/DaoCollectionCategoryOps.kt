/*
 * Reads and writes rows of table_scb_categoery_new, keyed by uid, type and fid, with name, weight
 * (wt), modify_time and a state column. New rows get state 1, renames and weight changes set state
 * 2, and deletion either removes rows or sets state 3, which the existence check treats as absent.
 * Deleting a category also removes or marks the matching rows of table_scb_word_new. The writing
 * methods are @Synchronized on this object, so they exclude each other, but categoryExists and
 * makeUniqueCategoryName take no lock. Errors are logged and turned into false, null or no action
 * instead of being thrown.
 */
package com.welderex.collection.repo

import android.annotation.SuppressLint
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.repo.DatabaseExtensions.executeSql
import com.welderex.collection.repo.DatabaseExtensions.executeUpdate
import com.welderex.collection.repo.DatabaseExtensions.existsCategory
import com.welderex.collection.repo.DatabaseExtensions.queryInt
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

/**
 * 分类 CRUD + 权重。
 */
@SuppressLint("Range")
object DaoCollectionCategoryOps {

    // ═══════════════════════════════════════════════════════
    // 分类 CRUD
    // ═══════════════════════════════════════════════════════

    fun makeUniqueCategoryName(type: Int, name: String, userIdInput: String?): String {
        // Appends one '*' per clash until a free name is found; e.g. if "Notes" and "Notes*" exist
        // but "Notes**" does not, the result is "Notes**". Deleted (state 3) categories are not
        // counted as clashes.
        return if (!categoryExists(type, userIdInput, name)) {
            name
        } else {
            makeUniqueCategoryName(type, "$name*", userIdInput)
        }
    }

    /**
     * 检查分类是否存在（未删除状态）
     */
    fun categoryExists(type: Int, uid: String?, name: String): Boolean {
        var c: android.database.Cursor? = null
        return try {
            val sql = """
            SELECT * FROM table_scb_categoery_new
            WHERE uid = ? AND type = ? AND name = ? AND state != 3
        """
            c = AppDBApi.getDatabase(false)?.rawQuery(sql, arrayOf(uid, type.toString(), name))
            // A row found means a live category with this exact name exists; any exception yields
            // false.
            WelderexAppDBApi.isCursorNotEmpty(c) && c!!.moveToFirst()
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoCollectionCategoryOps", e)
            false
        } finally {
            WelderexAppDBApi.closeCursor(c)
        }
    }

    /**
     * 创建分类（使用 REPLACE 写入），同名分类已存在时返回 null
     */
    @Synchronized
    fun addCollectionFidOptimized2(
        type: Int,
        fid: Int,
        uid: String,
        collectionName: String,
        createTime: String
    ): FavoriteCategory? {
        return try {
            // The same (uid, type, name) triple that categoryExists checks is passed to
            // existsCategory; on a match the method returns null without writing.
            if (!existsCategory(arrayOf(uid, type.toString(), collectionName))) {
                WelderexLogApi.dLog("[scb] addCollectionFidOptimized() type=$type fid=$fid collectionName=$collectionName createTime=$createTime")
                // New categories start with state 1, which deleteCategory later treats as
                // removable by a hard delete.
                val categoryArray = arrayOf(uid, type.toString(), fid.toString(), collectionName, createTime, "1")
                try {
                    WelderexAppDBApi.getDatabase(true)?.execSQL(
                        """
            REPLACE INTO table_scb_categoery_new
            (uid, type, fid, name, modify_time, state) VALUES (?, ?, ?, ?, ?, ?)
        """, categoryArray
                    )
                } catch (e: Exception) {
                    // 写入失败时忽略，仍返回分类对象
                }
                FavoriteCategory().apply {
                    this.name = collectionName
                    this.fid = fid
                    this.type = type
                }
            } else {
                null
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoCollectionCategoryOps", e)
            null
        }
    }

    /**
     * 删除分类：无记录或 state 为 1 时直接删除，否则标记删除（state=3）
     */
    @Synchronized
    fun deleteCategory(type: Int, fid: Int, uid: String?) {
        try {
            // A missing row gives null, which is mapped to -1 so that the branch below treats "no
            // record" and "state 1" alike.
            val state = queryInt(
                "SELECT state FROM table_scb_categoery_new WHERE uid = ? AND type = ? AND fid = ?",
                arrayOf(uid, type.toString(), fid.toString())
            ) ?: -1

            val modifyTime = WelderexAppEnvApi.getTs().toString()
            // E.g. state 1 deletes the category and all its word rows outright, while state 2 sets
            // both to state 3 with one shared modify_time, so the rows remain and are hidden by
            // queries that filter on state != 3.
            if (state < 0 || state == 1) {
                // 无记录或 state 为 1，直接删除
                executeSql(
                    "DELETE FROM table_scb_categoery_new WHERE uid = ? AND type = ? AND fid = ?",
                    arrayOf(uid, type.toString(), fid.toString())
                )
                executeSql(
                    "DELETE FROM table_scb_word_new WHERE uid = ? AND type = ? AND fid = ?",
                    arrayOf(uid, type.toString(), fid.toString())
                )
            } else {
                // 标记删除（state=3）
                executeSql(
                    "UPDATE table_scb_categoery_new SET state = ?, modify_time = ? WHERE uid = ? AND type = ? AND fid = ?",
                    arrayOf("3", modifyTime, uid, type.toString(), fid.toString())
                )
                executeSql(
                    "UPDATE table_scb_word_new SET state = ?, modify_time = ? WHERE uid = ? AND type = ? AND fid = ?",
                    arrayOf("3", modifyTime, uid, type.toString(), fid.toString())
                )
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoCollectionCategoryOps", e)
        }
    }

    /**
     * 重命名分类，先查询是否存在同名分类
     */
    @Synchronized
    fun renameCategory(type: Int, fid: Int, uid: String?, newName: String?): Boolean {
        var ok = false
        try {
            // The duplicate check uses the new name under the same uid and type, so renaming to an
            // existing live name returns false without updating.
            val categoryArray = arrayOf(uid, type.toString(), newName)
            if (!existsCategory(categoryArray)) {
                val ts = WelderexAppEnvApi.getTs()
                executeUpdate(
                    "UPDATE table_scb_categoery_new SET name = ?, modify_time = ?, state = ? WHERE uid = ? AND type = ? AND fid = ?",
                    arrayOf(newName, ts, "2", uid, type.toString(), fid.toString())
                )
                // ok becomes true once the UPDATE runs, even if no row had this fid; unlike
                // updateCollectionWeight, the affected-row count is not checked.
                ok = true
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoCollectionCategoryOps", e)
        }
        return ok
    }

    // ═══════════════════════════════════════════════════════
    // 权重
    // ═══════════════════════════════════════════════════════

    /**
     * 更新分类权重（wt 字段），直接更新后按影响行数判断结果
     */
    @Synchronized
    fun updateCollectionWeight(uid: String?, type: Int, fid: Int, weight: Double): Boolean {
        WelderexLogApi.info("DaoCollectionCategoryOps", "[weight] updateCollectionWeightOptimized() fid=$fid to weight=$weight")
        return try {
            // Setting state 2 marks the category as changed; the result is true only when at least
            // one row matched uid, type and fid.
            val updatedRows = executeUpdate(
                "UPDATE table_scb_categoery_new SET wt = ?, modify_time = ?, state = ? WHERE uid = ? AND type = ? AND fid = ?",
                arrayOf(weight.toString(), WelderexAppEnvApi.getTs(), "2", uid, type.toString(), fid.toString())
            )
            updatedRows > 0
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoCollectionCategoryOps", e)
            false
        }
    }
}
