/*
 * Reads and writes the user's favorite folders (table_scb_categoery_new), the entries inside them
 * (table_scb_word_new), familiarity levels and user labels through AppDBApi's SQLite database,
 * scoped by uid. UI entry points such as userCollect and changeWordInDB route to
 * addCollectionWord2 or deleteCollectionWords, which then send a local broadcast through
 * notifyFavoriteDataChange. Rows share a state column: deletions mostly become state 3, which
 * reads filter out, and syncCategoryData merges server JSON, purges state 3 and resets the rest to
 * 0. New folder ids count down from -1 through the get_new_fid preference until sync remaps them
 * to server ids, and the default folder per type lives in preferences.
 */
package cn.telleto.android.digitize.repo.database.api

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemTitle
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.pojo.FavoriteSentence
import com.welderex.collection.pojo.FavoriteWord
import cn.telleto.android.digitize.pojo.SyncVersion
import cn.telleto.android.digitize.pojo.WordCacheInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import cn.telleto.android.digitize.repo.database.impl.DaoDictImpl
import cn.telleto.android.digitize.repo.database.impl.DaoFamiliarImpl
import cn.telleto.android.digitize.repo.database.impl.DaoLabelImpl
import cn.telleto.android.digitize.repo.database.impl.DaoSyncDataVersionImpl
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import com.google.gson.reflect.TypeToken

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBAccountApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 收藏夹相关接口
 */
class DBCollectionApi {
    /**
     * Every member sits in the companion object, so callers use DBCollectionApi.name() with no
     * instance, and all methods share the same preferences and the same monitor objects used for
     * locking below.
     */
    companion object {
        /**
         * Used as the log tag only for the info messages in this class; exceptions are logged
         * under DaoCollectionImpl.TAG, DaoFamiliarImpl.tag or DaoLabelImpl.tag instead, so search
         * those tags when tracing failures.
         */
        private val tag by lazy { "DBCollectionApi" }

        /**
         * 获得新分类
         */
        fun createCategory(type: Int, name: String): FavoriteCategory? {
            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Set when the user already has a non-deleted folder of this type; together with an
            // unset default it decides below whether the new folder becomes the default. The new
            // id comes from get_new_fid, which starts at -1 and is lowered by one after each
            // creation, so successive folders get -1, -2, -3 until syncCategoryData remaps them to
            // server ids.
            var wasCreatePreviously = false
            //--
            val newFid: Int by DBPreferenceApi("get_new_fid", -1)
            //--
            var cursor: Cursor? = null
            // Only the existence of a row matters here; no column is read. If the query throws,
            // wasCreatePreviously stays false and the creation still goes ahead.
            try {
                BaseApplication.getApplication()
                //--
                cursor = AppDBApi.getDatabase(false)
                        ?.rawQuery(
                            "select * from table_scb_categoery_new where type=? and uid=? and state!=?;",
                            arrayOf(type.toString(), uid, "3")
                        )
                //--
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    wasCreatePreviously = true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            //--
            val category = DaoCollectionImpl.getOrCreateFavoriteCategory(type, newFid, uid, name.trim(), WelderexAppEnvApi.ts)
            //--
            var defaultFid = DBCollectionApi.getDefaultFid(type)
            //---- 如果之前没有收藏夹且没有默认收藏夹，则把新收藏夹设为默认
            if (!wasCreatePreviously && defaultFid == 99999) {
                // Example: the first type-1 folder, created while default_scb_fid is unset (99999)
                // and newFid is -1, becomes the default with fid -1; any type other than 1 writes
                // default_sentence_fid instead. This write and the get_new_fid decrement below
                // both run even when getOrCreateFavoriteCategory returned null, so a failed
                // creation still uses up an id.
                DBPreferenceApi.putPreferenceOrEmpty (
                    newFid,
                    if (type == 1) "default_scb_fid" else "default_sentence_fid"
                )
            }
            //--
            DBPreferenceApi.putPreferenceOrEmpty (
                newFid - 1,
                "get_new_fid"
            )
            //--
            if (category != null) {
                // Listeners are told about the change only when a category object came back; the
                // method returns that same object, or null when creation failed.
                notifyFavoriteDataChange(type, newFid)
            }
            //--
            return category
        }

        /**
         * 添加单词到单词收藏夹中
         * @param type 收藏类型
         * @param fid 收藏夹 id
         * @param uwid id
         */
        fun addCollectionWord2(type: Int, fid: Int, uwid: String?) {
            WelderexLogApi.info(tag, "addCollectionWord() type = $type fid = $fid uwid = $uwid")

            // An empty or null uwid returns before any preference write, database access or
            // broadcast.
            if (uwid.isNullOrEmpty()) {
                return
            }

            // Sets the preference red_point_collection_item_fid_<fid>_<type> to true before the
            // insert, e.g. fid 7 and type 1 give red_point_collection_item_fid_7_1; the flag stays
            // set even if the database write below fails.
            DBPreferenceApi.putPreferenceOrEmpty(true, "red_point_collection_item_fid_${fid}_$type")

            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            synchronized(DaoCollectionImpl.Companion) {
                // The same monitor guards syncCategoryData, syncCategoryUpdate, saveFavoriteWords,
                // deleteCollectionWords and renameCategory, so these writes to the collection
                // tables do not interleave within the process.
                var database: SQLiteDatabase? = null
                try {
                    BaseApplication.getApplication().apply {
                        // Opens the database for writing; if it is null, every database?. call
                        // below is skipped without error and the method still broadcasts
                        // afterwards.
                        database = AppDBApi.getDatabase(true)

                        // The word row (state 2) and the folder's modify_time and state 2 are
                        // written in one transaction, so the folder is not marked changed without
                        // its word row or the other way round. The fid is used as given; if no
                        // folder row has it, the update matches nothing.
                        database?.beginTransaction()
                        //--
                        val modifyTime = WelderexAppEnvApi.ts
                        //--
                        database?.execSQL(
                            "replace into table_scb_word_new(uid,uwid,type,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                            arrayOf(uid, uwid, type, fid, modifyTime, 2)
                        )
                        //--
                        database?.execSQL(
                            "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;",
                            arrayOf(modifyTime, 2, uid, type, fid)
                        )
                        //--
                        database?.setTransactionSuccessful()
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                } finally {
                    // Runs on success and on failure; the transaction is marked successful only
                    // when both statements completed, so an exception leaves it unmarked when
                    // commitTransaction is reached. The broadcast after the lock is sent whether
                    // or not the write succeeded.
                    WelderexAppDBApi.commitTransaction(database)
                }
            }
            //--
            notifyFavoriteDataChange(type, fid)
        }

        /**
         * 收藏或取消收藏单词：已收藏时从所在收藏夹删除，否则加入默认收藏夹（未设置时为 50001/50006），然后回调
         */
        fun changeWordInDB(uwid: String?, word: DictWord, callback: () -> Unit) {
            if (uwid.isNullOrEmpty()) return
            // Words with a parentUwid are stored as type 5, all others as type 1; userCollect
            // applies the same rule, so both paths pick the same default folder.
            val type = if (word.parentUwid.isNullOrEmpty()) 1 else 5
            // isWordInCollection matches any type and any fid, so a word found in any folder is
            // removed from every folder it is in rather than toggled in one.
            if (isWordInCollection(uwid)) {
                val folders = ArrayList<Pair<Int, Int>>()
                var cursor: Cursor? = null
                try {
                    // All (type, fid) pairs for the uwid that are not state 3 are copied into
                    // folders and the cursor is closed in finally before any deletion starts;
                    // deleteCollectionWords then runs once per pair, each call with its own
                    // transaction and broadcast.
                    cursor = AppDBApi.getDatabase(false)?.rawQuery(
                        "select type,fid from table_scb_word_new where uid=? and uwid=? and state!=?;",
                        arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), uwid, "3")
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            folders.add(Pair(cursor.getInt(0), cursor.getInt(1)))
                            cursor.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                for ((folderType, fid) in folders) {
                    deleteCollectionWords(folderType, fid, listOf(uwid))
                }
            } else {
                val defaultFid = getDefaultFid(type)
                // When getDefaultFid returns 99999 (no default stored) the word goes to 50001 for
                // type 1 and 50006 for type 5; these ids are passed as they are, whether or not
                // such a folder row exists.
                addCollectionWord2(type, if (defaultFid != 99999) defaultFid else if (type == 1) 50001 else 50006, uwid)
            }
            // The callback runs after either branch, even when the database calls failed and were
            // only logged; only an empty uwid skips it.
            callback()
        }

        /**
         * 用户点击收藏：未登录时提示登录（确定后调用 signOnCallback）；已收藏或未设置默认收藏夹时打开收藏夹选择，
         * 否则直接加入默认收藏夹。收藏状态改变后调用 callback
         */
        fun userCollect(
            activity: FragmentActivity?,
            word: DictWord,
            key: String?,
            callback: () -> Unit,
            signOnCallback: (DialogInterface?) -> Unit
        ) {
            WelderexLogApi.info(tag, "userCollect() key = $key uwid = ${word.uwid}")
            val uwid = word.uwid
            // Returns silently, with no dialog and no callback, when there is no activity or the
            // word has no uwid.
            if (activity == null || uwid.isNullOrEmpty()) return
            // When logged out nothing is written and callback is not called; the positive button
            // hands its DialogInterface to signOnCallback, while cancel only dismisses the dialog.
            if (!WelderexAppAccountApi.isLogin()) {
                AlertDialog.Builder(activity)
                    .setMessage(R.string.add_collection_after_sign_on)
                    .setPositiveButton(R.string.sign_on_now) { di, _ -> signOnCallback(di) }
                    .setNegativeButton(android.R.string.cancel) { di, _ -> di.dismiss() }
                    .create().show()
                return
            }
            val type = if (word.parentUwid.isNullOrEmpty()) 1 else 5
            val defaultFid = getDefaultFid(type)
            // The folder dialog is shown when the word is already saved in any folder or when no
            // default is stored (99999); otherwise the word goes straight into the default folder
            // with no dialog.
            if (isWordInCollection(uwid) || defaultFid == 99999) {
                // callback is attached to the dialog's dismissal; if showAddCollectionDialog
                // returns null, the safe call skips the assignment and callback never runs.
                DialogFactory.showAddCollectionDialog(activity, type, uwid)?.onDismissCallback = callback
            } else {
                addCollectionWord2(type, defaultFid, uwid)
                // Called right after the synchronous insert, so a caller that re-queries sees the
                // new state.
                callback()
            }
        }

        /**
         * 通知收藏改变
         */
        fun notifyFavoriteDataChange(type: Int, fid: Int) {
            //--
            WelderexLogApi.info(tag, "favoriteDataChange type = $type fid = $fid")
            //--
            val intent = Intent("cn.dict.android.digitize.10010.favorite.data.receiver")
            //--
            intent.putExtra("favorite_fid_event", fid)
            // LocalBroadcastManager delivers only to receivers registered with it in this process;
            // they read the folder id from favorite_fid_event and the type from
            // favorite_type_event on this action string.
            intent.putExtra("favorite_type_event", type)
            //--
            val localBroadcastManager =
                LocalBroadcastManager.getInstance(BaseApplication.getApplication())
            //--
            localBroadcastManager.sendBroadcast(intent)
        }

        /**
         * 获得单词熟悉度
         */
        fun getFamiliarLevel(uwid: String): Int {
            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            var level = 0
            //--
            BaseApplication.getApplication().apply {
                //--
                val database = AppDBApi.getDatabase(false)
                //--
                var cursor: Cursor? = null
                //--
                try {
                    // Reads the level column of the first row for this uid and uwid. With no row,
                    // a null database or any exception the method returns 0, unlike
                    // buildWordIndexList, which treats a missing row as level 1.
                    cursor = database?.rawQuery(
                        "select * from table_familiar where uid=? and uwid=?;",
                        arrayOf(uid, uwid)
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        // getColumnIndex gives -1 when the column is absent, which makes getInt
                        // throw; the catch then leaves level at 0.
                        level = cursor.getInt(cursor.getColumnIndex("level"))
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoFamiliarImpl.tag, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            //--
            return level
        }

        /**
         * 构建单词列表的分组信息
         */
        fun buildWordIndexList(collectIndexKey: Int, indexKey: String, uwids: ArrayList<String>): ArrayList<WordIndexInfo> {

            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            BaseApplication.getApplication().apply {
                //--
                val database = AppDBApi.getDatabase(false)
                //--
                val list = ArrayList<WordIndexInfo>()
                // Maps uwid to level for the rows found, so the loop below can give words with no
                // familiar row a default.
                val levelArray = HashMap<String, Int>()
                //--
                var cursor: Cursor? = null
                //--
                try {
                    //--
                    val idStr = StringBuilder("(").apply {
                        // Builds one placeholder per uwid: for three uwids the string becomes
                        // "(?,?,?" once the trailing comma is removed, and the query text adds the
                        // closing parenthesis. The bound arguments are uid followed by the uwids
                        // in the same order.
                        for (uwid in uwids) {
                            append("?")
                            append(",")
                        }
                        // With an empty uwids list this removes the opening parenthesis itself,
                        // the SQL text does not parse, and the catch below returns an empty list.
                        deleteCharAt(length - 1)
                    }.toString()
                    //--
                    cursor = database?.rawQuery(
                        "select * from table_familiar where uid=? and uwid in $idStr);",
                        arrayOf(uid, *uwids.toTypedArray())
                    )
                    //--
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            //--
                            val level = cursor.getInt(cursor.getColumnIndex("level"))
                            // If a uwid appears in several rows, the level of the last row read is
                            // kept.
                            val uwid = cursor.getString(cursor.getColumnIndex("uwid"))
                            //--
                            levelArray[uwid] = level
                            //--
                            cursor.moveToNext()
                        }
                    }
                    //--
                    for (uwid in uwids) {
                        // Output follows the order of uwids, not the row order of the query, and a
                        // uwid listed twice yields two entries.
                        val indexWord = WordIndexInfo()
                        //--
                        indexWord.level =
                            if (levelArray.containsKey(uwid)) levelArray[uwid]!! else 1
                        //--
                        indexWord.indexParentKey = indexKey
                        indexWord.uwid = uwid
                        //--
                        indexWord.cacheInfo = WordCacheInfo()
                        //--
                        if (indexWord.level == 1) {
                            // Status depends only on level: 1 gives 2, 4 gives 1, and anything
                            // else, including 0, 2 or 3, gives 3. Example: a uwid with no familiar
                            // row is given level 1 and so status 2.
                            indexWord.cacheInfo!!.status = 2
                        } else if (indexWord.level == 4) {
                            indexWord.cacheInfo!!.status = 1
                        } else {
                            indexWord.cacheInfo!!.status = 3
                        }

                        // collectIndexKey 3 keeps only level-4 words, 1 keeps everything except
                        // level 4, and any other key keeps all; levels [1, 4, 2] give [4] for key
                        // 3 and [1, 2] for key 1.
                        when (collectIndexKey) {
                            3 -> {

                                if (indexWord.level == 4) {
                                    list.add(indexWord)
                                }
                            }
                            1 -> {
                                if (indexWord.level != 4) {
                                    list.add(indexWord)
                                }
                            }
                            else -> list.add(indexWord)
                        }
                    }
                    //--
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoFamiliarImpl.tag, e)
                    // Any failure, including building the placeholders, discards partial results
                    // and returns a new empty list; finally still closes the cursor.
                    return ArrayList()
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                //--
                return list
            }
        }

        /**
         * 获得所有的收藏单词
         */
        fun getCollectedWordUids(): ArrayList<String> {
            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            val uwids = ArrayList<String>()
            //--
            var cursor: Cursor? = null
            //--
            try {
                BaseApplication.getApplication()
                //--
                val database = AppDBApi.getDatabase(false)
                //--
                cursor = database?.rawQuery(
                        "select uwid from table_scb_word_new where uid=? and type=? and state!=? and fid in ( select fid from table_scb_categoery_new where uid=? and type=? and state!=?)",
                        arrayOf(
                                uid,
                                "1",
                                "3",
                                uid,
                                "1",
                                "3"
                        )
                )
                //--
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // Returns type-1 uwids not in state 3 whose fid belongs to a non-deleted
                    // type-1 folder of the same user, so words left in a deleted folder are
                    // excluded. There is no DISTINCT, so a word saved in two folders appears
                    // twice.
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        //--
                        val columnIndex = cursor.getColumnIndex("uwid")
                        // Falls back to column 0 if the name lookup fails; the query selects only
                        // uwid, so both refer to the same column.
                        val uwid =
                                cursor.getString(if (columnIndex < 0) 0 else columnIndex)
                        // Null uwids are dropped; on an exception the list holds whatever was read
                        // before it.
                        if (uwid != null) {
                            uwids.add(uwid)
                        }
                        //--
                        cursor.moveToNext()
                    }
                }
                //--
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            //--
            return uwids
        }

        /**
         * 获取收藏分类
         */
        fun getCollectionList(type: Int, gtype: String): ArrayList<FavoriteCategory> {
            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            WelderexLogApi.info(
                    DaoCollectionImpl.TAG,
                    "getCollectionList  type = $type  uid = $uid" + " gtype = " + gtype
            )
            //--
            var categories = ArrayList<FavoriteCategory>()
            // Folders with negative fids, the ids createCategory hands out, are collected here and
            // appended after all others in reverse order.
            val specialCategories = ArrayList<FavoriteCategory>()
            //--
            var cursor: Cursor? = null
            // Reused for each folder's word query inside the loop; the finally block closes only
            // the last cursor assigned to it.
            var subcursor: Cursor? = null
            //--
            try {
                BaseApplication.getApplication()
                val database = AppDBApi.getDatabase(false)
                //--
                cursor = database?.rawQuery(
                        "select * from table_scb_categoery_new where type=? and uid=? and state!=? order by fid asc;",
                        arrayOf(type.toString(), uid, "3")
                )
                //--
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // Rows arrive in ascending fid, which fixes the order of the ordinary folders
                    // apart from the two pinned ids below.
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        //--
                        val category = FavoriteCategory()
                        //--
                        category.type = cursor.getInt(cursor.getColumnIndex("type"))
                        category.fid = cursor.getInt(cursor.getColumnIndex("fid"))
                        category.state = cursor.getInt(cursor.getColumnIndex("state"))
                        // The marker "#50006" is removed from the shown name; syncCategoryData
                        // uses the same prefix to choose type 5, so a name made only of that
                        // marker becomes empty and takes the count-only path below.
                        category.name =
                                cursor.getString(cursor.getColumnIndex("name"))
                                        .replace("#50006", "")
                        category.modify_time = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        //--
                        if (TextUtils.isEmpty(category.name)) {
                            //--
                            subcursor = database?.rawQuery(
                                    "select count(uwid) from table_scb_word_new where uid=? and type=? and fid=? and state!=?;",
                                    arrayOf(
                                            uid,
                                            type.toString(),
                                            category.fid.toString(),
                                            "3"
                                    )
                            )
                            //--
                            if (WelderexAppDBApi.isCursorNotEmpty(subcursor)) {
                                // A count query yields one row, so the folder is added with num
                                // set to its number of non-deleted entries, without the gtype
                                // filtering used in the other branch.
                                subcursor!!.moveToFirst()
                                //--
                                val num = subcursor.getInt(0)
                                //--
                                WelderexAppDBApi.closeCursor(subcursor)
                                //--
                                category.num = num
                                //--
                                if (category.fid < 0) {
                                    // Placement rule shared with the other branch: fid below 0
                                    // goes to specialCategories, 50001 and 50006 are inserted at
                                    // index 0, everything else keeps ascending order. Example:
                                    // fids -3, -1, 5, 60, 50001 end as 50001, 5, 60, -1, -3. If
                                    // both 50001 and 50006 exist, 50006 is inserted later and ends
                                    // first.
                                    specialCategories.add(category)
                                } else {
                                    if (category.fid == 50001 || category.fid == 50006) {
                                        categories.add(0, category)
                                    } else {
                                        categories.add(category)
                                    }
                                }
                            }
                        } else {
                            //--
                            subcursor = database?.rawQuery(
                                    "select uwid from table_scb_word_new where uid=? and type=? and fid=? and state!=?;",
                                    arrayOf(
                                            uid,
                                            type.toString(),
                                            category.fid.toString(),
                                            "3"
                                    )
                            )
                            //--
                            if (WelderexAppDBApi.isCursorNotEmpty(subcursor)) {
                                // Entries are counted one by one so each can be filtered: for type
                                // 1 a uwid counts only if DBDictWordApi.filterUwidsByDtype keeps
                                // it for gtype, and for other types every uwid counts except, when
                                // gtype is "10010", those whose numeric value is 671678465 or
                                // more.
                                subcursor!!.moveToFirst()
                                //--
                                var count = 0
                                //--
                                while (!subcursor.isAfterLast) {
                                    val uwid =
                                            subcursor.getString(0)
                                    if (type == 1) {
                                        //--
                                        val word = DBDictWordApi.filterUwidsByDtype(gtype, mutableListOf(uwid!!))
                                        //--
                                        if (!word.isNullOrEmpty()) {
                                            count++
                                        }
                                    } else {
                                        if (gtype == "10010") {
                                            // The uwid must parse as a Long here; a non-numeric
                                            // one throws to the outer catch, which clears the
                                            // folder list.
                                            if (uwid!!.toLong() - 671678465 >= 0) {
                                                subcursor.moveToNext()
                                                continue
                                            }
                                        }
                                        count++
                                    }
                                    //--
                                    subcursor.moveToNext()
                                }
                                //--
                                category.num = count
                                //--
                            }
                            // Closed after each folder so cursors are not left open across the
                            // loop; a folder with no entries is still added, keeping whatever num
                            // a new FavoriteCategory has.
                            WelderexAppDBApi.closeCursor(subcursor)
                            //--
                            if (category.fid < 0) {
                                specialCategories.add(category)
                            } else {
                                if (category.fid == 50001 || category.fid == 50006) {
                                    categories.add(0, category)
                                } else {
                                    categories.add(category)
                                }
                            }
                        }
                        //--
                        cursor.moveToNext()
                    }
                }
                //--
            } catch (ex: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, ex)
                // Only categories is cleared; special folders read before the failure are still
                // appended below.
                categories.clear()
            } finally {
                WelderexAppDBApi.closeCursor(subcursor)
                WelderexAppDBApi.closeCursor(cursor)
            }
            //--
            specialCategories.reverse()
            // specialCategories were read in ascending fid (-3, -2, -1) and reversed to -1, -2,
            // -3, which is the order createCategory handed those ids out.
            categories.addAll(specialCategories)
            //--
            WelderexLogApi.info(
                    DaoCollectionImpl.TAG,
                    "categories.size = " + categories.size
            )
            //--
            val list = ArrayList<FavoriteCategory>()
            for (category in categories) {
                // Folders with fid 1000 or 1001 are never returned to callers, although their
                // counts were computed above.
                if (category.fid == 1000 || category.fid == 1001) {
                    continue
                }
                list.add(category)
            }
            //--
            return list
        }

        /**
         * The prefix of a type's sync tags ("favorite", "memo" ...), the same name getTypeName gives.
         */
        fun getSyncPrefix(type: Int): String {
            // A type outside 0..6 yields getTypeName's fallback "####" as the prefix.
            return getTypeName(type)
        }

        /**
         * 根据类型ID返回类型名称
         */
        fun getTypeName(type: Int): String {
            // Used to build sync tags: type 0 gives "favorite", so folder 12 is tagged from
            // "favorite_12", and type 3 gives "memo" for the familiarity tag base "memo_50004".
            // The values 1 and 5 are the same type ids stored in the collection tables.
            return when (type) {
                0 -> "favorite"
                1 -> "scb"
                2 -> "fx"
                3 -> "memo"
                4 -> "progress"
                5 -> "sentence"
                6 -> "wrongset"
                else -> {
                    "####"
                }
            }
        }

        /**
         * 刷新单词列表的数据
         */
        fun loadCollectionItems(
                gtype: String?,
                type: Int, fid: Int, collectIndexKey: Int,
                viewModel: CollectionViewModel,
                updateUnknownWordState: ((Boolean) -> Unit)?
        ): ArrayList<CollectionSubstanceSubitemTitle> {
            //--
            val unknownWords = viewModel.pendingUwids
            // viewModel.pendingUwids is cleared below and then filled, as unknownWords, with every
            // uwid that could not be turned into a displayable item.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

            // A null gtype is treated as "10010", which also turns on the numeric uwid cutoff in
            // the row loop.
            val dtype = gtype ?: "10010"
            //--
            viewModel.cachedItems.clear()
            // All three view-model collections are emptied before any query, so after a failure
            // they hold only what was added before the exception.
            viewModel.uwids.clear()
            unknownWords.clear()
            //--
            val list = ArrayList<CollectionSubstanceSubitemTitle>()
            //--句子
            val sentences: ArrayList<FavoriteSentence<DictWord>> = ArrayList()
            //--
            var subcursor: Cursor? = null
            //--
            try {
                BaseApplication.getApplication()
                val database = AppDBApi.getDatabase(false)

                // First pass: the non-empty uwids in this folder that are not state 3; the joined
                // query below uses this list to decide which of its rows become items.
                subcursor = database?.rawQuery(
                        "select uwid FROM table_scb_word_new WHERE uid=? and type=? and fid=? and state!=?;",
                        arrayOf(
                                uid,
                                type.toString(),
                                fid.toString(),
                                "3"
                        )
                )
                //--
                val scbUwidArray = ArrayList<String?>()
                //--
                if (WelderexAppDBApi.isCursorNotEmpty(subcursor)) {
                    subcursor!!.moveToFirst()
                    while (!subcursor.isAfterLast) {
                        //--
                        val uwid = subcursor.getString(subcursor.getColumnIndex("uwid"))
                        if (!uwid.isNullOrEmpty()) {
                            scbUwidArray.add(uwid)
                        }
                        //--
                        subcursor.moveToNext()
                    }
                }
                //--
                WelderexAppDBApi.closeCursor(subcursor)
                //---- 加载相应的item数据
                when (collectIndexKey) {
                    // Each collectIndexKey picks an order for the joined rows: 10012 newest
                    // modify_time first, 10013 oldest first, 10011 collectHead descending, 10016
                    // no order, and every other key, 10010 included, collectHead ascending. The
                    // LEFT JOIN keeps entries with no table_sentence row, giving them null
                    // collectHead and data.
                    10012 -> {
                        subcursor = database?.rawQuery(
                                "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time desc;",
                                arrayOf(
                                        uid,
                                        type.toString(),
                                        fid.toString()
                                )
                        )
                    }
                    10013 -> {
                        subcursor = database?.rawQuery(
                                "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time asc;",
                                arrayOf(
                                        uid,
                                        type.toString(),
                                        fid.toString()
                                )
                        )
                    }
                    10011 -> {
                        subcursor = database?.rawQuery(
                                "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SENTENCE.collectHead desc;",
                                arrayOf(
                                        uid,
                                        type.toString(),
                                        fid.toString()
                                )
                        )
                    }
                    // No ORDER BY here because the 10016 layout shuffles the entries afterwards.
                    10016 -> {
                        subcursor = database?.rawQuery(
                                "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=?;",
                                arrayOf(
                                        uid,
                                        type.toString(),
                                        fid.toString()
                                )
                        )
                    }
                    else -> {
                        subcursor = database?.rawQuery(
                                "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SENTENCE.collectHead asc;",
                                arrayOf(
                                        uid,
                                        type.toString(),
                                        fid.toString()
                                )
                        )
                    }
                }
                //--
                if (WelderexAppDBApi.isCursorNotEmpty(subcursor)) {
                    //--
                    var groupSubitemMap: MutableMap<String, MutableList<FavoriteSentence<DictWord>>> = mutableMapOf()
                    // lastData holds the date of the previous dated row so a new date title is
                    // made only when the date changes; index numbers items across all groups,
                    // starting at 1.
                    var lastData: String? = null
                    var index = 0
                    var groupSubitem: CollectionSubstanceSubitemTitle? = null
                    //--
                    subcursor!!.moveToFirst()
                    // The joined query has no state filter, so rows in state 3 are skipped here in
                    // the loop instead.
                    while (!subcursor.isAfterLast) {
                        //--
                        val state = subcursor.getInt(1)
                        //--
                        if (state == 3) {
                            subcursor.moveToNext()
                            //--
                            continue
                        }
                        //--
                        val time = subcursor.getLong(2)
                        val uwid = subcursor.getString(0)
                        //--
                        if (dtype == "10010") {
                            // For dtype "10010" a uwid whose numeric value is 671678465 or more is
                            // skipped without being reported as unknown; a non-numeric uwid throws
                            // and ends the load through the catch.
                            if (uwid!!.toLong() - 671678465 >= 0) {
                                subcursor.moveToNext()
                                continue
                            }
                        }
                        //--
                        if (uwid !in scbUwidArray) {
                            // A row whose uwid is not in the first pass's list is reported as
                            // unknown instead of being shown.
                            unknownWords.add(uwid!!)
                            //--
                            subcursor.moveToNext()
                            //--
                            continue
                        }
                        //--
                        val sentence = FavoriteSentence<DictWord>()
                        //--
                        val dataJAObj = subcursor.getString(4)
                        sentence.uwid = subcursor.getString(0)
                        //--
                        val dataCollectHead = subcursor.getString(3)
                        sentence.fid = fid
                        //--
                        if (dataJAObj.isNullOrEmpty()) {
                            // With no data column the entry is looked up in turn:
                            // viewModel.getSentenceByUwid, then viewModel.lookupWordWithFallback
                            // with dtype as an Int, then DaoDictImpl.loadSentence parsed by Gson
                            // as a DictWord.
                            var dbSentence = viewModel.getSentenceByUwid(uwid, dtype)
                            //--
                            if (dbSentence == null) {
                                //-- 获得dtype的句子数据
                                dbSentence = viewModel.lookupWordWithFallback(
                                    uwid, dtype.toInt()
                                )
                            }
                            //--
                            if (dbSentence == null) {
                                // Gson returns null for a null string, which sends the uwid to
                                // unknownWords below; malformed JSON throws and ends the load
                                // through the catch.
                                val dbOldSentence = DaoDictImpl.loadSentence(uwid!!)

                                //--
                                sentence.sentence = viewModel.getGson().fromJson(dbOldSentence,
                                        object : TypeToken<DictWord>() {}.type)
                            } else {
                                sentence.sentence = dbSentence
                            }
                        } else {
                            sentence.sentence = viewModel.getGson().fromJson(dataJAObj,
                                    object : TypeToken<DictWord>() {}.type)
                        }
                        //--
                        if (sentence.sentence == null) {
                            // Unresolved entries are not shown but counted as unknown, which later
                            // makes updateUnknownWordState receive true.
                            unknownWords.add(sentence.uwid!!)
                        } else {
                            if (!dataCollectHead.isNullOrEmpty()) {
                                // A non-empty collectHead from table_sentence overrides the one
                                // inside the parsed DictWord, and it drives the grouping labels
                                // below.
                                sentence.sentence?.collectHead = dataCollectHead
                            }
                            //--
                            sentences.add(sentence)

                            if (collectIndexKey == 10012 || collectIndexKey == 10013) {
                                // modify_time is multiplied by 1000 before
                                // LocalTimeUtil.formatTime. Rows are already sorted by modify_time
                                // for these two keys, so equal dates arrive together and entries
                                // from two different days produce two titles; each title's
                                // subtitle is its current item count, e.g. "3" after three items.
                                val date = LocalTimeUtil.formatTime(time*1000, "yyyy-MM-dd")
                                if (lastData.isNullOrEmpty() || lastData != date) {
                                    groupSubitem = CollectionSubstanceSubitemTitle(date).also {
                                        list.add(it)
                                    }
                                    lastData = date
                                }
                                val collectionSubitem = CollectionSubstanceSubitemOne(sentence)
                                    // index keeps growing across groups, so the first item of the
                                    // second date continues from the last item of the first.
                                    collectionSubitem.index = ++index
                                    groupSubitem?.addSubitem(collectionSubitem)
                                    groupSubitem?.subtitle = "${groupSubitem?.items?.size}"
                                    viewModel.cachedItems.add(collectionSubitem)
                                    viewModel.uwids.add(sentence.uwid!!)
                            } else if (collectIndexKey == 10010 || collectIndexKey == 10011) {
                                //-- 重新构建分类
                                val label =
                                        if (!sentence.sentence?.collectHead.isNullOrEmpty()) sentence.sentence?.collectHead else if (!sentence.sentence?.key.isNullOrEmpty()) sentence.sentence?.key?.first()?.uppercaseChar().toString() else if (!sentence.sentence?.collectHead.isNullOrEmpty()) sentence.sentence?.collectHead else if (!sentence.sentence?.word.isNullOrEmpty()) sentence.sentence?.word?.first()?.uppercaseChar().toString() else sentence.sentence?.collectHead
                                // Label order: collectHead if set, else the uppercased first
                                // character of key, else the uppercased first character of word,
                                // else empty; e.g. key "apple" with no collectHead lands under
                                // "A". Entries with none of these share the "" group.
                                val _label = label ?: ""

                                // mutableMapOf keeps insertion order, so for 10010 groups appear
                                // in the order their labels were first met, which follows the
                                // collectHead-ascending query.
                                if (groupSubitemMap[_label] == null) {
                                    groupSubitemMap[_label] = mutableListOf()
                                }
                                groupSubitemMap[_label]?.add(sentence)
                            }
                        }
                        //--
                        subcursor.moveToNext()
                    }
                    // 10011 shows groups in ascending key order even though its rows were read
                    // collectHead descending; entries inside each group keep row order.
                    if (collectIndexKey == 10010 || collectIndexKey == 10011) {
                        //--
                        val groupSubitemKeys =
                                if (collectIndexKey == 10010) groupSubitemMap.keys.toList() else groupSubitemMap.keys.sorted()
                        //--
                        for (key in groupSubitemKeys) {
                            //--
                            groupSubitem = CollectionSubstanceSubitemTitle(key).also {
                               list.add(it)
                            }
                            //--
                            val sentences = groupSubitemMap[key]
                            //--
                            if (sentences != null) {
                                for (sentence in sentences) {
                                    //--
                                    val collectionSubitem = CollectionSubstanceSubitemOne(sentence)
                                    // For 10010 and 10011 the items are created only here, after
                                    // all rows are read, so cachedItems and the indexes follow
                                    // group order rather than row order.
                                    collectionSubitem.index = ++index
                                    groupSubitem?.addSubitem(collectionSubitem)
                                    //--
                                    groupSubitem?.subtitle = "${groupSubitem?.items?.size}"
                                    //---- 缓存数据
                                    viewModel.cachedItems.add(collectionSubitem)
                                    // viewModel.uwids and cachedItems stay aligned: each item
                                    // added to cachedItems adds its uwid at the same position, in
                                    // all three layouts.
                                    viewModel.uwids.add(sentence.uwid!!)
                                }
                            }
                        }
                    }
                    //--
                    if (collectIndexKey == 10016) {
                        // sentences holds every resolved entry for every key, but only 10016 uses
                        // it: the entries are shuffled into one group titled with
                        // R.string.title_random.
                        if (sentences.isNotEmpty()) {
                            val groupName = BaseApplication.getApplication().getString(R.string.title_random)
                            //--
                            sentences.shuffle()
                            //--
                            groupSubitem = CollectionSubstanceSubitemTitle(groupName)
                            //--
                            for (sentence in sentences) {
                                val collectionSubitem = CollectionSubstanceSubitemOne(sentence)
                                collectionSubitem.index = ++index
                                groupSubitem.addSubitem(collectionSubitem)
                                //---- 缓存数据
                                viewModel.cachedItems.add(collectionSubitem)
                                viewModel.uwids.add(sentence.uwid!!)
                            }
                            //--
                            groupSubitem.subtitle = "${groupSubitem.items?.size}"
                            // Unlike the other layouts, the title is added to the list only after
                            // it is filled, and not at all when nothing resolved.
                            list.add(groupSubitem)
                        }
                    }
                } else {
                    // When the joined query returns no rows, every uwid from the first pass is
                    // reported as unknown.
                    if (scbUwidArray.isNotEmpty()) {
                        unknownWords.addAll(scbUwidArray.map { it!! })
                    }
                }

                // Reports whether any uwid was left unresolved; it is not invoked if an exception
                // skipped this point.
                if (unknownWords.isEmpty()) {
                    updateUnknownWordState?.invoke(false)
                } else {
                    updateUnknownWordState?.invoke(true)
                }
                //--
            } catch (e: Exception) {
                // Errors are only logged; the caller receives the titles built so far.
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(subcursor)
            }
            //--
            return list
        }

        /**
         *
         * 获得最近修改的单词id
         * @param size 默认大小
         */
        fun getRecentWordUids(size: Int): ArrayList<String> {
            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            val uwids = ArrayList<String>()
            //--
            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication()
                val database = AppDBApi.getDatabase(false)
                // Returns up to size type-5 uwids, newest modify_time first, limited to entries
                // not in state 3 that sit in a non-deleted type-5 folder of the user; the limit is
                // bound as a string argument.
                cursor = database?.rawQuery(
                        "select uwid from table_scb_word_new where uid=? and type=? and state!=? and fid in ( select fid from table_scb_categoery_new where uid=? and type=? and state!=?) order by TABLE_SCB_WORD_NEW.modify_time desc limit ?;",
                        arrayOf(
                                uid,
                                "5",
                                "3",
                                uid,
                                "5",
                                "3", size.toString()
                        )
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        //--
                        val uwid = cursor.getString(cursor.getColumnIndex("uwid"))
                        if (uwid != null) {
                            uwids.add(uwid)
                        }
                        //--
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            //--
            return uwids
        }

        /**
         * 返回分类的所有单词
         * @param fid 收藏 fid
         */
        fun getCollectionWords(fid: Int): List<String> {
            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            val uwids = ArrayList<String>()
            //--
            var cursor: Cursor? = null
            //--
            try {
                BaseApplication.getApplication()
                //--
                val database = AppDBApi.getDatabase(false)
                //--
                cursor = database?.rawQuery(
                        "select uwid,state FROM table_scb_word_new WHERE uid=? and type=? and fid=?;",
                        arrayOf(uid, "1", fid.toString())
                )
                //--
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // Type is fixed to 1, so a sentence folder gives an empty result here. State 3
                    // is filtered in this loop rather than in SQL.
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        //--
                        val uwid = cursor.getString(0)
                        //--
                        val state = cursor.getInt(1)
                        //--
                        if (state == 3) {
                            cursor.moveToNext()
                            //--
                            continue
                        } else {
                            uwids.add(uwid)
                        }
                        //--
                        cursor.moveToNext()
                    }
                }
                //--
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // The list is then passed through DBDictWordApi.filterUwidsByDtype with the current
            // WelderexAppEnvApi.gtypeId, so uwids that filter drops are not returned;
            // deleteCollectionWords uses this result to decide whether a folder is empty.
            return DBDictWordApi.filterUwidsByDtype(WelderexAppEnvApi.gtypeId.toString(), uwids)
        }

        /**
         * 获得默认的fid分类
         */
        fun getDefaultFid(type: Int): Int {
            // Type 1 reads default_scb_fid and every other type reads default_sentence_fid; when
            // nothing is stored the delegate yields 99999, which callers compare against to mean
            // no default folder.
            val defaultCollectionFid: Int by DBPreferenceApi(if (type == 1) "default_scb_fid" else "default_sentence_fid", 99999)
            return defaultCollectionFid
        }

        /**
         * 创建默认收藏
         * @param type 收藏类型
         * @param fid 收藏 id
         */

        fun createDefaultCategory(type: Int, fid: Int, name: String) {
            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            DaoCollectionImpl.getOrCreateFavoriteCategory(type, fid, uid, StringTool.trimRegex(name), "1069862401")
            //--
            DBPreferenceApi.putPreferenceOrEmpty (
                fid,
                if (type == 1) "default_scb_fid" else "default_sentence_fid"
            )
        }

        /**
         * 判断当前单词是否在收藏中
         * @param uwid id
         */
        fun isWordInCollection(uwid: String?): Boolean {
            //--
            if (uwid.isNullOrEmpty()) {
                return false
            }
            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            var cursor: Cursor? = null

            // Checks every folder and every type of this user; one row is enough, so the first
            // row's fid is only logged.
            try {
                BaseApplication.getApplication()
                val database = AppDBApi.getDatabase(false)
                //--
                cursor = database?.rawQuery(
                        "select * from table_scb_word_new where uid=? and uwid=? and state!=?;",
                        arrayOf(uid, uwid, "3")
                )
                //--
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    //--
                    val fid = cursor.getInt(cursor.getColumnIndex("fid"))
                    //--
                    WelderexLogApi.error(DaoCollectionImpl.TAG, "isWordInCollection：$uwid,FID=$fid")
                    // Returning from inside try still runs finally, which closes the cursor; an
                    // exception falls through to false.
                    return true
                }
                //--
                return false
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            //--
            return false
        }

        /**
         * 同步收藏信息
         */
        fun syncCategoryData(fid: Int, data: JSONObject) {
            //--
            val uid = AppDBAccountApi.getUid2()
            //--
            synchronized(DaoCollectionImpl.Companion) {
                // Merges one folder's server JSON into the local tables. Everything runs in one
                // write transaction under the collection lock, using AppDBAccountApi.getUid2() as
                // the user id rather than the login uid used elsewhere.
                var database: SQLiteDatabase? = null

                try {
                    BaseApplication.getApplication().apply {
                        database = AppDBApi.getDatabase(true)
                        //--
                        database?.beginTransaction()
                        //--
                        var sub_cursor = database?.rawQuery(
                                "select * from table_scb_categoery_new where uid=? and fid=?;",
                                arrayOf(uid, fid.toString())
                        )
                        //--
                        val hasCategory = WelderexAppDBApi.isCursorNotEmpty(sub_cursor)
                        // The stored name is kept so that a payload without "name" does not blank
                        // it (see content below); the lookup ignores state and type.
                        var oldCategoryName: String? = null
                        if (hasCategory) {
                            sub_cursor?.moveToFirst()
                            oldCategoryName = sub_cursor?.getString(sub_cursor.getColumnIndex("name"))
                        }
                        WelderexAppDBApi.closeCursor(sub_cursor)
                        //--
                        var value = data.optString("deleted_at")
                        val ts = WelderexAppEnvApi.ts
                        //--
                        if (!TextUtils.isEmpty(value)) {
                            //--
                            if (value == "0") {
                                // A deleted_at of "0" takes the keep-and-merge path: "ver" is
                                // saved as the sync version, an existing folder is set to state 0
                                // and optionally renamed, and each word key is merged. Any other
                                // non-empty deleted_at value is used as a cutoff for deleting the
                                // folder.
                                value = data.optString("ver")
                                //--
                                val categoryName = data.optString("name")
                                //--
                                if (!TextUtils.isEmpty(value)) {
                                    //--
                                    val syncVersion = SyncVersion()
                                    syncVersion.version = value
                                    // The tag is built from "favorite_" plus the fid, e.g.
                                    // "favorite_12", and passed with uid to
                                    // DaoSyncDataVersionImpl.getGroupTag.
                                    syncVersion.serverTag = DaoSyncDataVersionImpl.getGroupTag(getTypeName(0) + "_" + fid, uid)
                                    syncVersion.modify_date = WelderexAppEnvApi.ts
                                    syncVersion.uid = uid
                                    //--
                                    DaoSyncDataVersionImpl.saveSyncVersion(syncVersion)
                                }
                                //--
                                if (hasCategory) {
                                    //--
                                    if (!TextUtils.isEmpty(categoryName)) {
                                        // Only an existing folder is updated; if none exists this
                                        // branch does not create one, though word rows for the fid
                                        // are still written below.
                                        database?.execSQL(
                                            "update table_scb_categoery_new set name=?,state=?,modify_time=? where uid=? and fid=?;",
                                            arrayOf(categoryName, 0, ts, uid, fid)
                                        )
                                    } else {
                                        database?.execSQL(
                                            "update table_scb_categoery_new set state=?,modify_time=? where uid=? and fid=?;",
                                            arrayOf(0, ts, uid, fid)
                                        )
                                    }
                                }
                                //--
                                val keys = data.names()
                                //--
                                if (keys != null && keys.length() > 0) {
                                    //--
                                    val size = keys.length()
                                    //--
                                    var i = 0
                                    //--
                                    while (i < size) {
                                        //--
                                        val key = keys.getString(i)
                                        //--
                                        if (StringTool.matchesPattern(key)) {
                                            //--
                                            val data_value = data.optString(key)
                                            //--
                                            if (!TextUtils.isEmpty(data_value)) {
                                                //--
                                                val index_inner = data_value.indexOf('|', 0)
                                                //--
                                                if (index_inner > 0) {
                                                    //--
                                                    val inner_time = data_value.substring(0, index_inner)
                                                    //--
                                                    database?.execSQL(
                                                        "delete from table_scb_word_new where uid=? and fid=? and uwid=? and modify_time<=?;",
                                                        arrayOf(uid, fid, key, inner_time)
                                                    )
                                                } else {
                                                    //--
                                                    if (StringTool.matchesPattern(data_value)) {
                                                        // A word value without '|' is inserted with the
                                                        // value itself as modify_time and state 0, but only
                                                        // if it also passes StringTool.matchesPattern; this
                                                        // insert leaves out the type column. A value with
                                                        // '|' after position 0, e.g. "123|1", instead
                                                        // deletes the word if its local modify_time is at or
                                                        // below "123".
                                                        database?.execSQL(
                                                            "replace into table_scb_word_new(uid,uwid,fid,modify_time,state) VALUES(?,?,?,?,?);",
                                                            arrayOf(uid, key, fid, data_value, 0)
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        i++
                                    }
                                }
                            } else {
                                // Deletes the folder only if its local modify_time is at or before
                                // deleted_at, so a folder with a later local modify_time survives;
                                // the next statement removes this fid's words only when no folder
                                // row with that fid remains.
                                database?.execSQL(
                                        "delete from table_scb_categoery_new where uid=? and fid=? and modify_time<=?;",
                                        arrayOf(
                                                uid,
                                                fid,
                                                value
                                        )
                                )
                                database?.execSQL(
                                        "delete from table_scb_word_new where uid=? and fid=? and fid not in (select fid from table_scb_categoery_new where uid=?);",
                                        arrayOf(uid, fid, uid)
                                )
                                //---- 如果删除的是默认收藏夹，则重置默认收藏夹
                                val defaultScbFid = getDefaultFid(1)
                                val defaultSentenceFid =
                                        getDefaultFid(5)
                                //--
                                if (defaultScbFid == fid) {
                                    // If the deleted fid was a default, that preference is reset
                                    // to 99999; because of else-if, when both defaults equal fid
                                    // only default_scb_fid is reset.
                                    DBPreferenceApi.putPreferenceOrEmpty (
                                        99999,
                                        "default_scb_fid"
                                    )
                                } else if (defaultSentenceFid == fid) {
                                    DBPreferenceApi.putPreferenceOrEmpty (
                                        99999,
                                        "default_sentence_fid"
                                    )
                                }
                            }
                        } else {
                            //-- 更新的同步版本信息
                            value = data.optString("ver")
                            // nupdated_at serves both as the new modify_time and as a guard, so
                            // rows with a later local modify_time are not overwritten.
                            val nupdated_at = data.optString("nupdated_at")
                            //--
                            var content = data.optString("name")
                            //--
                            if (content.isNullOrEmpty() && oldCategoryName != null) {
                                // Falls back to the stored name when the payload has none, so type
                                // detection and the rename still have a value.
                                content = oldCategoryName
                            }
                            //--
                            val title =
                                    if (!TextUtils.isEmpty(content) && content!!.startsWith("#50006", false)) 1 else 0
                            // syncFid starts as fid and changes only when a negative local id is
                            // remapped to scb_id below; later word writes and the version tag use
                            // syncFid, while the final cleanup statements use fid. Names starting
                            // with "#50006" set title, which selects type 5.
                            var syncFid = fid
                            if (hasCategory) {
                                //--
                                if (fid < 0) {
                                    //--
                                    val sid = data.optString("scb_id")
                                    // For a negative fid the server's scb_id replaces the id:
                                    // default preferences pointing at fid move to sid, then folder
                                    // and word rows are renumbered. Example: local -2 with scb_id
                                    // "345" becomes 345. A non-numeric scb_id makes
                                    // Integer.parseInt throw, ending the merge in the catch before
                                    // setTransactionSuccessful.
                                    if (!TextUtils.isEmpty(sid)) {
                                        //--
                                        val default = getDefaultFid(1)
                                        if (default < 0 && default == fid) {
                                            DBPreferenceApi.putPreferenceOrEmpty(Integer.parseInt(sid), "default_scb_fid")
                                        }
                                        //--
                                        val default_sentence = getDefaultFid(5)
                                        if (default_sentence < 0 && default_sentence == fid) {
                                            DBPreferenceApi.putPreferenceOrEmpty(Integer.parseInt(sid), "default_sentence_fid")
                                        }
                                        //--
                                        if (TextUtils.isEmpty(nupdated_at)) {
                                            //--
                                            database?.execSQL(
                                                "update table_scb_categoery_new set fid=? where uid=? and fid=?;",
                                                arrayOf(sid, uid, fid)
                                            )
                                            // Without nupdated_at all rows are renumbered; with
                                            // it, only rows whose modify_time is at or below it,
                                            // so rows with a later modify_time keep the old
                                            // negative fid.
                                            database?.execSQL(
                                                "update table_scb_word_new set fid=? where uid=? and fid=?;",
                                                arrayOf(sid, uid, fid)
                                            )
                                        } else {
                                            //--
                                            database?.execSQL(
                                                "update table_scb_categoery_new set fid=? where uid=? and fid=? and modify_time<=?;",
                                                arrayOf(sid, uid, fid, nupdated_at)
                                            )
                                            database?.execSQL(
                                                "update table_scb_word_new set fid=? where uid=? and fid=? and modify_time<=?;",
                                                arrayOf(sid, uid, fid, nupdated_at)
                                            )
                                        }
                                        syncFid = Integer.parseInt(sid)
                                    }
                                }
                                //--
                                if (!TextUtils.isEmpty(nupdated_at) && !TextUtils.isEmpty(content)) {
                                    // The rename is applied only when the local modify_time is not
                                    // later than nupdated_at, and it also sets state 0 and
                                    // modify_time to nupdated_at.
                                    database?.execSQL(
                                        "update table_scb_categoery_new set name=?,modify_time=?,state=? where uid=? and fid=? and modify_time<=?;",
                                        arrayOf(
                                            content,
                                            nupdated_at,
                                            0,
                                            uid,
                                            syncFid,
                                            nupdated_at
                                        )
                                    )
                                }
                                //--
                                if (!TextUtils.isEmpty(value)) {
                                    val syncVersion = SyncVersion()
                                    syncVersion.version = value
                                    // After a remap the version is saved under the new id's tag,
                                    // e.g. "favorite_345" instead of "favorite_-2".
                                    syncVersion.serverTag = DaoSyncDataVersionImpl.getGroupTag(getTypeName(0) + "_" + syncFid, uid)
                                    syncVersion.modify_date = WelderexAppEnvApi.ts
                                    syncVersion.uid = uid
                                    //--
                                    DaoSyncDataVersionImpl.saveSyncVersion(syncVersion)
                                }
                            } else {
                                // A folder missing locally is created with type 5 for "#50006"
                                // names, 1 otherwise, and 2 for fid 50003; its modify_time is
                                // nupdated_at, which may be an empty string.
                                var finaltype = if (title != 0) 5 else 1
                                //--
                                if (fid == 50003) {
                                    finaltype = 2
                                }
                                //--
                                database?.execSQL(
                                    "replace into table_scb_categoery_new(uid,type,fid,name,modify_time,state) VALUES(?,?,?,?,?,?);",
                                    arrayOf(
                                        uid,
                                        finaltype,
                                        fid,
                                        content,
                                        nupdated_at,
                                        0
                                    )
                                )
                            }
                            //---- 同步单词
                            val keys = data.names()
                            //--
                            if (keys != null && keys.length() > 0) {
                                // Word rows get the same type rule as the folder and are written
                                // under syncFid.
                                val size = keys.length()
                                //--
                                var finaltype = if (title != 0) 5 else 1
                                //--
                                if (fid == 50003) {
                                    finaltype = 2
                                }
                                //--
                                for (i in 0 until size) {
                                    //--
                                    val key = keys.getString(i)

                                    if (StringTool.matchesPattern(key)) {
                                        val index = data.optString(key)
                                        val data_value = index
                                        val index_inner = data_value.indexOf('|', 0)
                                        //--
                                        if (index_inner > 0) {

                                            // With a '|', a value not starting with "0" deletes
                                            // the word (e.g. "123|1"), while one starting with "0"
                                            // is stored with the part before the bar as
                                            // modify_time (e.g. "0|1" gives "0"); without a bar
                                            // the whole value becomes modify_time. These deletes
                                            // carry no modify_time guard.
                                            if (!data_value.startsWith("0", false)) {
                                                database?.execSQL(
                                                    "delete from table_scb_word_new where uid=? and fid=? and uwid=?;",
                                                    arrayOf(uid, syncFid, key)
                                                )
                                            } else {
                                                val inner_time = data_value.substring(0, index_inner)
                                                database?.execSQL(
                                                    "replace into table_scb_word_new(uid,type,uwid,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                                    arrayOf(uid, finaltype, key, syncFid, inner_time, 0)
                                                )
                                            }
                                        } else {
                                            database?.execSQL(
                                                "replace into table_scb_word_new(uid,type,uwid,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                                arrayOf(uid, finaltype, key, syncFid, data_value, 0)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        //---- 同步完成后清理状态标记删除的信息
                        database?.execSQL(
                            "delete from table_scb_categoery_new where uid=? and fid=? and state=?;",
                            arrayOf(uid, fid, 3)
                        )
                        //--
                        database?.execSQL(
                            "delete from table_scb_word_new where uid=? and fid=? and state=?;",
                            arrayOf(uid, fid, 3)
                        )
                        //--
                        database?.execSQL(
                            "update table_scb_categoery_new set modify_time=?, state=? where uid=? and fid=? and state!=?;",
                            arrayOf(ts, 0, uid, fid, 0)
                        )
                        //--
                        database?.execSQL(
                            "update table_scb_word_new set modify_time=?, state=? where uid=? and fid=? and state!=?;",
                            arrayOf(ts, 0, uid, fid, 0)
                        )
                        //--
                        database?.setTransactionSuccessful()
                    }
                } catch (e: Exception) {
                    // Before this point the last statements delete state-3 folder and word rows
                    // for fid and set every other row of fid to state 0 with modify_time
                    // WelderexAppEnvApi.ts. On an exception setTransactionSuccessful is not
                    // reached; commitTransaction in finally still runs under the lock.
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(database)
                }
            }
        }

        /**
         * 收藏分类 更新
         */
        fun syncCategoryUpdate(fid: Int, data: JSONObject) {
            //--
            val uid = AppDBAccountApi.getUid2()
            //--
            synchronized(DaoCollectionImpl.Companion) {
                //--
                try {
                    // Unlike syncCategoryData this runs without a transaction, so each statement
                    // applies on its own.
                    BaseApplication.getApplication().apply {
                        val database = AppDBApi.getDatabase(true)

                        // The folder's type is taken from its existing row, or 1 if none exists; a
                        // null cursor from a null database skips all work.
                        val sub_cursor = database?.rawQuery(
                                "select * from table_scb_categoery_new where uid=? and fid=?;",
                                arrayOf(uid, fid.toString())
                        )
                        //--
                        if (sub_cursor != null) {
                            val sub_cursor_exist =
                                WelderexAppDBApi.isCursorNotEmpty(sub_cursor)

                            val type: Int
                            //--
                            if (sub_cursor_exist) {
                                sub_cursor.moveToFirst()
                                type = sub_cursor.getInt(sub_cursor.getColumnIndex("type"))
                            } else {
                                type = 1
                            }
                            WelderexAppDBApi.closeCursor(sub_cursor)
                            //--
                            val value = data.optString("deleted_at")
                            val ts = WelderexAppEnvApi.ts
                            //--
                            if (!TextUtils.isEmpty(value)) {
                                //--
                                val sub_name = data.optString("name")
                                //--
                                val syncVersion = SyncVersion()
                                // With any non-empty deleted_at the sync version for this folder
                                // is reset to "0", and an existing folder row is rewritten with
                                // the payload's name and state 1.
                                syncVersion.version = "0"
                                syncVersion.serverTag = DaoSyncDataVersionImpl.getGroupTag(getTypeName(0) + "_" + fid, uid)
                                syncVersion.modify_date = WelderexAppEnvApi.ts
                                syncVersion.uid = uid
                                //--
                                DaoSyncDataVersionImpl.saveSyncVersion(syncVersion)
                                //--
                                if (sub_cursor_exist) {
                                    // newFid is read only to store newFid - 1 back into
                                    // get_new_fid; the replaced row keeps this fid.
                                    val newFid: Int by DBPreferenceApi("get_new_fid", -1)
                                    database?.execSQL(
                                        "replace into table_scb_categoery_new(uid,type,fid,name,modify_time,state) VALUES(?,?,?,?,?,?);",
                                        arrayOf(
                                            uid,
                                            type,
                                            fid,
                                            sub_name,
                                            WelderexAppEnvApi.ts,
                                            1
                                        )
                                    )
                                    //--
                                    DBPreferenceApi.putPreferenceOrEmpty(newFid - 1, "get_new_fid")
                                }
                            } else {
                                // Without deleted_at the folder is only marked state 1 with
                                // modify_time WelderexAppEnvApi.ts; no row is created if none
                                // exists.
                                database?.execSQL(
                                    "update table_scb_categoery_new set modify_time=?, state=? where uid=? and fid=?;",
                                    arrayOf(ts, 1, uid, fid)
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                }
            }
        }

        /**
         * 同步单词熟悉度
         */
        fun syncFamiliarData(data: JSONObject) {
            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            synchronized(DaoFamiliarImpl.Companion) {
                //--
                try {
                    // Merges familiarity levels under DaoFamiliarImpl's lock using the login uid,
                    // with no transaction. After all keys, every familiar row of this uid is set
                    // to state 0, including rows saved locally by saveFamiliarLevel with state 2.
                    BaseApplication.getApplication().apply {
                        val database = AppDBApi.getDatabase(true)

                        //--
                        val value = data.optString("ver")
                        if (!TextUtils.isEmpty(value)) {
                            //--
                            val syncVersion = SyncVersion()
                            syncVersion.version = value
                            // The tag base is "memo_50004", from getTypeName(3) plus the suffix.
                            syncVersion.serverTag = DaoSyncDataVersionImpl.getGroupTag(getTypeName(3).plus("_50004"), uid)
                            syncVersion.modify_date = WelderexAppEnvApi.ts
                            syncVersion.uid = uid
                            //--
                            DaoSyncDataVersionImpl.saveSyncVersion(syncVersion)
                        }
                        //---- 同步单词
                        val keys = data.names()
                        //--
                        if (keys != null) {
                            // Each key that passes StringTool.matchesPattern must map to a value
                            // with a '|' after position 0, the part before it stored as
                            // modify_time and the part after as level; other values are ignored.
                            val size = keys.length()
                            //--
                            for (i in 0 until size) {
                                //--
                                val key = keys.getString(i)
                                //--
                                val level = data.optString(key)
                                //--
                                if (!TextUtils.isEmpty(key) && StringTool.matchesPattern(key)) {
                                    //--
                                    if (!TextUtils.isEmpty(level)) {
                                        //--
                                        val indexInner = level.indexOf('|', 0)
                                        //--
                                        if (indexInner > 0) {
                                            //--
                                            var info = level.substring(indexInner + 1)
                                            // Example: "123|7" gives level 7, clamped to 4, stored
                                            // with modify_time "123". A non-numeric level throws,
                                            // which skips the remaining keys and the final state
                                            // update.
                                            var cLevel = Integer.parseInt(info)
                                            //--
                                            if (cLevel > 4) {
                                                cLevel = 4
                                            }
                                            //--
                                            val innerTime = level.substring(0, indexInner)
                                            //--
                                            database?.execSQL(
                                                "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                                                arrayOf(uid, key, cLevel, innerTime, 0)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        //--
                        database?.execSQL(
                            "update table_familiar set state=? where uid=?;",
                            arrayOf(0, uid)
                        )
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoFamiliarImpl.tag, e)
                }
            }
        }

        /**
         * 保存单词信息
         */
        fun saveFavoriteWords(list: ArrayList<FavoriteWord<*>>) {
            // Empty lists return without touching the database.
            synchronized(DaoCollectionImpl.Companion) {
                if (!list.isEmpty()) {
                    //--
                    var database: SQLiteDatabase? = null
                    try {
                        // Uses getDatabase2 on the application object rather than
                        // AppDBApi.getDatabase; if it returns null nothing is written and no
                        // transaction is begun.
                        database = BaseApplication.getApplication().getDatabase2(true)
                        //--
                        if (database != null) {
                            // All rows are written with type 1 in one transaction, marked
                            // successful only after the last row.
                            database.beginTransaction()
                            //--
                            for (favoriteWord in list) {
                                var state: Int
                                //--
                                state = when (favoriteWord.stat) {
                                    // stat maps to the local state column: 0 stays 0, 1 stays 1, 2
                                    // becomes 3 and anything else becomes 2. Example: stat 2
                                    // stores state 3, so the word is hidden by the state!=3
                                    // filters elsewhere.
                                    0 -> 0
                                    1 -> 1
                                    2 -> 3
                                    else -> 2
                                }
                                //--
                                database.execSQL(
                                    "replace into table_scb_word_new(uid,uwid,fid,type,modify_time,state) VALUES(?,?,?,?,?,?);",
                                    arrayOf(
                                        favoriteWord.uid,
                                        favoriteWord.uwid,
                                        favoriteWord.fid,
                                        1,
                                        favoriteWord.modify_time,
                                        state
                                    )
                                )
                            }
                            //--
                            database.setTransactionSuccessful()
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                    } finally {
                        WelderexAppDBApi.commitTransaction(database)
                    }
                }
            }
        }

        /**
         * 单词收藏夹删掉单词
         * @param type scb 收藏
         * @param fid 收藏的id
         * @param words uwid
         */
        fun deleteCollectionWords(type: Int, fid: Int, words: List<String>): Boolean {

            // Becomes true only after every statement ran and the transaction was marked
            // successful; it gates the broadcast and the review plan cleanup.
            var stat = false
            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            synchronized(DaoCollectionImpl.Companion) {
                var database: SQLiteDatabase? = null
                try {
                    BaseApplication.getApplication().apply {
                        database = AppDBApi.getDatabase(true)
                        //--
                        val ts = WelderexAppEnvApi.ts
                        //--
                        database?.beginTransaction()
                        //--
                        for (deleteuwid in words) {
                            // Each word's current state decides its removal: no row (state stays
                            // -1) or state 1 deletes the row outright, any other state rewrites it
                            // to state 3 with modify_time WelderexAppEnvApi.ts, where it stays
                            // until syncCategoryData purges it. The folder itself is then marked
                            // state 2.
                            var state = -1
                            //--
                            val subcursor = database?.rawQuery(
                                    "select state from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                    arrayOf(uid, type.toString(), fid.toString(), deleteuwid)
                            )
                            //--
                            if (WelderexAppDBApi.isCursorNotEmpty(subcursor)) {
                                subcursor!!.moveToFirst()
                                state = subcursor.getInt(0)
                            }
                            //--
                            WelderexAppDBApi.closeCursor(subcursor)
                            if (state < 0 || state == 1) {
                                database?.execSQL(
                                        "delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                        arrayOf(uid, type, fid, deleteuwid)
                                )
                            } else {
                                database?.execSQL(
                                    "update table_scb_word_new set modify_time=?,state=? where uid=? and type=? and fid=? and uwid=?;",
                                    arrayOf(ts, 3, uid, type, fid, deleteuwid)
                                )
                            }
                        }
                        //--
                        database?.execSQL(
                            "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;",
                            arrayOf(ts, 2, uid, type, fid)
                        )
                        //--
                        database?.setTransactionSuccessful()
                        //--
                        stat = true
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(database)
                }
            }
            //--
            if (stat) {
                // The broadcast is sent after the lock is released.
                DBCollectionApi.notifyFavoriteDataChange (
                    type,
                    fid
                )

                // For type 1, once getCollectionWords finds the folder empty, the review plan and
                // user product with id fid + 60000 are removed, e.g. fid 5 gives "60005". Because
                // getCollectionWords filters by gtypeId, a folder holding only filtered-out uwids
                // counts as empty.
                if (type == 1) {
                    val collections = getCollectionWords(fid = fid)
                    if (collections.isEmpty()) {
                        val planId = fid + 60000
                        DBReviewApi.removeReviewPlan(planId.toString())
                        DBStudyBookApi.removeUserProduct(planId.toString())
                    }
                }
            }
            //--
            return stat
        }

        /**
         * 修改单词收藏夹名字
         * @param type scb 收藏
         * @param fid 收藏夹 id
         * @param newName 新名字
         */
        fun renameCategory(type: Int, fid: Int, newName: String): Boolean {
            //--
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            var stat = false
            //--
            synchronized(DaoCollectionImpl.Companion) {
                //--
                var cursor: Cursor? = null
                //--
                try {
                    // The name check covers every non-deleted folder of this type, this one
                    // included, so renaming to a name already in use, or to the current name,
                    // leaves the row unchanged and returns false.
                    BaseApplication.getApplication().apply {
                        val database = AppDBApi.getDatabase(true)
                        //--
                        cursor = database?.rawQuery(
                                "select * from table_scb_categoery_new where uid=? and type=? and name=? and state!=?;",
                                arrayOf(uid, type.toString(), newName, "3")
                        )
                        //--
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                        } else {
                            // Sets the name, modify_time WelderexAppEnvApi.ts and state 2 in a
                            // single statement, with no transaction.
                            database?.execSQL(
                                "update table_scb_categoery_new set name=?, modify_time=?, state=? where uid=? and type=? and fid=?;",
                                arrayOf(newName, WelderexAppEnvApi.ts, 2, uid, type, fid)
                            )
                            //--
                            stat = true
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            //--
            if (stat) {
                // Only a successful rename broadcasts.
                notifyFavoriteDataChange(type, fid)
            }
            //--
            return stat
        }

        /**
         * 保存单词熟悉度
         */
        fun saveFamiliarLevel(uwid: String?, level: String) {
            // Writes the level as given, without the clamp to 4 applied in syncFamiliarData, and
            // sets state 2 until syncFamiliarData's final update sets the user's rows back to 0.
            // The database is opened outside the try, so only errors from execSQL are caught here.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            synchronized(DaoFamiliarImpl.Companion) {
                //--
                BaseApplication.getApplication().apply {
                    val database = AppDBApi.getDatabase(true)
                    //--
                    try {
                        database?.execSQL(
                            "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                            arrayOf(uid, uwid, level, WelderexAppEnvApi.ts, 2)
                        )
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoFamiliarImpl.tag, e)
                    }
                }
            }
        }

        /**
         * 保存用户标签
         */
        fun saveUserLabel(type: Int?, domain: String?, tag: String?) {
            // Locks on DaoLabelImpl.Companion rather than the collection or familiar monitors, so
            // label writes are serialized only with code using that same monitor; each row gets
            // state 2 and modify_time WelderexAppEnvApi.ts.
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            //--
            synchronized(DaoLabelImpl.Companion) {
                //--
                try {
                    BaseApplication.getApplication().apply {
                        val database = AppDBApi.getDatabase(true)
                        //--
                        database?.execSQL(
                            "replace into table_user_label(uid,type,domain,tag,modify_time,state) VALUES (?,?,?,?,?,?);",
                            arrayOf(
                                uid,
                                type,
                                domain,
                                tag,
                                WelderexAppEnvApi.ts,
                                2
                            )
                        )
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoLabelImpl.tag, e)
                }
            }
        }
    }
}
