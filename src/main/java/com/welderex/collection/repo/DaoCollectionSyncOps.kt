/*
 * Loads category and word rows for sync and applies imported JSON data to the local favorites
 * tables. loadCategories and loadWords read through the read-side database, while the import
 * methods write through a SQLiteDatabase supplied by the caller. Imported values are strings split
 * on '|': the text before the first '|' becomes modify_time, and the text after the last '|'
 * carries a state or level. transferOldSentenceScbs combines the pieces: it creates and deletes
 * categories through DaoCollectionCategoryOps, reads the old items with loadWords and writes them
 * under the new category through DaoCollectionWordOps. Exceptions are logged and swallowed.
 */
package com.welderex.collection.repo

import android.annotation.SuppressLint
import android.text.TextUtils
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.pojo.FavoriteWord
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBDataSyncApi
import com.welderex.framework.repo.db.impl.AppDaoDataVersionImpl
import com.welderex.log.api.WelderexLogApi
import java.util.regex.Pattern
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 同步 + 导入：loadCategories, loadWords, importFamiliarWords, importScbWords, transferOldSentenceScbs。
 */
@SuppressLint("Range")
object DaoCollectionSyncOps {

    // ═══════════════════════════════════════════════════════
    // 同步
    // ═══════════════════════════════════════════════════════

    /** 加载指定类型的所有收藏分类（含已删除） */
    fun loadCategories(type: Int, uid: String?): ArrayList<FavoriteCategory> {
        // No state filter is applied, so deleted (state 3) categories are included; rows are
        // ordered by fid descending, and rows with an empty or null name are dropped.
        val categories = ArrayList<FavoriteCategory>()
        var c: android.database.Cursor? = null
        try {
            val selectQuery = "SELECT * FROM table_scb_categoery_new WHERE type = ? AND uid = ? ORDER BY fid DESC"
            c = AppDBApi.getDatabase(false)?.rawQuery(selectQuery, arrayOf(type.toString(), uid))
            if (WelderexAppDBApi.isCursorNotEmpty(c)) {
                c!!.moveToFirst()
                while (!c.isAfterLast) {
                    val category = FavoriteCategory()
                    category.type = c.getInt(c.getColumnIndex("type"))
                    category.fid = c.getInt(c.getColumnIndex("fid"))
                    category.state = c.getInt(c.getColumnIndex("state"))
                    category.name = c.getString(c.getColumnIndex("name"))
                    category.weight = c.getDouble(c.getColumnIndex("wt"))
                    category.modify_time = c.getLong(c.getColumnIndex("modify_time"))
                    if (!TextUtils.isEmpty(category.name)) {
                        categories.add(category)
                    }
                    c.moveToNext()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoCollectionSyncOps", e)
            // On failure the partly filled list is cleared, so callers get either every row or
            // none.
            categories.clear()
        } finally {
            WelderexAppDBApi.closeCursor(c)
        }
        return categories
    }

    /** 加载指定分类的所有收藏项（不含已删除） */
    fun loadWords(type: Int, fid: Int, uid: String?): ArrayList<FavoriteWord<Any>> {
        val scbList = ArrayList<FavoriteWord<Any>>()
        var c: android.database.Cursor? = null
        try {
            val sql = """
            SELECT uwid, modify_time, state
            FROM table_scb_word_new
            WHERE uid = ? AND type = ? AND fid = ? AND state != 3
        """
            c = AppDBApi.getDatabase(false)?.rawQuery(sql, arrayOf(uid, type.toString(), fid.toString()))
            if (WelderexAppDBApi.isCursorNotEmpty(c)) {
                c!!.moveToFirst()
                while (!c.isAfterLast) {
                    val entity = FavoriteWord<Any>().apply {
                        // Columns are read by position, so indices 0, 1 and 2 depend on the uwid,
                        // modify_time, state order in the SELECT.
                        uwid = c.getString(0)
                        modify_time = c.getLong(1)
                        state = c.getInt(2)
                    }
                    scbList.add(entity)
                    c.moveToNext()
                }
            }
        } catch (e: Exception) {
            // Unlike loadCategories, an exception here returns the items read so far rather than
            // an empty list.
            WelderexLogApi.exception("DaoCollectionSyncOps", e)
        } finally {
            WelderexAppDBApi.closeCursor(c)
        }
        return scbList
    }

    // ═══════════════════════════════════════════════════════
    // 导入
    // ═══════════════════════════════════════════════════════

    /** 将收藏 type 映射到对应的 errorCode */
    fun mapTypeToErrorCode(type: Int): Int {
        // Types 1, 7 and 8 map to their own codes; every other type, including unknown ones, falls
        // through to 50006.
        return when (type) {
            1 -> 50001
            7 -> 50007
            8 -> 50009
            else -> 50006
        }
    }

    /** 根据 type 返回默认分类或选中分类 fid 的 key */
    fun getFidKey(type: Int, isDefault: Boolean): String {
        // Uses the same type split as mapTypeToErrorCode: 1, 7 and 8 have their own keys and any
        // other type uses the sentence key, e.g. getFidKey(5, false) gives
        // "selected_sentence_fid".
        if (isDefault) {
            return when (type) {
                1 -> "default_scb_fid"
                7 -> "default_phrase_fid"
                8 -> "default_compose_fid"
                else -> "default_sentence_fid"
            }
        } else {
            return when (type) {
                1 -> "selected_scb_fid"
                7 -> "selected_phrase_fid"
                8 -> "selected_compose_fid"
                else -> "selected_sentence_fid"
            }
        }
    }

    /**
     * Applies the JSON object stored under key "50004" to table_familiar for one user; a null
     * jsonData throws at the !! and is only logged.
     */
    fun importFamiliarWords(database: SQLiteDatabase, uid: String, jsonData: JSONObject?) {
        try {
            val familiarWords = jsonData!!.optJSONObject("50004")
            if (familiarWords != null) {
                val keys = familiarWords.keys()
                if (keys != null) {
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = familiarWords.getString(key)
                        if (key.isEmpty() || value == null || value.isEmpty()) {
                            continue
                        }

                        // Only keys made of digits and '-' are treated as word ids; any other key
                        // except "_ver" is ignored.
                        val isFamiliar = Pattern.compile("[-\\d]+").matcher(key).matches()
                        if (isFamiliar) {
                            // A value ending in '|' removes that word's familiar row instead of
                            // writing one.
                            if (value.endsWith("|")) {
                                database.execSQL("DELETE FROM table_familiar WHERE uid=? AND uwid=?;", arrayOf(uid, key))
                            } else {
                                // E.g. "123|x|4" gives modify_time "123" and level 4, written with
                                // state 2, while a non-numeric level becomes 0 and nothing is
                                // written. A value without '|' makes substring throw, and the
                                // outer catch then ends the whole import.
                                val modifyTime = value.substring(0, value.indexOf("|"))
                                val state = value.substring(value.lastIndexOf("|") + 1)
                                val familiarLevel = state.toIntOrNull() ?: 0
                                if (familiarLevel > 0) {
                                    database.execSQL(
                                        "REPLACE INTO table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                                        arrayOf(uid, key, familiarLevel, modifyTime, 2)
                                    )
                                }
                            }
                        } else if (key == "_ver") {
                            val versionValue = familiarWords.optString("_ver")
                            if (versionValue == null || versionValue.isEmpty()) {
                                continue
                            }
                            val serverDataType = DBCollectionApi.getCollectionNameByType(3)
                            val userDataType = AppDBDataSyncApi.getUserTag(serverDataType)
                            // Only the text after the last '|' is stored as the version, under the
                            // user tag derived from the collection name for type 3.
                            val version = versionValue.substring(versionValue.lastIndexOf("|") + 1)
                            AppDaoDataVersionImpl.saveDataVersion(uid, userDataType, version)
                        }
                    }
                    // Runs after the loop and sets state 0 on every table_familiar row of this
                    // uid, including rows just written with state 2.
                    database.execSQL("UPDATE table_familiar SET state=0 WHERE uid=?;", arrayOf(uid))
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoCollectionSyncOps", e)
        }
    }

    /**
     * Applies one category's JSON entries to table_scb_word_new under the given type, with cid
     * used as the fid; keys that are not made of digits and '-' are skipped.
     */
    fun importScbWords(database: SQLiteDatabase, uid: String, jsonData: JSONObject?, cid: Int, type: Int) {
        try {
            val cidSdata = jsonData
            val keys = cidSdata!!.keys()
            if (keys != null) {
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = cidSdata.getString(key)
                    if (key.isEmpty() || value == null || value.isEmpty()) {
                        continue
                    }
                    val isWordNode = Pattern.compile("[-\\d]+").matcher(key).matches()
                    if (isWordNode) {
                        // Values ending in '|' or "|3" delete the word row instead of marking it.
                        if (value.endsWith("|") || value.endsWith("|3")) {
                            database.execSQL("DELETE FROM table_scb_word_new WHERE uid=? AND type=? AND fid=? AND uwid=?;", arrayOf(uid, type, cid, key))
                        } else {
                            // E.g. "456|1" gives modify_time "456"; the parsed state only has to
                            // be present, because the row is always written with state 2.
                            val modifyTime = value.substring(0, value.indexOf("|"))
                            val state1 = value.substring(value.lastIndexOf("|") + 1)
                            val state = state1.substring(0, 1)
                            if (state.isEmpty()) {
                                continue
                            }
                            database.execSQL(
                                "REPLACE INTO table_scb_word_new(uid,type,uwid,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                arrayOf(uid, type, key, cid, modifyTime, 2)
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoCollectionSyncOps", e)
        }
    }

    /**
     * 将名称以 #50006 结尾的旧分类转换为 type 5 的分类，并转移其中的收藏项
     */
    fun transferOldSentenceScbs(type: Int, sdata: JSONObject?, uid: String): Boolean {
        WelderexLogApi.info("DaoCollectionSyncOps", "collection transiteOldSentenceScbs() type = $type  sdata = $sdata  uid = $uid")
        var isNeed = false
        try {
            // Looks up the section named for this type; only type 1 is processed, so other types
            // return false.
            val typeData = sdata!!.optJSONObject(DBCollectionApi.getCollectionNameByType(type))
            if (typeData != null && type == 1) {
                // 遍历所有分类判断是否有 #50006 分组
                for (key in typeData.keys()) {
                    // Keys that are not integers, or whose value is not a JSON object, are
                    // skipped.
                    val tmpCateId = key.toIntOrNull() ?: continue
                    val catObj = typeData.optJSONObject(key) ?: continue

                    // A prefix before the last '|' is dropped from if_name, e.g. "7|Notes#50006"
                    // becomes "Notes#50006".
                    var name = catObj.optString("if_name")
                    if (name != null && name.contains("|")) {
                        name = name.substring(name.lastIndexOf("|") + 1)
                    }
                    if (name != null && name.endsWith("#50006")) {
                        WelderexLogApi.error("DaoCollectionSyncOps", "旧版本例句转换：cateId=$tmpCateId, name=$name")
                        // The new type 5 category takes the name without the suffix, e.g. "Notes",
                        // and its modify_time is the timestamp with "5" appended as text, so 1000
                        // becomes "10005".
                        val category = DaoCollectionCategoryOps.addCollectionFidOptimized2(
                            5,
                            -1,
                            uid,
                            name.replace("#50006", ""),
                            "${WelderexAppEnvApi.getTs()}5"
                        )
                        // The returned category carries fid -1, so the moved words are written
                        // under fid -1. When no category comes back, the words are not moved and
                        // the old category is kept.
                        if (category != null) {
                            // 生词转移
                            val words = loadWords(type, tmpCateId, uid)
                            WelderexLogApi.error("DaoCollectionSyncOps", "生词转移：cateId=$tmpCateId, name=$name -> words:${words.size}")
                            // Items with a null uwid are left out of the move.
                            val scbIds = ArrayList<String>()
                            for (fw in words) {
                                if (fw.uwid != null) {
                                    scbIds.add(fw.uwid!!)
                                }
                            }
                            if (scbIds.isNotEmpty()) {
                                // After the copy, deleteCategory either removes the old type 1
                                // category and its word rows or marks them deleted, depending on
                                // its stored state.
                                DaoCollectionWordOps.replaceWords(uid, 5, category.fid, scbIds)
                            }
                            // 删除旧分类
                            DaoCollectionCategoryOps.deleteCategory(type, tmpCateId, uid)
                        }
                        // Set for every matching name, even when the new category could not be
                        // created and nothing was moved.
                        isNeed = true
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception("DaoCollectionSyncOps", e)
        }
        return isNeed
    }
}
