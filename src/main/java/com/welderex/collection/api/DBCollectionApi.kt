/*
 * Static entry points in the companion object for local favorite data: folders in
 * table_scb_categoery_new, their words in table_scb_word_new, familiarity levels in table_familiar
 * and labels in table_user_label. Writers mostly hold the DaoCollectionImpl.Companion monitor,
 * change rows through the Dao helpers or direct SQL, then call favoriteDataChange so listeners
 * reload. Rows that may already exist remotely are soft-deleted with state 3, which the readers
 * skip. getFavoriteSyncData and getMemoSyncData turn row states into outgoing JSON;
 * handlerFavoriteSyncData merges incoming JSON, renumbers negative local fids, purges state-3 rows
 * and resets the rest to 0.
 */
package com.welderex.collection.api

import android.content.Intent
import android.database.Cursor
import android.text.TextUtils
import cn.welderex.lib.welderex_lib_common_base.constant.CommonBaseConstants
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.R
import com.welderex.collection.constant.CollectionConfigConstants
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.pojo.FavoriteWord
import com.welderex.collection.pref.CollectionSyncFidCache
import com.welderex.collection.pref.DBCollectionPreferenceApi
import com.welderex.collection.repo.DaoCollectionCategoryOps
import com.welderex.collection.repo.DaoCollectionImpl
import com.welderex.collection.repo.DaoCollectionSyncOps
import com.welderex.collection.repo.DaoCollectionWordOps
import com.welderex.collection.repo.DaoFamiliarImpl
import com.welderex.collection.repo.DaoLabelImpl
import com.welderex.collection.repo.SqlTemplates
import com.welderex.collection.repo.DatabaseExtensions.getIntColumn
import com.welderex.collection.repo.DatabaseExtensions.getStringColumn
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.api.AppDBAccountApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.api.AppDBDataSyncApi
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.impl.AppDaoDataVersionImpl
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import java.util.Locale

class DBCollectionApi {

    companion object {

        private val TAG: String by lazy { "[scb]-[bdc]" }

        /**
         * 新增书本收藏夹，fid = 70000 + dtype；创建失败时在名称后加 "*" 重试
         */
        fun addBookCollection(type: Int, dtype: Int, collectionName: String): FavoriteCategory {
            // The fid is derived from the book id, so a book with dtype 12 always maps to folder
            // 70012 for the current uid from getUid2.
            WelderexLogApi.error(TAG, "[scb]-[bdc] addBookCollection() type=$type dtype=$dtype collectionName=$collectionName")
            val uid = AppDBAccountApi.getUid2()
            // When addCategory returns null, the method calls itself with one more "*" on the
            // untrimmed name, e.g. "Book" then "Book*" then "Book**". It keeps doing this until a
            // category is returned, because there is no retry limit. The type, uid and fid stay
            // the same on every attempt.
            return DaoCollectionImpl.addCategory(type, uid, 70000 + dtype, collectionName.trim()) ?: run {
                addBookCollection(type, dtype, "$collectionName*")
            }
        }

        /**
         * 书本收藏 fid = 70000 + dtype。
         * 单词已在该书本收藏夹中（或 fid 为 99999）时取消收藏，并回调该 fid。
         *
         * @param uwid 内置单词 id
         * @param bookId 书本 id（dtype）
         * @param callback 取消收藏后回调，传回书本收藏夹 fid
         */
        fun addBookCollectionWord(uwid: String, bookId: String, callback: (Int) -> Unit) {
            // Only removes a word from a book folder; it never adds one, despite the name.
            WelderexLogApi.error(TAG, "[scb]-[bdc] addBookCollectionWord() uwid=$uwid bookId=$bookId")
            // A bookId that is not an integer, such as "abc", returns at once without removing
            // anything and without calling the callback.
            val dtype = bookId.toIntOrNull() ?: return
            val fid = 70000 + dtype
            // isWordInCollection(fid, uwid) filters by uid and fid but not by type, so a matching
            // row of any type counts.
            val isCollected = isWordInCollection(fid, uwid)
            // The method continues only when the word is already collected or fid equals 99999.
            // Since fid = 70000 + dtype, the second case arises only for dtype 29999.
            if (!isCollected && fid != 99999) {
                return
            }
            // 取消收藏
            removeCollectionWord(1, fid, uwid)
            // The callback runs only on the removal path and gets the book fid. The removal itself
            // always uses type 1 and already sends a favoriteDataChange broadcast.
            callback(fid)
        }

        /**
         * 新建收藏夹，fid 取自 "get_new_fid"，用后减 1
         */
        fun addCollectionFid(type: Int, collectionName: String): FavoriteCategory? {
            // New folders get fids from a descending counter kept under "get_new_fid". It starts
            // at -1, so local folders are numbered -1, -2, -3 and so on. handlerFavoriteSyncData
            // later replaces these negative fids with the ones the server returns.
            WelderexLogApi.error(TAG, "[scb]-[bdc] addCollectionFid() type=$type collectionName=$collectionName")
            val uid = AppDBAccountApi.getUid2()
            // Delegated local property: every read of newFid below goes through the delegate's
            // getter for "get_new_fid", with -1 when nothing is stored.
            val newFid: Int by DBCollectionPreferenceApi<Int>("get_new_fid", -1)

            // 当前用户该类型下是否已有收藏夹
            val hasCategory = try {
                val fids = ArrayList<String?>()
                var cursor: Cursor? = null
                try {
                    val database = WelderexAppDBApi.getDatabase(false)
                    cursor = database?.rawQuery(
                        "\n            SELECT * FROM table_scb_categoery_new\n            WHERE type = ? AND uid = ? AND state != 3\n            ORDER BY wt DESC, modify_time DESC\n        ",
                        arrayOf(type.toString(), uid)
                    )
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            fids.add(cursor.getString(0))
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception("DatabaseExtensions", e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                fids.isNotEmpty()
            } catch (e: Exception) {
                WelderexLogApi.exception("DaoCollectionCategoryOps", e)
                false
            }

            // The insert may fail and return null. The counter is still moved on at the line
            // below, so a failed insert uses up its fid.
            val category = DaoCollectionImpl.addCategory(type, uid, newFid, collectionName.trim())
            // With the default existence check, this returns 99999 whenever the stored default
            // folder is missing.
            val defaultFid = getDefaultCollectionFid(type)
            // 没有任何收藏夹且默认收藏夹不存在时，把新收藏夹设为默认
            if (!hasCategory && defaultFid == 99999) {
                // getFidKey(type, true) gives the preference key of the default fid, the same key
                // handlerFavoriteSyncData uses when it renumbers or deletes the default folder.
                val key = DaoCollectionSyncOps.getFidKey(type, true)
                DBCollectionPreferenceApi.putValue(newFid, key)
            }
            // Example: with the counter at -3, the new folder gets -3 and -4 is stored for the
            // next call. This happens whether or not the insert succeeded.
            DBCollectionPreferenceApi.putValue(newFid - 1, "get_new_fid")
            if (category != null) {
                favoriteDataChange(type, newFid)
            }
            return category
        }

        /**
         * 向指定收藏夹添加 word
         * 当 fid=70000+dtype 时，请先用 addBookCollection
         */
        fun addCollectionWord(type: Int, fid: Int, uwid: String?) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] addCollectionWord() type=$type fid=$fid uwid=$uwid")
            // A null or empty uwid leaves the red-point flag, the word table and listeners
            // untouched.
            if (uwid.isNullOrEmpty()) return
            // 更新 打开收藏时 红点的状态
            DBCollectionPreferenceApi.putValue(true, "red_point_collection_item_fid_${fid}_${type}")
            val uid = AppDBAccountApi.getUid2()
            // The same monitor guards the other word and folder writers in this file, so their
            // read-then-write steps on the word table do not interleave.
            synchronized(DaoCollectionImpl.Companion) {
                DaoCollectionWordOps.replaceWord(type, fid, uid, uwid)
            }
            // 发广播通知相关收藏数据更新
            favoriteDataChange(type, fid)
        }

        /**
         * 为书本收藏向指定收藏夹添加 word
         * fid 大于 70000 且收藏夹不存在时，先以 bookTitle 创建书本收藏夹
         */
        fun addCollectionWordForBook(type: Int, fid: Int, uwid: String?, bookTitle: String): Boolean {
            WelderexLogApi.error(TAG, "[scb]-[bdc] addCollectionWordForBook() type=$type fid=$fid uwid=$uwid bookTitle=$bookTitle")
            // bookId is used only when fid is above 70000; fid 70000 itself and smaller fids go
            // straight to addCollectionWord.
            val bookId = fid - 70000
            if (fid > 70000) {
                // The existence check uses the current login uid (getCollectionByFid), while
                // addBookCollection inserts under getUid2.
                if (getCollectionByFid(type, fid) == null) {
                    // 新书本：创建收藏夹
                    addBookCollection(type, bookId, bookTitle)
                }
            }
            // Always returns true, even when uwid is null or empty and nothing was added.
            addCollectionWord(type, fid, uwid)
            return true
        }

        /**
         * Batch form of addCollectionWord: one red-point flag, one locked replaceWords call for
         * the whole list and one broadcast for fid.
         */
        fun addCollectionWordsList(type: Int, fid: Int, uwids: List<String>) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] addCollectionWordsList() type=$type fid=$fid uwids=${uwids.size}")
            // uwids is non-null by type, so only an empty list returns early, skipping the flag
            // and the broadcast.
            if (uwids.isNullOrEmpty()) return
            // 更新 打开收藏时 红点的状态
            DBCollectionPreferenceApi.putValue(true, "red_point_collection_item_fid_${fid}_${type}")
            val uid = AppDBAccountApi.getUid2()
            synchronized(DaoCollectionImpl.Companion) {
                DaoCollectionWordOps.replaceWords(uid, type, fid, uwids)
            }
            // 发广播通知相关收藏数据更新
            favoriteDataChange(type, fid)
        }

        /**
         * 把单词加入阅读收藏夹（fid=58207），收藏夹不存在时先创建
         */
        fun addReadingCollectionWord(type: Int, uwid: String?) {
            // Uses the fixed fid 58207 for every type. The folder is created on first use with the
            // localized R.string.module_name_reading name.
            WelderexLogApi.error(TAG, "[scb]-[bdc] addReadingCollectionWord type=$type uwid=$uwid")
            if (!uwid.isNullOrEmpty()) {
                val uid = AppDBAccountApi.getUid2()
                if (DaoCollectionImpl.getCollectionByFid(type, 58207, uid) == null) {
                    val collectionName = AppBaseApplication.getInstance().getString(R.string.module_name_reading)
                    DaoCollectionImpl.addCategory(type, uid, 58207, collectionName)
                }
                // addCollectionWord already sets this red-point key and broadcasts for fid 58207,
                // so the two lines after it repeat both and listeners get two broadcasts for one
                // call.
                addCollectionWord(type, 58207, uwid)
                // 保存红点状态
                DBCollectionPreferenceApi.putValue(true, "red_point_collection_item_fid_${58207}_${type}")
                // 发广播通知相关收藏数据更新
                favoriteDataChange(type, 58207)
            }
        }

        // 收藏数据发生改变，发广播通知刷新UI
        fun favoriteDataChange(type: Int, fid: Int) {
            // Listeners registered for CommonBaseConstants.favoriteDataReceiver read the folder
            // from "favorite_fid_event" and the type from "favorite_type_event".
            WelderexLogApi.error(TAG, "[scb]-[bdc] favoriteDataChange type=$type fid=$fid")
            val intent = Intent(CommonBaseConstants.favoriteDataReceiver).apply {
                putExtra("favorite_fid_event", fid)
                putExtra("favorite_type_event", type)
            }
            // Sent through the application instance so callers need no Activity; sendBroadcast
            // returns before receivers run.
            AppBaseApplication.getInstance().sendBroadcast(intent)
        }

        /**
         * 查询用户给某个单词标注的熟悉度
         */
        fun findWordFamiliar(uwid: String): Int {
            WelderexLogApi.error(TAG, "[scb]-[bdc] findWordFamiliar() uwid=$uwid")
            // The result is whatever DaoFamiliarImpl.getLevel returns for getUid2 and uwid;
            // updateWordFamiliar writes the same pair.
            return DaoFamiliarImpl.getLevel(AppDBAccountApi.getUid2(), uwid)
        }

        /**
         * 获得用户给某个单词的生成的标签
         */
        fun findWordLabel(type: Int, domain: String): String? {
            // Returns the tag of the first row for (uid, type, domain). updateWordLabel stores its
            // uwid argument in that tag column, so the value read back is that uwid.
            WelderexLogApi.error(TAG, "[scb]-[bdc] findWordLabel type=$type domain=$domain")
            val uid = AppDBAccountApi.getUid2()
            var cursor: Cursor? = null

            return try {
                val database = AppDBApi.getDatabase(false)
                // Returns null when no row matches or the query throws; the cursor is closed in
                // finally on both paths.
                cursor = database?.rawQuery("select tag from table_user_label where uid=? and type=? and domain=?;", arrayOf(uid, type.toString(), domain))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    cursor.getString(0)
                } else {
                    null
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoLabelImpl.TAG, e)
                null
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }

        /**
         * 获取本地某类收藏夹中的所有 word
         */
        fun getAllCollectionWordUwids(type: Int): List<String> {
            // Returns uwids from every live folder of the type. A word kept in two folders appears
            // twice, once per row.
            WelderexLogApi.error(TAG, "[scb]-[bdc] getAllCollectionWordUwids() type=$type")
            val uid = AppDBAccountApi.getUid2()
            val uwids = mutableListOf<String>()
            var cursor: Cursor? = null

            try {
                val database = AppDBApi.getDatabase(false)

                // The subquery drops words whose folder is soft-deleted (state 3), even if the
                // word row itself is live.
                val sql = "\n            SELECT uwid FROM table_scb_word_new\n            WHERE uid = ? AND type = ? AND state != 3\n            AND fid IN (SELECT fid FROM table_scb_categoery_new\n            WHERE uid = ? AND type = ? AND state != 3)\n        "

                cursor = database?.rawQuery(sql, arrayOf(uid, type.toString(), uid, type.toString()))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        // Rows with a null uwid are skipped. If an exception occurs mid-scan, the
                        // rows read so far are still returned.
                        val uwid = cursor.getStringColumn("uwid")
                        if (uwid != null) {
                            WelderexAppEnvApi.getAtypeId()
                            uwids.add(uwid)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            return uwids
        }

        /**
         * 获取（根据 type, fid 指定的）收藏夹信息
         */
        fun getCollectionByFid(type: Int, fid: Int, isReviewMode: Boolean = false): FavoriteCategory? {
            // Looks the folder up with WelderexAppAccountApi.getCurrentLoginUserUid, not getUid2
            // as most other methods here do.
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionByFid() type=$type fid=$fid")
            return DaoCollectionImpl.getCollectionByFid(type, fid, WelderexAppAccountApi.getCurrentLoginUserUid())
        }

        /**
         * 获取某类收藏夹列表（已按优先级排序）
         */
        fun getCollectionList(type: Int, gtype: String = WelderexAppEnvApi.getGtypeId().toString()): List<FavoriteCategory> {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionList() type=$type gtype=$gtype")
            // The uid comes from getUid2; the per-folder word counts below use the same uid.
            val uid = AppDBAccountApi.getUid2()
            WelderexLogApi.info(DaoCollectionImpl.TAG, "getCollectionList  type = $type  uid = $uid gtype = $gtype")

            val collectionList = mutableListOf<FavoriteCategory>()
            var cursor: Cursor? = null

            try {
                val database = AppDBApi.getDatabase(false)
                // SQL order is weight first, then latest change; the sort after the try block
                // re-applies the weight order after the default folder has been moved.
                val sql = "\n            SELECT * FROM table_scb_categoery_new\n            WHERE type = ? AND uid = ? AND state != 3\n            ORDER BY wt DESC, modify_time DESC\n        "

                cursor = database?.rawQuery(sql, arrayOf(type.toString(), uid))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        // Missing columns default to zero values, and a null name becomes ""
                        // before "#50006" is removed, e.g. "Notes#50006" becomes "Notes".
                        val info = FavoriteCategory()
                        info.type = cursor.getIntColumn("type") ?: 0
                        info.fid = cursor.getIntColumn("fid") ?: 0
                        info.state = cursor.getIntColumn("state") ?: 0
                        val wtIndex = cursor.getColumnIndex("wt")
                        info.weight = (if (wtIndex >= 0) cursor.getDouble(wtIndex) else null) ?: 0.0
                        info.name = (cursor.getStringColumn("name") ?: "").replace("#50006", "")
                        val modifyTimeIndex = cursor.getColumnIndex("modify_time")
                        info.modify_time = (if (modifyTimeIndex >= 0) cursor.getLong(modifyTimeIndex) else null) ?: 0L

                        TextUtils.isEmpty(info.name)

                        // 取收藏夹的单词数量
                        val countSql = "\n            SELECT COUNT(*) FROM table_scb_word_new\n            WHERE uid = ? AND type = ? AND fid = ? AND state != 3\n        "

                        // Runs one COUNT query per folder, counting only live words (state not 3)
                        // in that folder.
                        val countCursor = database?.rawQuery(countSql, arrayOf(uid, type.toString(), info.fid.toString()))
                        // COUNT(*) yields one row, so a folder is left out only when this cursor
                        // is null or isCursorNotEmpty rejects it. The count cursor is closed only
                        // inside this branch.
                        if (WelderexAppDBApi.isCursorNotEmpty(countCursor)) {
                            countCursor?.moveToFirst()
                            val count = countCursor?.getInt(0)
                            WelderexAppDBApi.closeCursor(countCursor)
                            info.num = count ?: 0
                            WelderexLogApi.info(DaoCollectionImpl.TAG, "[weight] getCollectionList() item=$info")
                            collectionList.add(info)
                        }

                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                // Any failure while reading clears the list, so callers get an empty list rather
                // than a partial one.
                collectionList.clear()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            // 调整一下默认收藏夹
            try {
                // Kotlin's sortByDescending is stable, so folders with equal weight keep the order
                // left by makeDefaultCollectionOnTop and the SQL. Example: weights 0, 2, 0 with
                // the default first come out as 2, default, other.
                DaoCollectionImpl.makeDefaultCollectionOnTop(collectionList)
                // 按照优先级排序
                collectionList.sortByDescending { it.weight }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            }

            for (info in collectionList) {
                WelderexLogApi.info(DaoCollectionImpl.TAG, "[scb]-[bdc] getCollectionList() type=$type gtype=$gtype info=$info")
            }

            return collectionList
        }

        /**
         * 收藏夹类型 type 转类型名
         */
        fun getCollectionNameByType(type: Int): String {
            // Names used for sync JSON keys and data-version tags, e.g. type 1 with fid 50001
            // gives the tag built from "scb_50001". Unknown types give "####".
            return when (type) {
                0 -> "favorite"
                1 -> "scb"
                2 -> "fx"
                3 -> "memo"
                4 -> "progress"
                5 -> "sentence"
                6 -> "wrongset"
                7 -> "phrase"
                8 -> "compose"
                else -> "####"
            }
        }

        /**
         * 获取某个句子收藏夹的word列表
         */
        fun getCollectionSentenceListBySortWithTitle(gtype: String?, type: Int, fid: Int, sortType: String, viewModel: CollectionViewModel, callBack: ((Boolean) -> Unit)?): List<MultiItemEntity>? {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionSentenceListBySortWithTitle() type=$type fid=$fid sortType=$sortType")
            val uid = AppDBAccountApi.getUid2()
            // A null gtype falls back to the current environment gtype, so the !! on tgype below
            // cannot fail.
            var tgype = gtype
            if (gtype == null) {
                tgype = WelderexAppEnvApi.getGtypeId().toString()
            }

            // Passes through whatever DaoCollectionImpl returns, which can be null; the callBack
            // is handed on unchanged.
            return DaoCollectionImpl.getParagraphListBySortWithTitle(uid, tgype!!, type, fid, sortType, viewModel, callBack)
        }

        /**
         * 根据最新的修改时间来返回指定大小的CollectionUwids
         */
        fun getCollectionUwidsByTime(type: Int, limit: Int): List<String> {
            // Same live-word, live-folder filter as getAllCollectionWordUwids, but sorted by word
            // modify_time, newest first, and cut to limit rows.
            val uid = AppDBAccountApi.getUid2()
            val uwids = mutableListOf<String>()
            var cursor: Cursor? = null

            try {
                val database = AppDBApi.getDatabase(false)
                val sql = "\n            SELECT uwid FROM table_scb_word_new\n            WHERE uid = ? AND type = ? AND state != 3\n            AND fid IN (SELECT fid FROM table_scb_categoery_new\n            WHERE uid = ? AND type = ? AND state != 3)\n            ORDER BY table_scb_word_new.modify_time DESC\n            LIMIT ?\n        "

                // limit is bound as the fifth argument, after uid and type are given twice for the
                // outer query and the subquery.
                cursor = database?.rawQuery(sql, arrayOf(uid, type.toString(), uid, type.toString(), limit.toString()))

                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()

                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getStringColumn("uwid")
                        if (uwid != null) {
                            WelderexAppEnvApi.getAtypeId()
                            uwids.add(uwid)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            return uwids
        }

        /**
         * 获取整个收藏夹的 word 排序好的列表
         */
        fun getCollectionWordListBySort(type: Int, fid: Int, sortType: String, viewModel: CollectionViewModel): List<CollectionSubstanceSubitemOne<IInsideWord>> {
            // Builds display items for one folder in the order chosen by
            // SqlTemplates.buildWordListQuery(sortType).
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionWordListBySort() type=$type fid=$fid sortType=$sortType")
            val uid = AppDBAccountApi.getUid2()
            val wrongsets = mutableListOf<CollectionSubstanceSubitemOne<IInsideWord>>()
            var cursor: Cursor? = null

            try {
                val database = AppDBApi.getDatabase(true)
                // Columns are read by position below, so the template must return uwid, type, fid,
                // modify_time, state and a familiarity value in that order.
                val sql = SqlTemplates.buildWordListQuery(sortType)

                cursor = database?.rawQuery(sql, arrayOf(uid, type.toString(), fid.toString()))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()

                    while (!cursor.isAfterLast) {
                        val info = FavoriteWord<IInsideWord>()
                        info.uwid = cursor.getString(0)
                        info.type = cursor.getInt(1)
                        info.fid = cursor.getInt(2)
                        info.modify_time = cursor.getLong(3)
                        info.state = cursor.getInt(4)
                        info.familiar = cursor.getInt(5)

                        // A non-positive familiarity, such as 0 for a word with no familiarity
                        // value, is shown as level 1.
                        if (info.familiar <= 0) {
                            // 默认熟悉度
                            info.familiar = 1
                        }

                        // Soft-deleted rows are filtered here in Kotlin, after their columns have
                        // been read.
                        if (info.state == 3) {
                            cursor.moveToNext()
                            continue
                        }

                        // One getInsideWordByUwid call per word, run while the cursor is still
                        // open.
                        info.insideData = viewModel.getInsideWordByUwid(info.uwid)

                        wrongsets.add(CollectionSubstanceSubitemOne(info))
                        cursor.moveToNext()
                    }

                    // For sortType "10016" the SQL order is replaced by a random shuffle. An
                    // exception returns the items built so far.
                    if (sortType == "10016") {
                        wrongsets.shuffle()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            return wrongsets
        }

        /**
         * 获取整个收藏夹的 word 排序好的列表
         */
        fun getCollectionWordListBySortByTitle(type:Int?, fid:Int?, sortType:String?, gtype: String?, viewModel: CollectionViewModel): List<MultiItemEntity> {
            // All arguments are nullable and passed through unchanged except gtype, which falls
            // back to the environment gtype.
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionWordListBySortByTitle() type=$type fid=$fid sortType=$sortType")
            val uid = AppDBAccountApi.getUid2()
            var tgype = gtype

            if (gtype == null) {
                tgype = WelderexAppEnvApi.getGtypeId().toString()
            }

            return DaoCollectionImpl.getWordListBySortByTitle(uid, type, fid, sortType, tgype, viewModel)
        }

        /**
         * 获取本地某个收藏夹中指定单词列表
         */
        fun getCollectionWordUwids(type: Int, fid: Int): List<String> {
            // Lists uwids of one folder of the given type; unlike getAllCollectionWordUwids it
            // does not check whether the folder itself is soft-deleted.
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionWordUwids() type=$type fid=$fid")
            val uid = AppDBAccountApi.getUid2()
            val uwids = mutableListOf<String>()
            var cursor: Cursor? = null

            try {
                val database = AppDBApi.getDatabase(false)
                // The LEFT JOIN keeps every word row even without a familiarity row; only uwid and
                // state are read.
                val sql = "\n            SELECT TABLE_SCB_WORD_NEW.uwid, TABLE_SCB_WORD_NEW.state\n            FROM table_scb_word_new\n            LEFT JOIN table_familiar\n                ON TABLE_SCB_WORD_NEW.uwid = table_familiar.uwid\n                AND TABLE_SCB_WORD_NEW.uid = table_familiar.uid\n            WHERE TABLE_SCB_WORD_NEW.uid = ?\n                AND TABLE_SCB_WORD_NEW.type = ?\n                AND TABLE_SCB_WORD_NEW.fid = ?\n        ;"

                cursor = database?.rawQuery(sql, arrayOf(uid, type.toString(), fid.toString()))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()

                    val atypeId = WelderexAppEnvApi.getAtypeId()
                    val gtypeId = WelderexAppEnvApi.getGtypeId().toString()

                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getString(0)
                        val state = cursor.getInt(1)

                        // Soft-deleted words are dropped here instead of in SQL.
                        if (state == 3) {
                            cursor.moveToNext()
                            continue
                        }

                        CollectionConfigConstants.collectionCodes.contains(atypeId)

                        uwids.add(uwid)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            return uwids
        }

        /**
         * 获取收藏夹中指定排序好的单词列表
         */
        fun getCollectionWordUwidsBySort(type: Int, fid: Int, sortType:String): List<String> {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionWordUwidsBySort() type=$type fid=$fid sortType=$sortType")
            val uid = AppDBAccountApi.getUid2()
            val uwids = mutableListOf<String>()
            var cursor: Cursor? = null
            var sql = ""

            try {
                val database = AppDBApi.getDatabase(false)
                // Uses the same template as getCollectionWordListBySort, so state is read at
                // column 4 and uwid at column 0.
                sql = SqlTemplates.buildWordListQuery(sortType)
                cursor = database?.rawQuery(sql, arrayOf(uid, type.toString(), fid.toString()))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()

                    val atypeId = WelderexAppEnvApi.getAtypeId()
                    val gtypeId = WelderexAppEnvApi.getGtypeId().toString()

                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getString(0)
                        val state = cursor.getInt(4)

                        if (state == 3) {
                            cursor.moveToNext()
                            continue
                        }

                        uwids.add(uwid)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            return uwids
        }

        /**
         * 获取默认收藏夹的 fid。
         * @param type              需要获取默认收藏夹的哪一类
         * @param needExistCheck    为 true 时，默认收藏夹不存在则返回 99999
         */
        fun getDefaultCollectionFid(type: Int?, needExistCheck: Boolean = true): Int {
            // Types 1, 7 and 8 have their own key and fallback fid; every other type, and null,
            // uses the sentence key with 50006.
            WelderexLogApi.error(TAG, "[scb]-[bdc] getDefaultCollectionFid() type=$type needExistCheck=$needExistCheck")
            val key = when (type) {
                1 -> "default_scb_fid"
                7 -> "default_phrase_fid"
                8 -> "default_compose_fid"
                else -> "default_sentence_fid"
            }
            val typeDef = when (type) {
                1 -> 50001
                7 -> 50007
                8 -> 50009
                else -> 50006
            }
            // Reads the stored default fid, or the type's fallback when nothing is stored.
            val defaultCollectionFid: Int by DBCollectionPreferenceApi<Int>(key, typeDef)
            val category = if (type != null) {
                getCollectionByFid(type, defaultCollectionFid)
            } else {
                null
            }
            // Example: type 7 with nothing stored reads 50007; if no folder 50007 exists, the
            // method returns 99999 with needExistCheck and 50007 without it. A null type skips the
            // lookup, so with the check it always returns 99999.
            if (category == null && needExistCheck) {
                return 99999
            }
            return defaultCollectionFid
        }

        /**
         * 获取指定类型的收藏夹同步所需要的增量数据（分为收藏夹本身的信息，和收藏夹里面收藏的单词的信息）
         */
        fun getFavoriteSyncData(syncType: Int, uid: String): JSONObject {
            // Output shape: one object per folder keyed by fid, holding "_ver", optional "jj",
            // "if_name" and "wt", and one "<modify_time>|<state>" entry per word.
            WelderexLogApi.error(TAG, "[scb]-[bdc] getFavoriteSyncData syncType=$syncType")
            val json = JSONObject()

            try {
                // No folders gives an empty object. An exception returns whatever folders were
                // added before it.
                val categories = DaoCollectionSyncOps.loadCategories(syncType, uid)
                if (categories.isEmpty()) return json
                for (cat in categories) {
                    val categoryJson = JSONObject()
                    val fidKey = cat.fid.toString()
                    val cate_state = cat.state

                    // The version tag is per folder, built from the type name and fid, e.g.
                    // "scb_50001" for type 1.
                    val category_tag = AppDBDataSyncApi.getUserTag(getCollectionNameByType(syncType) + "_" + fidKey)
                    var ver = AppDaoDataVersionImpl.getDataVersionByTag(uid, category_tag).toString()
                    // A stored version without "|" is prefixed with the current timestamp, e.g.
                    // "12" becomes "<ts>|12". handlerFavoriteSyncData strips that prefix when it
                    // saves incoming versions.
                    if (!ver.contains("|")) {
                        ver = WelderexAppEnvApi.getTs().toString() + "|" + ver
                    }
                    categoryJson.put("_ver", ver)

                    // A soft-deleted folder sends jj ending in "|0" and no words. On import, a jj
                    // ending in "0" makes handlerFavoriteSyncData delete the folder.
                    if (cate_state == 3) {
                        categoryJson.put("jj", String.format("%s|0", cat.modify_time))
                        categoryJson.put("if_name", String.format("%s|%s", cat.modify_time, cat.name))
                        json.put(fidKey, categoryJson)
                        continue
                    }

                    // Changed folders (state other than 0) also send name, jj ending in "|1", and
                    // weight. Unchanged folders send only "_ver" and their words.
                    if (cate_state != 0) {
                        categoryJson.put("if_name", String.format("%s|%s", cat.modify_time, cat.name))
                        categoryJson.put("jj", String.format("%s|1", cat.modify_time))
                        // Locale.US keeps a dot as the decimal mark whatever the device locale,
                        // e.g. weight 1.5 becomes "<modify_time>|1.50000". The importer splits on
                        // "|" and parses the second part as a Double.
                        categoryJson.put("wt", cat.modify_time.toString() + "|" + String.format(Locale.US, "%.5f", cat.weight))
                    }

                    // word
                    val words = DaoCollectionSyncOps.loadWords(syncType, cat.fid, uid)
                    // Deleted words send an empty state after "|"; other words send their state,
                    // e.g. "<modify_time>|2".
                    if (words.isNotEmpty()) {
                        for (w in words) {
                            if (w.state == 3) {
                                categoryJson.put(w.uwid.toString(), String.format("%s|", w.modify_time))
                            } else {
                                categoryJson.put(w.uwid.toString(), String.format("%s|%s", w.modify_time, w.state))
                            }
                        }
                    }
                    json.put(fidKey, categoryJson)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception("DaoCollectionSyncOps", e)
            }
            return json
        }

        /**
         * 获取单词熟悉度同步所需要的增量数据
         */
        fun getMemoSyncData(uid: String): JSONObject {
            // Output is {"50004": {"_ver": ..., "<uwid>": "<modify_time>|<level>", ...}}. Only
            // familiarity rows whose state is not 0 are included.
            WelderexLogApi.error(TAG, "[scb]-[bdc] getMemoSyncData()")
            val jobj = JSONObject()
            try {
                val dataBean = JSONObject()
                val memoTag = AppDBDataSyncApi.getUserTag(getCollectionNameByType(3))
                val memoDataVersion = AppDaoDataVersionImpl.getDataVersionByTag(uid, memoTag)
                // The version gets the same timestamp prefix as folder versions when it has no
                // "|".
                dataBean.put("_ver", if (!memoDataVersion.toString().contains("|")) {
                    WelderexAppEnvApi.getTs().toString() + "|" + memoDataVersion
                } else {
                    memoDataVersion
                })

                val sql = "\n        SELECT uwid, level, modify_time \n        FROM table_familiar\n        WHERE uid = ? AND state != ?\n    "

                val selectionArgs = arrayOf(uid, "0")
                val uwidInfo = mutableListOf<JSONObject>()
                var cursor: Cursor? = null

                try {
                    val database = WelderexAppDBApi.getDatabase(false)
                    cursor = database?.rawQuery(sql, selectionArgs)

                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            // uwid is read as an integer and turned back into a string to form the
                            // key.
                            val uwid = cursor.getInt(0)
                            val level = cursor.getInt(1)
                            val modifyTime = cursor.getLong(2)

                            // Each familiarity row adds one "<modify_time>|<level>" entry to
                            // dataBean; a repeated uwid overwrites the earlier entry.
                            val item = dataBean.put(uwid.toString(), "$modifyTime|$level")
                            uwidInfo.add(item)
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception("DatabaseExtensions", e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }

                // dataBean is attached even when the query fails or finds nothing, so the result
                // then holds only "_ver".
                jobj.put("50004", dataBean)
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoFamiliarImpl.TAG, e)
            }
            return jobj
        }

        /**
         * 收藏夹类型名转 type，未知名称返回 1
         */
        fun getTypeByCollectionName(collectionName: String?): Int {
            // Maps names back to getCollectionNameByType's types, except "compose". "compose",
            // null and unknown names all give 1.
            return when (collectionName) {
                "wrongset" -> 6
                "progress" -> 4
                "phrase" -> 7
                "fx" -> 2
                "scb" -> 1
                "memo" -> 3
                "favorite" -> 0
                "sentence" -> 5
                else -> 1
            }
        }

        /**
         * 把远端同步下来的收藏数据合并到本地（分为收藏夹本身的信息，和该收藏夹里面收藏的单词信息）
         * @param sdata 远端同步下来的收藏数据
         * @return 是否有需要再同步到远端的修改
         */
        fun handlerFavoriteSyncData(syncType: Int, sdata: JSONObject, uid: String): Boolean {
            // Returns true only when a name clash forced a rename or transferOldSentenceScbs asks
            // for another upload. Any exception returns false.
            WelderexLogApi.error(TAG, "[scb]-[bdc] handlerFavoriteSyncData syncType=$syncType")
            WelderexLogApi.info("DaoCollectionSyncOps", "collection handlerFavoriteSyncData() type=$syncType sdata=$sdata uid=$uid")
            try {
                // 单词熟悉度
                if (syncType == 1) {
                    // For type 1 only, familiarity data under the "memo" key is imported in its
                    // own transaction. It stays committed even if the folder merge below fails.
                    val familiarSdata = sdata.optJSONObject(getCollectionNameByType(3))

                    if (familiarSdata != null) {
                        val familiarDatabase = AppDBApi.getDatabase(true)
                        if (familiarDatabase != null) {
                            try {
                                WelderexLogApi.dLog("[db] transaction()")
                                familiarDatabase.beginTransaction()
                                DaoCollectionSyncOps.importFamiliarWords(familiarDatabase, uid, familiarSdata)
                                familiarDatabase.setTransactionSuccessful()
                            } finally {
                                familiarDatabase.endTransaction()
                                WelderexLogApi.dLog("[db] endTransaction()")
                            }
                        }
                    }
                }

                // A database opened with true, which the writing calls in this file also use.
                val database = AppDBApi.getDatabase(true)

                // When sdata has no object for this type name, the method returns false at once;
                // the cleanup transaction and transferOldSentenceScbs are skipped.
                val typeName = getCollectionNameByType(syncType)
                // 该类型收藏远端没有记录，返回
                val collectionJsonObject = sdata.optJSONObject(typeName) ?: return false

                // Everything in the loop runs in one transaction. An exception rolls it all back
                // and reaches the outer catch, which returns false.
                val collectionIt = collectionJsonObject.keys()
                var hasDuplicate = false
                if (database != null) {
                    try {
                        WelderexLogApi.dLog("[db] transaction()")
                        database.beginTransaction()
                        while (collectionIt.hasNext()) {
                            // 收藏夹的 fid
                            val remoteFidStr = collectionIt.next()
                            // Keys that are not integers, or values that are not objects, are
                            // skipped.
                            val remoteFid = remoteFidStr.toIntOrNull() ?: continue
                            val collectionInfo = collectionJsonObject.optJSONObject(remoteFidStr) ?: continue
                            // 收藏夹状态，以 0 结尾表示远端已删除
                            val jj: String? = collectionInfo.optString("jj")
                            // 权重数值
                            val wtValue = collectionInfo.optString("wt")
                            // org.json optString gives "" for absent keys, so a missing "wt"
                            // yields 0.0. An example value "<ts>|2.50000" yields 2.5.
                            val wt = wtValue.split("|").getOrNull(1)?.toDoubleOrNull() ?: 0.0
                            // 该收藏夹的本地 fid
                            var localFid: String? = collectionInfo.optString("_fid")
                            // 收藏夹名字
                            var collectionName: String? = collectionInfo.optString("if_name")
                            // The incoming folder version, stored at the end of each iteration
                            // under the local fid when present.
                            val category_ver: String? = collectionInfo.optString("_ver")

                            // Case 1: a locally created folder (negative fid) that the server has
                            // numbered. "_fid" may carry a prefix, e.g. "<ts>|123" becomes "123".
                            if (remoteFid < 0 && !localFid.isNullOrEmpty()) {
                                // 本地新建的收藏夹（负数 fid）换成同步得到的 fid
                                if (localFid.contains("|")) {
                                    localFid = localFid.substring(localFid.indexOf("|") + 1)
                                }
                                // The renumbering runs only when the negative-fid folder still
                                // exists locally and is not deleted; otherwise the cursor is
                                // closed and nothing changes.
                                val cursor = database.rawQuery("select * from table_scb_categoery_new where uid=? and type=? and fid=? and state!=?;", arrayOf(uid, syncType.toString(), remoteFid.toString(), "3"))

                                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                    cursor!!.close()
                                    // The folder and its live words move to the new fid with state
                                    // 0, so the later cleanup treats them as already synced.
                                    database.execSQL("update table_scb_categoery_new set fid=?, modify_time=?, state=? where type=? and uid=? and fid=?;", arrayOf<Any?>(localFid, WelderexAppEnvApi.getTs(), 0, syncType.toString(), uid, remoteFid.toString()))
                                    database.execSQL("update table_scb_word_new set fid=?, modify_time=?, state=? where uid=? and type=? and fid=? and state!=?;", arrayOf<Any?>(localFid, WelderexAppEnvApi.getTs(), 0, uid, syncType.toString(), remoteFid.toString(), "3"))

                                    // 默认收藏夹跟着换 fid
                                    if (getDefaultCollectionFid(syncType, false) == remoteFid) {
                                        // If the default or selected preference pointed at the old
                                        // negative fid, it is moved too. A non-numeric localFid
                                        // stores 99999 instead.
                                        val defaultKey = DaoCollectionSyncOps.getFidKey(syncType, true)
                                        DBCollectionPreferenceApi.putValue(localFid.toIntOrNull() ?: 99999, defaultKey)
                                    }
                                    // 选中的收藏夹跟着换 fid
                                    val selectedFid: Int by AppDBPreferenceApi(DBCollectionPreferenceApi.storeId, DaoCollectionSyncOps.getFidKey(syncType, false), DaoCollectionSyncOps.mapTypeToErrorCode(syncType))
                                    if (selectedFid == remoteFid) {
                                        val selectedKey = DaoCollectionSyncOps.getFidKey(syncType, false)
                                        DBCollectionPreferenceApi.putValue(localFid.toIntOrNull() ?: 99999, selectedKey)
                                    }
                                    // Drops the data version saved under the old negative fid; the
                                    // new fid's version is saved at the end of this iteration.
                                    AppDaoDataVersionImpl.deleteDataVersion(uid, AppDBDataSyncApi.getUserTag(typeName + "_" + remoteFid))
                                    val newLocalFid = localFid.toIntOrNull() ?: remoteFid
                                    // Records old-to-new fid pairs under the cache lock. With a
                                    // non-numeric localFid the pair maps remoteFid to itself.
                                    synchronized(CollectionSyncFidCache.lock) {
                                        CollectionSyncFidCache.cache[remoteFid] = newLocalFid
                                    }
                                } else {
                                    WelderexAppDBApi.closeCursor(cursor)
                                }
                            } else if (!jj.isNullOrEmpty() && jj.endsWith("0")) {
                                // 远端已不存在该夹，彻底删除
                                database.execSQL("delete from table_scb_categoery_new where type=? and uid=? and fid=?;", arrayOf(syncType.toString(), uid, remoteFid.toString()))
                                // Case 2: the server marks the folder deleted (jj such as
                                // "<ts>|0"). The folder and all its word rows, in any state, are
                                // removed outright.
                                database.execSQL("delete from table_scb_word_new where uid=? and type=? and fid=?;", arrayOf(uid, syncType.toString(), remoteFid.toString()))

                                // 删除的是默认夹，重置默认收藏夹 fid
                                if (getDefaultCollectionFid(syncType, false) == remoteFid) {
                                    // A deleted default folder resets the default to 99999. A
                                    // deleted selected folder resets the selection to
                                    // mapTypeToErrorCode(syncType).
                                    DBCollectionPreferenceApi.putValue(99999, DaoCollectionSyncOps.getFidKey(syncType, true))
                                }

                                // 删除的是选中夹，退回到默认值
                                val selectedFid: Int by AppDBPreferenceApi(DBCollectionPreferenceApi.storeId, DaoCollectionSyncOps.getFidKey(syncType, false), DaoCollectionSyncOps.mapTypeToErrorCode(syncType))
                                if (selectedFid == remoteFid) {
                                    val selectedKey = DaoCollectionSyncOps.getFidKey(syncType, false)
                                    DBCollectionPreferenceApi.putValue(DaoCollectionSyncOps.mapTypeToErrorCode(syncType), selectedKey)
                                }
                            } else {
                                // Case 3: a normal remote folder. The local row is looked up by
                                // fid whatever its state.
                                val staOneCursor = database.rawQuery("select state from table_scb_categoery_new where uid=? and type=? and fid=?;", arrayOf(uid, syncType.toString(), remoteFid.toString()))

                                if (WelderexAppDBApi.isCursorNotEmpty(staOneCursor)) {
                                    staOneCursor!!.moveToFirst()
                                    val state = staOneCursor.getInt(0)
                                    staOneCursor.close()
                                    // If the local folder is live, a non-empty remote name (after
                                    // any "<ts>|" prefix) overwrites name and weight, and words
                                    // are merged either way. If it was deleted locally, it is
                                    // restored only when jj ends in "1"; otherwise it stays
                                    // deleted and the cleanup below removes it.
                                    if (state != 3) {
                                        // 本地收藏夹没有删，更新收藏夹和单词
                                        if (!collectionName.isNullOrEmpty()) {
                                            if (collectionName.contains("|")) {
                                                collectionName = collectionName.substring(collectionName.indexOf("|") + 1)
                                            }
                                            database.execSQL("update table_scb_categoery_new set wt=?, name=?, modify_time=?, state=? where type=? and uid=? and fid=?;", arrayOf<Any?>(wt, collectionName, WelderexAppEnvApi.getTs(), 2, syncType.toString(), uid, remoteFid.toString()))
                                        }
                                        // 收藏夹里的 word 列表合并
                                        DaoCollectionSyncOps.importScbWords(database, uid, collectionInfo, remoteFid, syncType)
                                    } else if (!jj.isNullOrEmpty() && jj.endsWith("1")) {
                                        // 本地收藏夹已经删除，远端仍存在，则恢复收藏夹
                                        database.execSQL("update table_scb_categoery_new set modify_time=?, state=? where type=? and uid=? and fid=?;", arrayOf<Any?>(WelderexAppEnvApi.getTs(), 2, syncType.toString(), uid, remoteFid.toString()))
                                        // 收藏夹里的 word 列表合并
                                        DaoCollectionSyncOps.importScbWords(database, uid, collectionInfo, remoteFid, syncType)
                                    }
                                } else {
                                    // 本地不存在该夹，则同步新增
                                    WelderexAppDBApi.closeCursor(staOneCursor)

                                    // Case 4: the folder is not local. It is created only when the
                                    // remote entry has a name; without one, neither the folder nor
                                    // its words are imported.
                                    if (!collectionName.isNullOrEmpty()) {
                                        if (collectionName.contains("|")) {
                                            collectionName = collectionName.substring(collectionName.indexOf("|") + 1)
                                        }

                                        // A clash with an existing local name gets a unique name
                                        // from makeUniqueCategoryName. hasDuplicate then makes the
                                        // method return true so the renamed folder is uploaded
                                        // again.
                                        if (DaoCollectionCategoryOps.categoryExists(syncType, uid, collectionName)) {
                                            // 这个名字已被占用，自动生成新名字
                                            collectionName = DaoCollectionCategoryOps.makeUniqueCategoryName(syncType, collectionName, uid)
                                            // 需要同步到远端修改后的结果
                                            hasDuplicate = true
                                        }

                                        // 创建收藏夹
                                        database.execSQL("replace into table_scb_categoery_new(type,uid,fid,name,wt,modify_time,state) VALUES(?,?,?,?,?,?,?);", arrayOf<Any?>(syncType, uid, remoteFid, collectionName!!, wt, WelderexAppEnvApi.getTs(), 2))

                                        // 该收藏夹下的单词列表合并
                                        DaoCollectionSyncOps.importScbWords(database, uid, collectionInfo, remoteFid, syncType)
                                    }
                                }
                            }

                            // 把远端的收藏夹同步版本保存到本地
                            if (!category_ver.isNullOrEmpty()) {
                                // optString gives "" for a missing "_fid", so the tag then uses
                                // the remote fid.
                                if (localFid.isNullOrEmpty()) {
                                    localFid = remoteFid.toString()
                                }
                                val category_tag = AppDBDataSyncApi.getUserTag(typeName + "_" + localFid)
                                // Keeps the part after the first "|", e.g. "<ts>|12" saves "12". A
                                // version without "|" is saved whole, because indexOf gives -1.
                                val category_ver_save = category_ver.substring(category_ver.indexOf("|") + 1)
                                AppDaoDataVersionImpl.saveDataVersion(uid, category_tag, category_ver_save)
                            }
                        }
                        // Commits the merge only when every folder was processed without an
                        // exception.
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                        WelderexLogApi.dLog("[db] endTransaction()")
                    }
                }

                // 整理垃圾数据：删除待删除的记录，其余状态置为 0
                if (database != null) {
                    try {
                        WelderexLogApi.dLog("[db] transaction()")
                        database.beginTransaction()
                        // This runs after the merge, so every word and folder of this type for uid
                        // either disappears (state 3) or ends at state 0, including rows the merge
                        // had just set to 2.
                        database.execSQL("DELETE FROM table_scb_word_new WHERE uid=? AND type=? AND state=3;", arrayOf(uid, syncType.toString()))
                        database.execSQL("UPDATE table_scb_word_new SET state=0 WHERE uid=? AND type=? AND state!=0;", arrayOf(uid, syncType.toString()))
                        database.execSQL("DELETE FROM table_scb_categoery_new WHERE type=? AND uid=? AND state=3;", arrayOf(syncType.toString(), uid))
                        database.execSQL("UPDATE table_scb_categoery_new SET state=0 WHERE type=? AND uid=? AND state!=0;", arrayOf(syncType.toString(), uid))
                        if (syncType == 1) {
                            // For type 1 the same purge-then-reset is applied to table_familiar,
                            // which getMemoSyncData reads with state != 0.
                            database.execSQL("DELETE FROM table_familiar WHERE uid=? AND state=3;", arrayOf(uid))
                            database.execSQL("UPDATE table_familiar SET state=0 WHERE uid=? AND state!=0;", arrayOf(uid))
                        }
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                        WelderexLogApi.dLog("[db] endTransaction()")
                    }
                }

                // Runs after both transactions; its result is ORed with hasDuplicate.
                val oldSentenceNeedChange = DaoCollectionSyncOps.transferOldSentenceScbs(syncType, sdata, uid)
                return hasDuplicate || oldSentenceNeedChange
            } catch (e: Exception) {
                WelderexLogApi.exception("DaoCollectionSyncOps", e)
                return false
            }
        }

        /**
         * 初始化业务方的默认收藏夹，并把其 fid 保存为默认收藏夹 fid
         */
        fun initDefaultCollectionFid(type: Int, fid: Int, collectionName: String): FavoriteCategory? {
            // Creates one fixed-fid default folder for the current login uid and records that fid
            // as the type's default.
            WelderexLogApi.error(TAG, "[scb]-[bdc] initDefaultCollectionFid() type=$type fid=$fid collectionName=$collectionName")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // The regex removes every whitespace character, e.g. "My Words" becomes "MyWords".
            val name = collectionName.replace("\\s*".toRegex(), "")
            val addCollection = DaoCollectionImpl.initCategory(type, fid, uid, name, "1069862401")

            val key = when (type) {
                1 -> "default_scb_fid"
                7 -> "default_phrase_fid"
                8 -> "default_compose_fid"
                else -> "default_sentence_fid"
            }
            // 默认收藏夹信息保存本地
            DBCollectionPreferenceApi.putValue(fid, key)
            // The default-fid key is written before this return whether or not initCategory
            // produced a category, so the result can be null while the preference holds fid.
            return addCollection
        }

        /**
         * 初始化用户默认收藏夹，名称使用英文字符串
         */
        fun initUserDefaultCollection() {
            // Seeds defaults for types 1, 7, 5 and 8 with fids 50001, 50007, 50006 and 50009, the
            // same fallbacks getDefaultCollectionFid uses. Types 1, 7 and 8 all use the
            // default_scb English name.
            WelderexLogApi.error(TAG, "[scb]-[bdc] initUserDefaultCollection()")
            val application = AppBaseApplication.getInstance()

            var scbName = application.getString(R.string.collection_name_default_scb_english)
            DBCollectionApi.initDefaultCollectionFid(1, 50001, scbName)

            scbName = application.getString(R.string.collection_name_default_scb_english)
            DBCollectionApi.initDefaultCollectionFid(7, 50007, scbName)

            val sentenceName = application.getString(R.string.collection_name_default_sentence_english)
            DBCollectionApi.initDefaultCollectionFid(5, 50006, sentenceName)

            val composeName = application.getString(R.string.collection_name_default_scb_english)
            DBCollectionApi.initDefaultCollectionFid(8, 50009, composeName)
        }

        /**
         * 判断指定单词是否存在于指定收藏夹中
         */
        fun isWordInCollection(fid: Int, uwid: String?): Boolean {
            // Matches on uid, fid and uwid only. A live row of any type with that fid counts, and
            // null or empty uwid gives false.
            WelderexLogApi.error(TAG, "[scb]-[bdc] isWordInCollection fid=$fid uwid=$uwid")
            if (uwid.isNullOrEmpty()) return false
            val uid = AppDBAccountApi.getUid2()
            var cursor: Cursor? = null
            var isInCollection = false

            try {
                val database = AppDBApi.getDatabase(false)
                val sql = "\n            SELECT * FROM table_scb_word_new\n            WHERE uid = ? AND fid = ? AND uwid = ? AND state != 3\n        "

                cursor = database?.rawQuery(sql, arrayOf(uid, fid.toString(), uwid))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    isInCollection = true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                isInCollection = false
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            return isInCollection
        }

        /**
         * 依次判断 uwids 里面的单词是否存在于 type 指定的收藏夹中
         */
        fun isWordsInCollection(type: Int, uwids: List<String>): HashMap<String, Int> {
            WelderexLogApi.error(TAG, "[scb]-[bdc] isWordsInCollection uwids=${uwids.size}")
            // An empty list returns an empty map without opening the database.
            if (uwids.isEmpty()) return hashMapOf()
            val uid = AppDBAccountApi.getUid2()
            val wordIndex = hashMapOf<String, Int>()
            var cursor: Cursor? = null

            try {
                // 每个 uwid 一个占位符
                val sb = StringBuilder()
                // Builds one placeholder per uwid, e.g. three uwids give "(?,?,?);". Each input
                // uwid starts at 0 in the map, so duplicates share one entry.
                sb.append("(")
                for (uwid in uwids) {
                    sb.append("?").append(",")
                    wordIndex[uwid] = 0
                }
                sb.deleteCharAt(sb.length - 1)
                sb.append(");")

                val database = AppDBApi.getDatabase(false)
                val sql = "select * from table_scb_word_new where uid=? and type=? and state!=? and uwid in $sb"

                // Bind arguments follow the SQL order: uid, type, "3", then the uwids. A very long
                // list can exceed SQLite's host-parameter limit; the exception is caught and every
                // entry stays 0.
                cursor = database?.rawQuery(sql, arrayOf(uid, type.toString(), "3") + uwids)
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()

                    while (!cursor.isAfterLast) {
                        // Every matching row sets its uwid to 1, so the result has 1 for words in
                        // any live folder of the type and 0 for the rest.
                        val uwid = cursor.getStringColumn("uwid") ?: ""
                        wordIndex[uwid] = 1

                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            return wordIndex
        }

        /**
         * 移动(或复制) 对应类型的一组 word 从 fromFid 到 toFid
         */
        fun moveCollectionWordList(type: Int, fromFid: Int, toFid: Int, copyMode: Boolean = false, uwidList: List<String>): Boolean {
            // In move mode each word is written into toFid and then removed from fromFid. In copy
            // mode fromFid is left alone. An empty list does nothing and returns false without a
            // broadcast.
            WelderexLogApi.error(TAG, "[scb]-[bdc] moveCollectionWordList() type=$type fromFid=$fromFid toFid=$toFid copyMode=$copyMode uwidList=${uwidList.size}")
            val uid = AppDBAccountApi.getUid2()
            var isMoved = false
            // Holds the shared monitor so a concurrent single-word add or remove cannot run
            // between the write and the state check below.
            synchronized(DaoCollectionImpl.Companion) {
                if (!uwidList.isNullOrEmpty()) {
                    try {
                        val database = AppDBApi.getDatabase(true)
                        if (database != null) {
                            try {
                                WelderexLogApi.dLog("[db] transaction()")
                                database.beginTransaction()
                                val ts = WelderexAppEnvApi.getTs()

                                // Each uwid is written into toFid with state 2 and one timestamp
                                // shared by the whole batch.
                                for (uwid in uwidList) {
                                    database.execSQL(
                                        "replace into table_scb_word_new(uid,type,uwid,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                        arrayOf<Any?>(uid, type, uwid, toFid, ts, 2)
                                    )

                                    if (!copyMode) {
                                        val sql = "\n            SELECT state FROM table_scb_word_new\n            WHERE uid = ? AND type = ? AND fid = ? AND uwid = ?\n        "

                                        val cursor = database.rawQuery(sql, arrayOf(uid, type.toString(), fromFid.toString(), uwid))
                                        // A missing source row gives -1. As in
                                        // removeCollectionWordList, -1 or state 1 deletes the row;
                                        // any other state marks it 3 so the deletion is uploaded
                                        // on the next sync.
                                        val state = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                            cursor!!.moveToFirst()
                                            cursor.getInt(0)
                                        } else {-1}
                                        WelderexAppDBApi.closeCursor(cursor)

                                        if (state < 0 || state == 1) {
                                            // 不存在或者待添加的收藏，直接删除
                                            database.execSQL(
                                                "delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                                arrayOf<Any?>(uid, type, fromFid, uwid)
                                            )
                                        } else {
                                            // 已同步过的记录标记为待删除
                                            database.execSQL(
                                                "update table_scb_word_new set modify_time=?,state=? where uid=? and type=? and fid=? and uwid=?;",
                                                arrayOf<Any?>(ts, 3, uid, type, fromFid, uwid)
                                            )
                                        }
                                    }
                                }
                                // 重设修改时间让收藏夹排到前面
                                database.execSQL(
                                    "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and (fid=? or fid=?);",
                                    arrayOf<Any?>(ts, 2, uid, type, fromFid, toFid)
                                )

                                database.setTransactionSuccessful()
                            } finally {
                                database.endTransaction()
                                WelderexLogApi.dLog("[db] endTransaction()")
                            }
                        }
                        isMoved = true
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                        isMoved = false
                    }
                }
            }

            // Only the target folder is broadcast; listeners for fromFid are not told separately.
            if (isMoved) {
                // 发广播通知相关收藏数据更新
                favoriteDataChange(type, toFid)
                if (type == 1) {
                    val fromUwids = getCollectionWordUwids(1, fromFid)
                    if (fromUwids.isNullOrEmpty()) {
                        val delFid = (60000 + fromFid).toString()
                    }
                }
            }

            return isMoved
        }

        /**
         * 删除本地某个收藏夹
         */
        fun removeCollectionFid(type: Int, fid: Int) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] removeCollectionFid() type=$type fid=$fid")
            val uid = AppDBAccountApi.getUid2()

            synchronized(DaoCollectionImpl.Companion) {
                // deleteCategory runs under the shared monitor with the getUid2 uid.
                DaoCollectionCategoryOps.deleteCategory(type, fid, uid)
            }

            getDefaultCollectionFid(type)

            // Unlike getDefaultCollectionFid, type 8 has no own key here, so it and every other
            // type use "selected_sentence_fid" with fallback 50006.
            val key = when (type) {
                1 -> "selected_scb_fid"
                7 -> "selected_phrase_fid"
                else -> "selected_sentence_fid"
            }
            val typeDef = when (type) {
                1 -> 50001
                7 -> 50007
                else -> 50006
            }
            // Delegated var: reading gets the stored selection or typeDef, and the assignment
            // below goes through the delegate's setter for the same key.
            var selectedFid: Int by DBCollectionPreferenceApi<Int>(key, typeDef)
            // If the removed folder was the selected one, selection falls back to the type's
            // default, typeDef.
            if (selectedFid == fid) {
                selectedFid = typeDef
            }
            // 发广播通知相关收藏数据更新
            favoriteDataChange(type, fid)

            if (type == 1) {
                val uwids = getCollectionWordUwids(1, fid)
                if (uwids.isNullOrEmpty()) {
                    val delFid = (fid + 60000).toString()
                }
            }
        }

        /**
         * 移除指定收藏夹中指定 uwid 的单词
         */
        fun removeCollectionWord(type: Int, fid: Int, uwid: String?) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] removeCollectionWord() type=$type fid=$fid uwid=$uwid")
            if (uwid.isNullOrEmpty()) return

            val uid = AppDBAccountApi.getUid2()
            synchronized(DaoCollectionImpl.Companion) {
                // Removal of one word goes through DaoCollectionWordOps.removeWord under the
                // shared monitor, followed by a broadcast for fid.
                DaoCollectionWordOps.removeWord(type, fid, uid, uwid)
            }

            // 发广播通知相关收藏数据更新
            favoriteDataChange(type, fid)
            if (type == 1) {
                val delUwids = getCollectionWordUwids(1, fid)
                if (delUwids.isNullOrEmpty()) {
                    val delFid = (fid + 60000).toString()
                }
            }
        }

        /**
         * 移除指定收藏夹中指定 uwid 的一组单词
         */
        fun removeCollectionWordList(type: Int, fid: Int, uwidList: List<String>): Boolean {
            // Removes words from one folder in a single transaction, applying the same state rule
            // as moveCollectionWordList per uwid.
            WelderexLogApi.error(TAG, "[scb]-[bdc] removeCollectionWordList() type=$type fid=$fid uwidList=${uwidList.size}")
            val uid = AppDBAccountApi.getUid2()
            var isRemoved = false
            synchronized(DaoCollectionImpl.Companion) {
                try {
                    val database = AppDBApi.getDatabase(true)
                    val ts = WelderexAppEnvApi.getTs()

                    if (database != null) {
                        try {
                            WelderexLogApi.dLog("[db] transaction()")
                            database.beginTransaction()

                            // An empty uwidList still updates the folder's modify_time and state,
                            // returns true and broadcasts.
                            for (uwid in uwidList) {
                                val sql = "\n            SELECT state FROM table_scb_word_new\n            WHERE uid = ? AND type = ? AND fid = ? AND uwid = ?\n        "

                                val cursor = database.rawQuery(sql, arrayOf(uid, type.toString(), fid.toString(), uwid))
                                val state = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                    cursor!!.moveToFirst()
                                    cursor.getInt(0)
                                } else {-1}
                                WelderexAppDBApi.closeCursor(cursor)

                                // Example: a word only added locally (state 1) is deleted at once,
                                // while one already synced (state 0) becomes state 3 and stays
                                // until handlerFavoriteSyncData purges it.
                                if (state < 0 || state == 1) {
                                    // 不存在或者待添加的收藏，直接删除
                                    database.execSQL(
                                        "delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                        arrayOf<Any?>(uid, type, fid, uwid)
                                    )
                                } else {
                                    // 已同步过的记录标记为待删除
                                    database.execSQL(
                                        "update table_scb_word_new set modify_time=?,state=? where uid=? and type=? and fid=? and uwid=?;",
                                        arrayOf<Any?>(ts, 3, uid, type, fid, uwid)
                                    )
                                }

                            }
                            // 更新收藏夹时间戳
                            database.execSQL(
                                "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;",
                                arrayOf<Any?>(ts, 2, uid, type, fid)
                            )

                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                            WelderexLogApi.dLog("[db] endTransaction()")
                        }
                    }

                    // true means no exception was thrown; the broadcast below depends on it.
                    isRemoved = true
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                    isRemoved = false
                }
            }

            if (isRemoved) {
                // 发广播通知相关收藏数据更新
                favoriteDataChange(type, fid)
                if (type == 1) {
                    val delUwids = getCollectionWordUwids(1, fid)
                    if (delUwids.isNullOrEmpty()) {
                        val delFid = (60000 + fid).toString()
                    }
                }
            }
            return isRemoved
        }

        /**
         * 重命名指定的收藏夹
         */
        fun renameCollectionFid(type: Int, fid: Int, newCollectionName: String): Boolean {
            WelderexLogApi.error(TAG, "[scb]-[bdc] renameCollectionFid() type=$type fid=$fid newCollectionName=$newCollectionName")
            val uid = AppDBAccountApi.getUid2()
            var renameResult = false
            synchronized(DaoCollectionImpl.Companion) {
                // The rename result comes from DaoCollectionCategoryOps under the shared monitor;
                // listeners are told only on success.
                renameResult = DaoCollectionCategoryOps.renameCategory(type, fid, uid, newCollectionName)
            }
            // 发广播通知相关收藏数据更新
            if (renameResult) {
                favoriteDataChange(type, fid)
            }

            return renameResult
        }

        /**
         * 更新指定收藏夹权重
         */
        @Synchronized
        fun updateCollectionWeight(type: Int, fid: Int, weight: Double): Boolean {
            // @Synchronized locks the companion instance of DBCollectionApi, not the
            // DaoCollectionImpl.Companion monitor used by the other writers here.
            WelderexLogApi.error(TAG, "[scb]-[bdc] updateCollectionWeight() type=$type fid=$fid weight=$weight")
            val uid = AppDBAccountApi.getUid2()
            return DaoCollectionImpl.updateCategoryWeight(uid, type, fid, weight)
        }

        /**
         * 更新当前用户默认收藏夹的 fid，收藏夹不存在时保存为 99999。
         * @param type           收藏夹类型，各类型分别保存
         * @param fid            默认收藏夹的 fid
         */
        fun updateDefaultCollectionFid(type: Int, fid: Int) {
            // Uses the same key and fallback mapping as getDefaultCollectionFid, so the two stay
            // in step for types 1, 7, 8 and the rest.
            WelderexLogApi.error(TAG, "[scb]-[bdc] updateDefaultCollectionFid() type=$type fid=$fid")
            val typeDef = when (type) {
                1 -> 50001
                7 -> 50007
                8 -> 50009
                else -> 50006
            }
            val key = when (type) {
                1 -> "default_scb_fid"
                7 -> "default_phrase_fid"
                8 -> "default_compose_fid"
                else -> "default_sentence_fid"
            }
            var defaultCollectionFid: Int by DBCollectionPreferenceApi<Int>(key, typeDef)
            // The folder must exist for the current login uid; otherwise 99999 is stored, the
            // value getDefaultCollectionFid returns for a missing default.
            if (getCollectionByFid(type, fid, false) != null) {
                defaultCollectionFid = fid
            } else {
                // Listeners are still told about the requested fid even when 99999 was stored.
                defaultCollectionFid = 99999
            }

            // 发广播通知相关收藏数据更新
            favoriteDataChange(type, fid)
        }

        /**
         * 用户更新某个单词的熟悉度
         */
        fun updateWordFamiliar(uwid: String, level: String) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] updateWordFamiliar() uwid=$uwid level=$level")
            val uid = AppDBAccountApi.getUid2()
            synchronized(DaoFamiliarImpl.Companion) {
                // A non-numeric level such as "abc" is saved as 0; "3" is saved as 3.
                DaoFamiliarImpl.saveLevel(level.toIntOrNull() ?: 0, uid, uwid)
            }
        }

        /**
         * 用户给某个单词生成标签
         */
        fun updateWordLabel(type: Int?, domain: String?, uwid: String?): Boolean {
            WelderexLogApi.error(TAG, "[scb]-[bdc] updateWordLabel type=$type domain=$domain")

            // Any null argument returns false before touching the database.
            if (type == null || domain == null || uwid == null) {
                return false
            }

            val uid = AppDBAccountApi.getUid2()

            synchronized(DaoLabelImpl.Companion) {
                try {
                    val database = AppDBApi.getDatabase(true)
                    // Stores uwid in the tag column with state 2; findWordLabel reads that column
                    // back for the same uid, type and domain. Only an exception makes the method
                    // return false.
                    database?.execSQL(
                        "replace into table_user_label(uid,type,domain,tag,modify_time,state) VALUES (?,?,?,?,?,?);",
                        arrayOf<Any?>(uid, type, domain, uwid, WelderexAppEnvApi.getTs(), 2)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoLabelImpl.TAG, e)
                    return false
                }
            }
            return true
        }

        /**
         * 判断指定单词是否存在于收藏夹中（所有收藏夹中判断）
         */
        fun isWordInCollection(uwid: String?): Boolean {
            // Checks every type and folder of the uid. It does not check whether the word's folder
            // is soft-deleted.
            WelderexLogApi.error(TAG, "[scb]-[bdc] isWordInCollection uwid=$uwid")
            if (uwid.isNullOrEmpty()) return false
            val uid = AppDBAccountApi.getUid2()
            var cursor: Cursor? = null
            var isInCollection = false

            try {
                val database = AppDBApi.getDatabase(false)
                val sql = "SELECT uwid FROM table_scb_word_new WHERE uid=? AND uwid=? AND state!=3;"
                cursor = database?.rawQuery(sql, arrayOf(uid, uwid))
                // The result is decided by isCursorNotEmpty alone; no row is read.
                isInCollection = WelderexAppDBApi.isCursorNotEmpty(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception("DaoCollectionWordOps", e)
                isInCollection = false
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            return isInCollection
        }

        /**
         * 依次判断 uwids 里面的单词是否存在于收藏夹中
         */
        fun isWordsInCollection(uwids: List<String>): HashMap<String, Int> {
            // Same placeholder scheme and 0/1 map as the typed overload, but without the type
            // filter, so a word in any live row of any type gets 1.
            WelderexLogApi.error(TAG, "[scb]-[bdc] isWordsInCollection uwids=${uwids.size}")
            if (uwids.isEmpty()) return hashMapOf()
            val uid = AppDBAccountApi.getUid2()
            val wordIndex = hashMapOf<String, Int>()
            var cursor: Cursor? = null

            try {
                // 每个 uwid 一个占位符
                val sb = StringBuilder()
                sb.append("(")
                for (uwid in uwids) {
                    sb.append("?").append(",")
                    wordIndex[uwid] = 0
                }
                sb.deleteCharAt(sb.length - 1)
                sb.append(");")

                val database = AppDBApi.getDatabase(false)
                val sql = "select * from table_scb_word_new where uid=? and state!=? and uwid in $sb"

                // Bind order is uid, "3", then the uwids, matching the placeholders in the SQL.
                cursor = database?.rawQuery(sql, arrayOf(uid, "3") + uwids)
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()

                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getStringColumn("uwid") ?: ""
                        wordIndex[uwid] = 1

                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            return wordIndex
        }
    }
}
