/*
 * Reads and writes collection categories in the local SQLite database and builds grouped word and
 * sentence lists for display. Category writes go through DaoCollectionCategoryOps, while the other
 * methods query the database directly, close the cursor in finally and log exceptions instead of
 * throwing. The two list builders first gather rows into a flat list, dropping rows with state 3
 * or with no local data in the view model. They then walk that list once, opening a new title
 * whenever the heading changes, and refill viewModel.uwidList along the way.
 */
package com.welderex.collection.repo

import android.annotation.SuppressLint
import android.database.Cursor
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.R
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.pojo.FavoriteSentence
import com.welderex.collection.pojo.FavoriteWord
import com.welderex.collection.repo.DatabaseExtensions.getStringColumn
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi

/**
 * 收藏夹读写（分类、按标题分组的词与例句列表）
 */
@SuppressLint("Range")
class DaoCollectionImpl {
    companion object {
        val TAG by lazy { "DaoCollectionImpl" }

        /**
         * Stamps the new category with the current getTs() value; the arguments are passed on in
         * the order type, fid, uid, name, time.
         */
        fun addCategory(type: Int, uid: String, fid: Int, name: String): FavoriteCategory? =
            DaoCollectionCategoryOps.addCollectionFidOptimized2(type, fid, uid, name, WelderexAppEnvApi.getTs().toString())

        /**
         * Same write as addCategory, but the caller supplies the creation time.
         */
        fun initCategory(type: Int, fid: Int, uid: String, name: String, createTime: String): FavoriteCategory? =
            DaoCollectionCategoryOps.addCollectionFidOptimized2(type, fid, uid, name, createTime)

        fun updateCategoryWeight(uid: String?, type: Int, fid: Int, weight: Double): Boolean =
            DaoCollectionCategoryOps.updateCollectionWeight(uid, type, fid, weight)

        /**
         * Returns the first matching row whose state is not 3, or null when none matches, the
         * database is unavailable or reading fails.
         */
        fun getCollectionByFid(type: Int, fid: Int, uid: String?): FavoriteCategory? {
            var cursor: Cursor? = null
            return try {
                cursor = WelderexAppDBApi.getDatabase(false)?.rawQuery(
                    "select * from table_scb_categoery_new where type=? and uid=? and fid=? and state!=3;",
                    arrayOf(type.toString(), uid, fid.toString())
                )
                if (cursor != null && cursor.moveToFirst()) {
                    FavoriteCategory(type).apply {
                        this.fid = fid
                        this.uid = uid
                        // getColumnIndex gives -1 for a missing column, which makes the read
                        // throw, so the catch returns null.
                        name = cursor.getString(cursor.getColumnIndex("name"))
                        modify_time = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        state = cursor.getInt(cursor.getColumnIndex("state"))
                    }
                } else null
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }

        /**
         * 默认收藏夹放在列表首位
         */
        fun makeDefaultCollectionOnTop(list: MutableList<FavoriteCategory>) {
            // An empty list returns at once; the first item's type is taken as the type of the
            // whole list.
            val type = list.firstOrNull()?.type ?: return
            val defaultFid = DBCollectionApi.getDefaultCollectionFid(type, false)
            val index = list.indexOfFirst { it.fid == defaultFid }
            // Moves only when the default is found after position 0: fids [5, 9, 2] with default 9
            // give index 1 and become [9, 5, 2].
            if (index > 0) list.add(0, list.removeAt(index))
            // Sets the flag only on the first item: true when the default was found at index 0 or
            // moved there, false when it is absent; other items keep their flag.
            list.firstOrNull()?.default = index >= 0
        }

        /**
         * 收藏夹的词按排序方式分组（标题 + 子项）
         */
        fun getWordListBySortByTitle(uid: String, type: Int?, fid: Int?, sortType: String?, gtype: String?, viewModel: CollectionViewModel): List<MultiItemEntity> {
            val dataList = ArrayList<MultiItemEntity>()
            val words = ArrayList<FavoriteWord<IInsideWord>>()
            var cursor: Cursor? = null
            try {
                // Binds uid, type and fid in that order; a null type or fid is sent as the text
                // "null".
                cursor = WelderexAppDBApi.getDatabase(false)?.rawQuery(
                    SqlTemplates.buildWordListQuery(sortType), arrayOf(uid, type.toString(), fid.toString())
                )
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // Columns are read by position 0 to 5, so the query must select uwid,
                        // type, fid, modify_time, state and familiar in that order.
                        val word = FavoriteWord<IInsideWord>(cursor.getString(0))
                        word.type = cursor.getInt(1)
                        word.fid = cursor.getInt(2)
                        word.modify_time = cursor.getLong(3)
                        word.state = cursor.getInt(4)
                        // A familiarity of 0 or below is stored as 1, e.g. -1 becomes 1 while 3
                        // stays 3.
                        word.familiar = if (cursor.getInt(5) <= 0) 1 else cursor.getInt(5)
                        // In a Kotlin do-while, continue still evaluates moveToNext, so skipped
                        // rows do not stall the loop.
                        if (word.state == 3) continue
                        // Words for which the view model has no local data are left out of the
                        // list.
                        word.insideData = viewModel.getInsideWordByUwid(word.uwid) ?: continue
                        words.add(word)
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // A failure mid-read keeps the words collected so far; they are still grouped and
                // returned.
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // Shuffled before grouping, and every word gets the same random heading, so all of
            // them fall into one group.
            if (sortType == "10016") words.shuffle()
            // Cleared only after reading, then refilled below in display order, after any shuffle.
            viewModel.uwidList.clear()
            var title: CollectionSubstanceSubitemTitle<IInsideWord>? = null
            for (word in words) {
                // For the first two sorts modify_time is multiplied by 1000 before date
                // formatting. The fallback heading is collectHead if non-empty, else the key's
                // first character upper-cased, else empty.
                val head = when (sortType) {
                    "10012", "10013" -> LocalTimeUtil.formatTime(word.modify_time * 1000, "yyyy-MM-dd")
                    "10014", "10015" -> word.familiar.toString()
                    "10016" -> AppBaseApplication.getInstance().getString(R.string.title_random)
                    else -> (word.insideData?.collectHead?.takeIf { it.isNotEmpty() }
                        ?: word.insideData?.key?.firstOrNull()?.uppercaseChar()?.toString() ?: "")
                }
                // Only adjacent words share a title: headings A, A, B, A yield three titles A(2),
                // B(1), A(1), so grouping depends on the query's row order.
                if (title == null || title.title != head) {
                    title = CollectionSubstanceSubitemTitle(head)
                    title.subItems = ArrayList()
                    dataList.add(title)
                }
                title.subItems?.add(CollectionSubstanceSubitemOne(word))
                // Rewritten after every add so the title always carries its current child count as
                // text.
                title.num = title.subItems?.size.toString()
                viewModel.uwidList.add(word.uwid!!)
            }
            return dataList
        }

        /**
         * 收藏夹的例句按排序方式分组；本地缺少例句数据时回调 true（需从服务端获取）
         */
        fun getParagraphListBySortWithTitle(
            uid: String, gtype: String, type: Int, fid: Int, sortType: String,
            viewModel: CollectionViewModel, callBack: ((Boolean) -> Unit)?
        ): List<MultiItemEntity>? {
            val dataList = ArrayList<MultiItemEntity>()
            val sentences = ArrayList<FavoriteSentence<IInsideWord>>()
            var cursor: Cursor? = null
            // Cleared before the query and then filled for each row whose state is not 3, even
            // when its sentence is missing.
            viewModel.uwidList.clear()
            try {
                cursor = WelderexAppDBApi.getDatabase(false)?.rawQuery(
                    SqlTemplates.buildSortedWordSelect(sortType), arrayOf(uid, type.toString(), fid.toString())
                )
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // Here state is column 1; rows with state 3 reach neither list.
                        if (cursor.getInt(1) == 3) continue
                        val sentence = FavoriteSentence<IInsideWord>()
                        sentence.uwid = cursor.getString(0)
                        // fid comes from the argument, not from the row.
                        sentence.fid = fid
                        sentence.collecthead = cursor.getStringColumn("collectHead")
                        sentence.data = cursor.getStringColumn("data")
                        sentence.sentence = viewModel.getSentenceByUwid(sentence.uwid, gtype)
                        // Added before the null check below, so uwidList can hold more entries
                        // than the sentence list.
                        viewModel.uwidList.add(sentence.uwid!!)
                        if (sentence.sentence == null) continue
                        sentences.add(sentence)
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // Only the sentences are shuffled; uwidList keeps query order.
            if (sortType == "10016") sentences.shuffle()
            var title: CollectionSubstanceSubitemTitle<IInsideWord>? = null
            for (sentence in sentences) {
                val head = when (sortType) {
                    "10016" -> AppBaseApplication.getInstance().getString(R.string.title_random)
                    else -> sentence.collecthead ?: sentence.sentence?.collectHead ?: ""
                }
                if (title == null || title.title != head) {
                    title = CollectionSubstanceSubitemTitle(head)
                    title.subItems = ArrayList()
                    dataList.add(title)
                }
                title.subItems?.add(CollectionSubstanceSubitemOne(sentence))
                title.num = title.subItems?.size.toString()
            }
            // Called once, even after a read failure: 5 usable rows with 3 local sentences give 3
            // < 5, so the callback gets true.
            callBack?.invoke(sentences.size < viewModel.uwidList.size)
            // The list is returned even when empty; this method never returns null.
            return dataList
        }
    }
}
