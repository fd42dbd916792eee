/*
 * Keeps the current user's favorite folders, the words and sentences filed in them, word
 * familiarity levels and user labels in local SQLite tables, and merges folders and levels synced
 * from the server into those tables. Every method scopes its SQL by the uid of the logged-in
 * account, which it reads again on each call. Rows carry a state column: local edits write 2, the
 * folder and level merges write 1 and 0, deletion writes 3, and the folder and folder-word queries
 * leave out rows in state 3. Most writes run inside synchronized blocks on
 * DaoCollectionImpl.Companion, DaoFamiliarImpl.Companion or this companion, while reads take no
 * lock. The local add, remove and rename methods end by calling notifyFavoriteDataChange, so
 * in-process listeners can reload.
 */
package welderex.hub

import android.content.Intent
import android.database.Cursor
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.collection.pojo.FavoriteCategory
import cn.telleto.android.digitize.pojo.SyncVersion
import cn.telleto.android.digitize.pojo.WordCacheInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import cn.telleto.android.digitize.repo.database.impl.DaoSyncDataVersionImpl
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.database.impl.DaoFamiliarImpl

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import welderex.hub.HashProvider.StringUtil

/**
 * 单词书数据库操作工具类
 */
class CollectionRepository {
    /**
     * Every operation is a companion member, so callers use the class name with no instance. The
     * companion object itself is also the monitor that saveUserLabel locks on.
     */
    companion object CollectionOps {

        /**
         * The log tag is resolved once, on first use, and yields the class's simple name,
         * CollectionRepository.
         */
        private val tag by lazy {
            CollectionRepository::class.java.simpleName
        }

        /**
         * 添加新的收藏夹
         * @param collectionName 收藏夹名称
         * @return 收藏夹
         */
        fun addCollection(type: Int, collectionName: String): FavoriteCategory? {
            // Creates a folder of the given type and returns whatever
            // DaoCollectionImpl.getOrCreateFavoriteCategory gives back, which may be null. Local
            // folder ids come from a counter kept in preferences under get_new_fid, with -1 passed
            // as the delegate default. Each call steps the counter down by one, so locally made
            // folders get negative fids, for example -1 and then -2. getCollectionList later sorts
            // these negative fids to the end.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val newFid by PreferenceDelegate3("get_new_fid", -1)
            // Becomes true when at least one non-deleted folder of this type already exists, and
            // that keeps the new folder from becoming the default below.
            var existDefault = false
            var cursor: Cursor? = null
            try {
                // A failed query is only logged and leaves existDefault false, so the new folder
                // can still become the default.
                val database = BaseApplication.instance.getDatabase(false)
                cursor = database?.rawQuery(
                    "select * from table_scb_categoery_new where type=? and uid=? and state!=?;",
                    arrayOf(type.toString(), uid, "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    existDefault = true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            // The name is trimmed before it is stored. The fid passed is the counter value read
            // before the decrement at the end of this method.
            val category = DaoCollectionImpl.getOrCreateFavoriteCategory(
                type,
                newFid,
                uid,
                collectionName.trim(),
                WelderexAppEnvApi.getTs()
            )

            // 99999 is the fallback that getDefaultFid returns when no default key is stored.
            // Example: the first word folder, type 1, with no default recorded, stores its new fid
            // under default_scb_fid.
            val defaultFid = getDefaultFid(type)
            if (!existDefault && defaultFid == 99999) {
                //自动设置默认收藏夹
                val defaultKey = if (type == 1) "default_scb_fid" else "default_sentence_fid"
                DBPreferenceApi.putValue("sw_gjxhdzd_10010", defaultKey, newFid.toString())
            }
            // The counter is decremented even when category is null, so a failed creation still
            // uses up an id.
            DBPreferenceApi.putValue("sw_gjxhdzd_10010", "get_new_fid", (newFid - 1).toString())

            // Listeners are notified only when a category object came back.
            if (category != null) {
                notifyFavoriteDataChange(type = type, fid = newFid)
            }
            return category
        }

        /**
         * Files uwid into folder fid and moves that folder's row to state 2 with a fresh
         * modify_time, so both rows count as local changes. A null or empty uwid returns before
         * any flag, write or broadcast.
         */
        fun addCollectionWord(type: Int, fid: Int, uwid: String?) {
            WelderexLogApi.info(tag, "addCollectionWord() type = $type fid = $fid uwid = $uwid")
            if (uwid.isNullOrEmpty()) {
                return
            }
            // Raises a flag per folder and type, for example fid 5 and type 1 give
            // red_point_collection_item_fid_5_1. The flag is set before the database write, so it
            // stays set even if the insert later fails.
            val fidKey = "red_point_collection_item_fid_${fid}_$type"
            DBPreferenceApi.putValue("sw_gjxhdzd_10010", fidKey, "true")

            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Writes here take the DaoCollectionImpl lock; the reads in this class do not lock.
            synchronized(DaoCollectionImpl.Companion) {
                var database: SQLiteDatabase? = null
                try {
                    database = BaseApplication.instance.getDatabase(true)
                    // The word row and the folder row are written in one transaction.
                    // setTransactionSuccessful is reached only if both statements ran, and
                    // commitTransaction in finally runs whether or not an exception occurred.
                    database?.beginTransaction()
                    val ts = WelderexAppEnvApi.getTs()
                    //添加到收藏单词库
                    val sql = "replace into table_scb_word_new(uid,uwid,type,fid,modify_time,state)" +
                            " VALUES(?,?,?,?,?,?);"
                    val bindArgs = arrayOf<Any?>(uid, uwid, type, fid, ts, 2)
                    database?.execSQL(sql, bindArgs)
                    database?.execSQL(
                        "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;",
                        arrayOf<Any?>(ts, 2, uid, type, fid)
                    )
                    database?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(database)
                }
            }
            // The broadcast goes out after the lock is released, and it goes out even when the
            // write failed, because exceptions above are only logged.
            notifyFavoriteDataChange(type, fid)
        }

        /**
         * Sends an in-process broadcast through LocalBroadcastManager with the folder id and type
         * in the extras favorite_fid_event and favorite_type_event. Only receivers registered on
         * the same LocalBroadcastManager for this action string receive it.
         */
        fun notifyFavoriteDataChange(type: Int, fid: Int) {
            WelderexLogApi.info(tag, "favoriteDataChange type = $type fid = $fid")
            val broadCast = Intent("cn.dict.android.digitize.10010.favorite.data.receiver")
            broadCast.putExtra("favorite_fid_event", fid)
            broadCast.putExtra("favorite_type_event", type)
            LocalBroadcastManager.getInstance(BaseApplication.instance).sendBroadcast(broadCast)
        }

        /**
         * 获取单词的熟悉程度
         * @param uwid 单词ID
         * @return 熟悉度等级
         */
        fun getWordLevel(uwid: String): Int {
            // Returns the level column of the first table_familiar row for this user and word. It
            // returns 0 when there is no row or the query fails, so callers cannot tell a missing
            // row from a stored level of 0.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var level = 0
            val database = BaseApplication.instance.getDatabase(false)
            var cursor: Cursor? = null
            try {
                cursor = database?.rawQuery(
                    "select * from table_familiar where uid=? and uwid=?;",
                    arrayOf(uid, uwid)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    level = cursor.getInt(cursor.getColumnIndex("level"))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoFamiliarImpl.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return level
        }

        /**
         * 从熟悉度数据库中获取熟悉度，构成 WordIndexInfo 列表，并排除指定熟悉度的单词列表
         */
        fun buildWordIndexList(
            level: Int,
            parentKey: String,
            list: ArrayList<String>
        ): ArrayList<WordIndexInfo> {
            // Builds one WordIndexInfo for each uwid in list, looking up all levels with a single
            // IN query. Words with no familiarity row get level 1. Each entry's cache status
            // follows its level: 1 gives 2, 4 gives 1, and anything else gives 3. The level
            // argument then filters: 1 keeps everything but level 4, 3 keeps only level 4, and any
            // other value keeps all. Example: list [a,b,c] with a at 4, b at 2 and c absent. Level
            // 1 returns [b,c] with statuses 3 and 2, level 3 returns [a], and level 0 returns all
            // three.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val database = BaseApplication.instance.getDatabase(false)
            var dataList = ArrayList<WordIndexInfo>()
            // Maps each uwid to its stored level. If a uwid has several rows, the last one read
            // wins.
            val map = HashMap<String, Int>()
            var cursor: Cursor? = null
            try {
                // 每个 uwid 一个占位符
                val sb = StringBuilder()
                sb.append("(")
                list.forEach {
                    sb.append("?")
                    sb.append(",")
                }
                // Drops the trailing comma, so for three uwids the text becomes (?,?,? before the
                // closing bracket is added.
                sb.deleteCharAt(sb.length - 1)
                sb.append(");")
                // The bind order must match the SQL: uid fills the first placeholder, and the list
                // elements fill the IN placeholders in list order.
                cursor = database?.rawQuery(
                    "select * from table_familiar where uid=? and uwid in $sb",
                    arrayOf(uid) + list
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val foundLevel = cursor.getInt(cursor.getColumnIndex("level"))
                        val foundUwid = cursor.getString(cursor.getColumnIndex("uwid"))
                        map[foundUwid] = foundLevel

                        cursor.moveToNext()
                    }
                }

                // The loop walks the input list, not the cursor, so the result keeps input order
                // and a uwid repeated in list produces repeated entries.
                for (i in list) {
                    val cacheInfo = WordIndexInfo()

                    if (map.containsKey(i)) {
                        cacheInfo.level = map[i]!!

                    } else {
                        //默认自动填入1级级别的
                        cacheInfo.level = 1
                    }

                    cacheInfo.indexParentKey = parentKey
                    cacheInfo.uwid = i
                    cacheInfo.cacheInfo = WordCacheInfo()

                    when (cacheInfo.level) {
                        1 -> {//一级
                            cacheInfo.cacheInfo!!.status = 2
                        }
                        4 -> {//已学
                            cacheInfo.cacheInfo!!.status = 1
                        }
                        else -> {//生词
                            cacheInfo.cacheInfo!!.status = 3
                        }
                    }

                    when (level) {
                        1 -> {//生词卡
                            if (cacheInfo.level != 4) {
                                dataList.add(cacheInfo)
                            }
                        }
                        3 -> {//已学卡
                            if (cacheInfo.level == 4) {
                                dataList.add(cacheInfo)
                            }
                        }
                        else -> {//词语+生词卡
                            dataList.add(cacheInfo)
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoFamiliarImpl.tag, e)
                // Any exception discards the partly built result, and an empty list is returned.
                dataList = ArrayList()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            return dataList
        }

        /**
         * @return uwid List 与词书无关的，收藏夹下面所有的 uwid
         */
        fun getCollectionWordUids(): ArrayList<String> {
            // Collects the uwids of type 1 rows that are not deleted and that sit in a non-deleted
            // type 1 folder of this user. A word filed in two folders appears twice, because the
            // result is a list. An error is logged and whatever was collected before it is
            // returned.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val uwidList = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                val database = BaseApplication.instance.getDatabase(false)
                cursor = database?.rawQuery(
                    "select uwid from table_scb_word_new where uid=? and type=? and state!=? and fid in ( select fid from table_scb_categoery_new where uid=? and type=? and state!=?)",
                    arrayOf(uid, "1", "3", uid, "1", "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        // If the uwid column is not found, the code falls back to column 0, which
                        // is uwid because it is the only column selected.
                        val columnIndex = cursor.getColumnIndex("uwid")
                        val uwid = cursor.getString(if (columnIndex < 0) 0 else columnIndex)

                        if (uwid != null) {
                            uwidList.add(uwid)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return uwidList
        }

        /**
         * 获取收藏夹列表，按 fid 顺序排序，fid 为负的收藏夹逆序放在最后
         * @param gtype 用于统计单词数量的 gtype
         */
        fun getCollectionList(type: Int, gtype: String): ArrayList<FavoriteCategory> {
            // Loads the non-deleted folders of one type, each with a word count, and then orders
            // them. Folders with fid 50001 or 50006 go to the front, other non-negative fids keep
            // ascending order, and negative fids go last in descending order. Fids 1000 and 1001
            // are dropped. Example: fids -3, -1, 5, 50001, 50006 come out as 50006, 50001, 5, -1,
            // -3.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

            WelderexLogApi.info(
                DaoCollectionImpl.TAG,
                "getCollectionList  type = $type  uid = $uid gtype = $gtype"
            )
            val categories = ArrayList<FavoriteCategory>()
            val defaultCategories = ArrayList<FavoriteCategory>()
            var categoryCursor: Cursor? = null
            var collectionCursor: Cursor? = null
            try {
                val database = BaseApplication.instance.getDatabase(false)
                //获取收藏夹列表
                categoryCursor = database?.rawQuery(
                    "select * from table_scb_categoery_new where type=? and uid=? and state!=? order by fid asc;",
                    arrayOf(type.toString(), uid, "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(categoryCursor)) {
                    categoryCursor!!.moveToFirst()
                    while (!categoryCursor.isAfterLast) {
                        val category = FavoriteCategory()
                        category.type = categoryCursor.getInt(categoryCursor.getColumnIndex("type"))
                        category.fid = categoryCursor.getInt(categoryCursor.getColumnIndex("fid"))
                        category.state = categoryCursor.getInt(categoryCursor.getColumnIndex("state"))
                        // The literal #50006 is removed from the name before the empty check, so a
                        // name that holds only that text counts as nameless.
                        category.name = categoryCursor.getString(categoryCursor.getColumnIndex("name")).replace("#50006", "")
                        category.modify_time = categoryCursor.getLong(categoryCursor.getColumnIndex("modify_time"))

                        // A nameless folder gets a plain count of its non-deleted rows with no
                        // gtype filtering. It is added only when the count cursor is not empty.
                        if (TextUtils.isEmpty(category.name)) {
                            //若无名称，则统计收藏夹中的单词数量
                            val wordCursor = database?.rawQuery(
                                "select count(uwid) from table_scb_word_new where uid=? and type=? and fid=? and state!=?;",
                                arrayOf(uid, type.toString(), category.fid.toString(), "3")
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(wordCursor)) {
                                wordCursor?.moveToFirst()
                                val num = wordCursor?.getInt(0)
                                WelderexAppDBApi.closeCursor(wordCursor)
                                category.num = num ?: 0
                                addCategoryByFid(category, categories, defaultCategories)
                            }
                            // The outer cursor must move forward before continue; otherwise the
                            // loop would read the same folder again and never end.
                            categoryCursor.moveToNext()
                            continue
                        }

                        //查询每个收藏夹下所有的单词,并统计数量
                        var num = 0
                        //选择该收藏夹下非删除状态的
                        collectionCursor = database?.rawQuery(
                            "select uwid from table_scb_word_new where uid=? and type=? and fid=? and state!=?;",
                            arrayOf(uid, type.toString(), category.fid.toString(), "3")
                        )
                        // Word folders (type 1) count only uwids that
                        // WordBookRepository.Queries.isUwidAvailable accepts for gtype. Other
                        // types count every row, except that when gtype is "10010" an id at or
                        // above 671678465 is skipped. For example, 671678464 counts and 671678465
                        // does not. A uwid that cannot be parsed as a Long throws, and the outer
                        // catch handles it.
                        if (WelderexAppDBApi.isCursorNotEmpty(collectionCursor)) {
                            collectionCursor!!.moveToFirst()
                            while (!collectionCursor.isAfterLast) {
                                val uwid = collectionCursor.getString(0)
                                if (type == 1) {
                                    //类型是单词
                                    if (WordBookRepository.Queries.isUwidAvailable(uwid, gtype)) {
                                        num++
                                    }
                                } else {
                                    //类型是句子
                                    if (gtype == "10010") {
                                        //suid 小于 671678465 的，是10010
                                        if ((java.lang.Long.parseLong(uwid) - 671678465) >= 0) {
                                            // The cursor moves forward before continue so that the
                                            // skipped row is not read again.
                                            collectionCursor.moveToNext()
                                            continue
                                        }
                                    }
                                    num++
                                }
                                collectionCursor.moveToNext()
                            }
                            category.num = num
                        }
                        // This cursor is closed for each folder because the variable is reassigned
                        // on the next pass. The close in finally only covers a cursor left open by
                        // an exception.
                        WelderexAppDBApi.closeCursor(collectionCursor)
                        addCategoryByFid(category, categories, defaultCategories)
                        categoryCursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                categories.clear()
            } finally {
                WelderexAppDBApi.closeCursor(collectionCursor)
                WelderexAppDBApi.closeCursor(categoryCursor)
            }

            //已经按 fid 正序排了，因此逆序
            defaultCategories.reverse()
            // Because the list was reversed before this append, negative fids end up last with the
            // one nearest zero first, for example -1 before -3.
            categories.addAll(defaultCategories)
            WelderexLogApi.info(DaoCollectionImpl.TAG, "categories.size = ${categories.size}")

            // The filter runs after sorting, so 1000 and 1001 never appear, wherever they would
            // have sorted.
            var scbList = ArrayList<FavoriteCategory>()
            categories.forEach {
                if (it.fid != 1000 && it.fid != 1001) {
                    scbList.add(it)
                }
            }
            return scbList
        }

        /**
         * Routes one folder into the ordering buckets. Rows arrive in ascending fid order, so
         * 50006 is inserted at index 0 after 50001 and ends up first.
         */
        private fun addCategoryByFid(category: FavoriteCategory, categories: ArrayList<FavoriteCategory>, defaultCategories: ArrayList<FavoriteCategory>) {
            if (category.fid < 0) {
                defaultCategories.add(category)
            } else if (category.fid == 50001 || category.fid == 50006) {
                //放在最上面
                categories.add(0, category)
            } else {
                categories.add(category)
            }
        }

        /**
         * Maps type codes 0 to 6 to the short names used to build sync group tags.
         * mergeCategoryFromServer builds favorite plus the fid from it, and mergeFamiliarLevels
         * builds memo_50004. Any other code gives ####.
         */
        fun getTypeName(type: Int): String {
            return when (type) {
                0 -> {
                    "favorite"
                }
                1 -> {
                    "scb"
                }
                2 -> {
                    "fx"
                }
                3 -> {
                    "memo"
                }
                4 -> {
                    "progress"
                }
                5 -> {
                    "sentence"
                }
                6 -> {
                    "wrongset"
                }
                else -> {
                    "####"
                }
            }
        }

        /**
         * 获取近 num 条句子记录
         */
        fun getRecentWordUids(num: Int): ArrayList<String> {
            // Returns up to num uwids of type 5, which getTypeName calls sentence, from live
            // folders, newest modify_time first. num is bound as the LIMIT value: SQLite reads a
            // negative limit as no limit, and 0 returns nothing.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val uwidList = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                val database = BaseApplication.instance.getDatabase(false)
                //选择该收藏夹下非删除状态的
                cursor = database?.rawQuery(
                    "select uwid from table_scb_word_new where uid=? and type=? and state!=? and fid in ( select fid from table_scb_categoery_new where uid=? and type=? and state!=?) order by TABLE_SCB_WORD_NEW.modify_time desc limit ?;",
                    arrayOf(uid, "5", "3", uid, "5", "3", num.toString())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()

                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getString(cursor.getColumnIndex("uwid"))
                        if (uwid != null) {
                            uwidList.add(uwid)
                        }

                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            return uwidList
        }

        /**
         * 获取收藏夹下所有未删除的 uwid，并按当前 gtype 过滤
         */
        fun getCategoryWordUids(fid: Int): List<String> {
            // Lists the uwids filed in folder fid as type 1 and skips state 3 rows in code rather
            // than in SQL. The folder's own state is not checked. The list then goes to
            // WordBookRepository.Queries.checkUwidWithDtype with the current gtype id, and that
            // result is returned. After a query error, the filter still runs on whatever was
            // collected.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val uwidList = ArrayList<String>()
            var collectionCursor: Cursor? = null
            try {
                val database = BaseApplication.instance.getDatabase(false)
                collectionCursor = database?.rawQuery(
                    "select uwid,state FROM table_scb_word_new WHERE uid=? and type=? and fid=?;",
                    arrayOf(uid, "1", fid.toString())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(collectionCursor)) {
                    collectionCursor!!.moveToFirst()
                    while (!collectionCursor.isAfterLast) {
                        val uwid = collectionCursor.getString(0)
                        val state = collectionCursor.getInt(1)
                        //跳过删除状态的
                        if (state == 3) {
                            collectionCursor.moveToNext()
                            continue
                        }

                        uwidList.add(uwid)
                        collectionCursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(collectionCursor)
            }

            return WordBookRepository.Queries.checkUwidWithDtype(WelderexAppEnvApi.getGtypeId().toString(), uwidList)
        }

        /**
         * Reads the default folder id for word folders (type 1) or, for null or any other type,
         * for sentence folders. It returns 99999 when nothing is stored, which addCollection
         * treats as no default yet.
         */
        fun getDefaultFid(type: Int?): Int {
            val name = if (type == null || type != 1) "default_sentence_fid" else "default_scb_fid"
            val defaultCollectionFid by PreferenceDelegate3(name, 99999)
            return defaultCollectionFid
        }

        /**
         * Makes sure folder fid exists through getOrCreateFavoriteCategory, named from langCode
         * after StringUtil.stripPattern, and then records it as the default for its type. It
         * passes the fixed string 1069862401 where addCollection passes the current timestamp. It
         * sends no change broadcast.
         */
        fun setDefaultFid(type: Int, fid: Int, langCode: String) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            DaoCollectionImpl.getOrCreateFavoriteCategory(
                type,
                fid,
                uid,
                StringUtil.stripPattern(langCode),
                "1069862401"
            )

            // Uses the same key choice as addCollection: type 1 means word folders, and any other
            // type means sentences.
            val defaultKey = if (type == 1) "default_scb_fid" else "default_sentence_fid"
            DBPreferenceApi.putValue("sw_gjxhdzd_10010", defaultKey, fid.toString())
        }

        /**
         * Returns true when the user has any non-deleted row for uwid, of any type and in any
         * folder, even one whose folder row is deleted. A null or empty uwid, no row, or a query
         * error gives false. Only the first matching row's fid is logged.
         */
        fun isWordInCollection(uwid: String?): Boolean {
            if (uwid.isNullOrEmpty()) {
                return false
            }
            var inCollection = false
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

            var cursor: Cursor? = null
            try {
                val database = BaseApplication.instance.getDatabase(false)
                cursor = database?.rawQuery(
                    "select * from table_scb_word_new where uid=? and uwid=? and state!=?;",
                    arrayOf(uid, uwid, "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    val fid = cursor.getInt(cursor.getColumnIndex("fid"))
                    WelderexLogApi.error(DaoCollectionImpl.TAG, "isWordInCollection\uff1a$uwid,FID=$fid")
                    inCollection = true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return inCollection
        }

        /**
         * 按照服务器同步过来的数据，更新收藏夹
         * @param fid 收藏夹 id
         * @param category 服务器同步过来的收藏夹
         */
        fun mergeCategoryFromServer(fid: Int, category: JSONObject?) {
            // Applies one server folder record to the local row with the same fid. A null category
            // throws at the !! below, and the error is only logged, so nothing changes. With a
            // non-empty deleted_at, the folder's sync version is reset to 0, and if a local row
            // exists it is rewritten with the server name and state 1. Otherwise the local row's
            // modify_time is refreshed and its state set to 1; with no local row, that update
            // changes nothing.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

            synchronized(DaoCollectionImpl.Companion) {
                var cursor: Cursor? = null
                try {
                    val database = BaseApplication.instance.getDatabase(true)
                    cursor = database?.rawQuery(
                        "select * from table_scb_categoery_new where uid=? and fid=?;",
                        arrayOf(uid, fid.toString())
                    )
                    // When no database was returned, rawQuery is never called, cursor stays null,
                    // and the merge is skipped.
                    if (cursor != null) {
                        var existed = false
                        // The default of 1 has no effect on writes, because type is only written
                        // in the rewrite branch, which needs an existing row that supplies its own
                        // type.
                        var type = 1
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor.moveToFirst()
                            type = cursor.getInt(cursor.getColumnIndex("type"))
                            existed = true
                        }

                        // optString returns an empty string for a missing key, so a record without
                        // deleted_at takes the update branch.
                        val deletedAt = category!!.optString("deleted_at")
                        //更新修改时间
                        val ts = WelderexAppEnvApi.getTs()
                        if (!TextUtils.isEmpty(deletedAt)) {
                            val name = category.optString("name")
                            val serverVerForCollection = SyncVersion()
                            serverVerForCollection.version = "0"
                            serverVerForCollection.serverTag =
                                DaoSyncDataVersionImpl.getGroupTag(
                                    getTypeName(0) + "_" + fid, uid
                                )
                            serverVerForCollection.modify_date = WelderexAppEnvApi.getTs()
                            serverVerForCollection.uid = uid
                            DaoSyncDataVersionImpl.saveSyncVersion(serverVerForCollection)
                            if (existed) {
                                val newFid by PreferenceDelegate3("get_new_fid", -1)
                                database?.execSQL(
                                    "replace into table_scb_categoery_new(uid,type,fid,name,modify_time,state) VALUES(?,?,?,?,?,?);",
                                    arrayOf<Any?>(uid, type, fid, name, WelderexAppEnvApi.getTs(), 1)
                                )
                                // Decrements the get_new_fid counter the same way addCollection
                                // does, so the next local folder id moves down by one.
                                DBPreferenceApi.putValue("sw_gjxhdzd_10010", "get_new_fid", (newFid - 1).toString())
                            }
                        } else {
                            database?.execSQL(
                                "update table_scb_categoery_new set modify_time=?, state=? where uid=? and fid=?;",
                                arrayOf<Any?>(ts, 1, uid, fid)
                            )
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
        }

        /**
         * 合并熟悉度数据库，从服务器的熟悉度表中，把熟悉度合并到本地
         */
        fun mergeFamiliarLevels(familiarJson: JSONObject) {
            // Merges server familiarity levels. The JSON maps each uwid to a "modify_time|level"
            // string and may hold a ver key, which is stored as the sync version under the
            // memo_50004 group tag. Statements run one at a time with no transaction, so rows
            // written before a failure stay written.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

            synchronized(DaoFamiliarImpl.Companion) {
                try {
                    val database = BaseApplication.instance.getDatabase(true)
                    // An absent ver gives an empty string from optString, and then no sync version
                    // is saved.
                    val ver = familiarJson.optString("ver")
                    if (!TextUtils.isEmpty(ver)) {
                        val serverVerForFamiliar = SyncVersion()
                        serverVerForFamiliar.version = ver
                        serverVerForFamiliar.serverTag =
                            DaoSyncDataVersionImpl.getGroupTag(
                                getTypeName(3) + "_50004", uid
                            )
                        serverVerForFamiliar.modify_date = WelderexAppEnvApi.getTs()
                        serverVerForFamiliar.uid = uid
                        DaoSyncDataVersionImpl.saveSyncVersion(serverVerForFamiliar)
                    }

                    val names = familiarJson.names()
                    if (names != null) {
                        for (i in 0 until names.length()) {
                            val uwid = names.getString(i)
                            val level = familiarJson.optString(uwid)
                            // Empty keys, keys that StringUtil.isMatchingText rejects, and empty
                            // values are all skipped before parsing.
                            if (TextUtils.isEmpty(uwid)) {
                                continue
                            }
                            if (!StringUtil.isMatchingText(uwid)) {
                                continue
                            }
                            if (TextUtils.isEmpty(level)) {
                                continue
                            }

                            // 格式为 "修改时间|熟悉度"
                            val pos = level.indexOf('|')
                            // Skips values with no '|' and values that start with '|', since
                            // neither has a modify_time before the bar.
                            if (pos <= 0) {
                                continue
                            }

                            // Example: "123|6" gives modify_time "123" and level 6, which is
                            // capped to 4, while "123|2" stores 2. A non-numeric part after the
                            // bar throws, which ends the whole merge through the outer catch,
                            // including the final state reset.
                            val length = level.substring(pos + 1)
                            val len = length.toInt()

                            val intLevel = if (len > 4) 4 else len
                            database?.execSQL(
                                "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                                arrayOf<Any?>(
                                    uid,
                                    uwid,
                                    intLevel,
                                    level.substring(0, pos),
                                    0
                                )
                            )
                        }
                    }

                    // Afterwards every familiarity row of this user gets state 0, not only the
                    // rows merged above. This includes rows that saveWordLevel wrote locally with
                    // state 2.
                    database?.execSQL(
                        "update table_familiar set state=? where uid=?;",
                        arrayOf<Any?>(0, uid)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoFamiliarImpl.tag, e)
                }
            }
        }

        /**
         * 把在服务器上添加的收藏夹，更新到本地的数据库上
         * @param category 收藏夹
         */
        fun mergeAddCollection(category: FavoriteCategory?) {
            // Writes a server folder as given, keeping its uid, fid, state and modify_time rather
            // than the current user or time. A null category throws NullPointerException from the
            // log line, which is outside the try, so the exception reaches the caller. Uses
            // getDatabase2 rather than getDatabase.
            synchronized(DaoCollectionImpl.Companion) {
                WelderexLogApi.info(
                    DaoCollectionImpl.TAG,
                    "mergeOfAddCollection:uid:${category!!.uid},fid:${category.fid},name:${category.name}"
                )
                try {
                    BaseApplication.instance.getDatabase2(true)?.execSQL(
                        "replace into table_scb_categoery_new(uid,type,fid,name,modify_time,state) VALUES(?,?,?,?,?,?);",
                        arrayOf<Any?>(
                            category.uid,
                            category.type,
                            category.fid,
                            category.name,
                            category.modify_time,
                            category.state
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                }
            }
        }

        /**
         * 从收藏夹中删除一些单词
         * 如果该单词是刚添加的，则把它直接删除即可
         * @param growingUwidList 要删除的 uwid 列表
         * @return 如果真的完成了数据库删除操作，则返回 true 否则返回 false
         */
        fun removeWordsFromCollection(type: Int, fid: Int, growingUwidList: List<String>): Boolean {
            // Removes each uwid from folder fid within one transaction and then moves the folder
            // to state 2. Rows that are absent (state stays -1) or in state 1 are deleted
            // outright. Rows in any other state, such as 2 from addCollectionWord, are kept and
            // marked 3. Returns true only if every statement ran. In that case it broadcasts, and
            // for word folders that are now empty it removes the review plan and user product
            // whose id is fid plus 60000, for example 60012 for fid 12.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var success = false

            synchronized(DaoCollectionImpl.Companion) {
                var database: SQLiteDatabase? = null
                try {
                    database = BaseApplication.instance.getDatabase(true)
                    val ts = WelderexAppEnvApi.getTs()

                    database?.beginTransaction()
                    for (uwid in growingUwidList) {
                        //先在数据库中查询一下，这个单词是不是已经从服务器上同步过了
                        var state = -1
                        // Each lookup cursor is closed inside the loop before the next uwid is
                        // looked up.
                        val cursor = database?.rawQuery(
                            "select state from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                            arrayOf(uid, type.toString(), fid.toString(), uwid)
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            state = cursor.getInt(0)
                        }
                        WelderexAppDBApi.closeCursor(cursor)

                        if (state < 0 || state == 1) {
                            database?.execSQL(
                                "delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                arrayOf<Any?>(uid, type, fid, uwid)
                            )
                        } else {
                            //如果从服务器上同步过来，则仅仅把状态置为删除态，而不是物理删除
                            database?.execSQL(
                                "update table_scb_word_new set modify_time=?,state=? where uid=? and type=? and fid=? and uwid=?;",
                                arrayOf<Any?>(ts, 3, uid, type, fid, uwid)
                            )
                        }
                    }

                    //更新修改时间
                    database?.execSQL(
                        "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;",
                        arrayOf<Any?>(ts, 2, uid, type, fid)
                    )
                    database?.setTransactionSuccessful()
                    // success is set only after setTransactionSuccessful, so an exception on any
                    // uwid returns false and skips the broadcast and the cleanup.
                    success = true
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(database)
                }
            }

            if (success) {
                notifyFavoriteDataChange(type, fid)

                // getCategoryWordUids also applies the gtype filter, so a folder whose remaining
                // words are all filtered out counts as empty here.
                if (type == 1 && getCategoryWordUids(fid).isEmpty()) {
                    //如果该生词本为空，那么该生词本创建的复习进度也要一并删除
                    val planId = (fid + 60000).toString()
                    DBReviewApi.removeReviewPlan(planId)

                    DBStudyBookApi.removeUserProduct(planId)
                }
            }

            return success
        }

        /**
         * 重命名收藏夹
         * @param newCollectionName
         * @return 如果名称重复了，则返回 false，否则返回 true
         */
        fun renameCollection(type: Int, fid: Int, newCollectionName: String): Boolean {
            // Renames folder fid unless a non-deleted folder of the same type already has
            // newCollectionName. That check includes fid itself, so renaming a folder to its
            // current name returns false. The name is stored untrimmed, unlike in addCollection.
            // Returns true even when no row matches fid, because the update's row count is not
            // checked. On success the folder gets state 2, and the broadcast is sent after the
            // lock is released.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

            var hasChanged = false
            synchronized(DaoCollectionImpl.Companion) {
                var cursor: Cursor? = null
                try {
                    val database = BaseApplication.instance.getDatabase(true)
                    cursor = database?.rawQuery(
                        "select * from table_scb_categoery_new where uid=? and type=? and name=? and state!=?;",
                        arrayOf(uid, type.toString(), newCollectionName, "3")
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                    } else {
                        database?.execSQL(
                            "update table_scb_categoery_new set name=?, modify_time=?, state=? where uid=? and type=? and fid=?;",
                            arrayOf<Any?>(
                                newCollectionName,
                                WelderexAppEnvApi.getTs(), 2,
                                uid, type, fid
                            )
                        )
                        hasChanged = true
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            if (hasChanged) {
                notifyFavoriteDataChange(type, fid)
            }
            return hasChanged
        }

        /**
         * 保存单词的熟悉程度
         * @param uwid 单词 Id
         * @param level 熟悉程度
         */
        fun saveWordLevel(uwid: String, level: String) {
            // Stores level as the string it was given, with the current time and state 2. It holds
            // the same DaoFamiliarImpl lock as mergeFamiliarLevels, so the two run one after the
            // other, and a later merge resets this row's state to 0.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

            synchronized(DaoFamiliarImpl.Companion) {
                val database = BaseApplication.instance.getDatabase(true)
                try {
                    database?.execSQL(
                        "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                        arrayOf<Any?>(
                            uid,
                            uwid,
                            level,
                            WelderexAppEnvApi.getTs(),
                            2
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoFamiliarImpl.tag, e)
                }
            }
        }

        /**
         * 保存用户标签
         */
        fun saveUserLabel(type: Int?, domain: String?, tag: String?) {
            // A null type returns without writing. domain and tag may be null and are bound as
            // they are. Each label is written with the current time and state 2, the same value
            // other local edits use.
            if (type == null) {
                return
            }
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

            // Locks on UserLabelRepository, not the DaoCollectionImpl lock. The tag parameter shadows the
            // companion tag, hence UserLabelRepository.tag in the log call.
            synchronized(CollectionOps) {
                try {
                    val database = BaseApplication.instance.getDatabase(true)
                    database?.execSQL(
                        "replace into table_user_label(uid,type,domain,tag,modify_time,state) VALUES (?,?,?,?,?,?);",
                        arrayOf<Any?>(
                            uid,
                            type,
                            domain,
                            tag,
                            WelderexAppEnvApi.getTs(),
                            2
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(CollectionOps.tag, e)
                }
            }
        }
    }
}
