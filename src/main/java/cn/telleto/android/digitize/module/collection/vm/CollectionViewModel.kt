/*
 * Loads a user's favorite words and sentences for one folder from SQLite through AppDBApi, groups
 * them under title nodes and publishes them through LiveData. loadCollectionWordsData is the entry
 * point. For favType 1 it calls loadCollectionWordsBySort and then merges and renumbers the
 * result. For other types it calls DBCollectionApi.loadCollectionItems, whose callback can fetch
 * missing sentence details from the server. cachedItems and uwids are shared state that is rebuilt
 * on each load and kept parallel. syncCollectionState deletes or soft-marks a folder's rows,
 * resets the selected-folder preference and drops the folder's products once it holds no words.
 */
package cn.telleto.android.digitize.module.collection.vm

import android.database.Cursor
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.DictWord
import com.welderex.collection.pojo.FavoriteWord
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import cn.telleto.android.digitize.repo.database.impl.DaoLabelImpl
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestParser
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.repo.tool.StringTool
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections
import java.util.Locale

/**
 * Holds collection-page state across loads. Both LiveData streams carry the page's title nodes and
 * the sum of the titles' subtitles, which the loaders set to each title's child count.
 */
class CollectionViewModel : BaseViewModel() {

    companion object{
        val TAG:String by lazy {
            "CollectionViewModel"
        }
    }
    /**
     * Clones of every listed item in display order. The list is cleared at the start of each load
     * and rebuilt, and each clone's index is its 1-based position here.
     */
    val cachedItems = ArrayList<CollectionSubstanceSubitemOne>()
    /**
     * Uwids parallel to cachedItems: entry n - 1 belongs to the item whose index is n.
     * loadCollectionWordsData relies on this to reorder both lists together.
     */
    val uwids = ArrayList<String>()
    /**
     * Read by the sentence callback in loadCollectionWordsData to request details from the server.
     * This class only reads it, and when it is empty the callback skips the request and posts an
     * empty list.
     */
    val pendingUwids = ArrayList<String>()

    val webWordsLiveData = MutableLiveData<Pair<List<BaseNode>, Int>>()
    val localWordsLiveData = MutableLiveData<Pair<List<BaseNode>, Int>>()

    /**
     * Deletes or soft-marks one folder's rows for the current user, then fixes the selected-folder
     * preference and notifies through DBCollectionApi. For type 1 it also removes the folder's
     * review plan and study-book product when no words remain.
     */
    fun syncCollectionState(type: Int, fid: Int) {

        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        var state = 3
        // Holding the DaoCollectionImpl monitor serializes this read-then-write with any other
        // code synchronizing on that object. The state read by the select therefore still holds
        // when the delete or update runs.
        synchronized(DaoCollectionImpl) {
            var cursor: Cursor? = null
            try {

                // The database is requested with true here, while the read-only queries further
                // down pass false.
                val DB = AppDBApi.getDatabase(true)

                val ts = WelderexAppEnvApi.getTs()
                cursor = DB?.rawQuery(
                    "select state from table_scb_categoery_new where uid=? and type=? and fid=?;",
                    arrayOf(uid, type.toString(), fid.toString())
                )
                // lastState is the folder row's state, or -1 when no row exists.
                val lastState = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    cursor.getInt(0)
                } else
                -1
                WelderexAppDBApi.closeCursor(cursor)

                // No row, or state 1, removes the rows outright; any other state keeps them, with
                // the current ts as modify_time. For example, lastState 2 updates both tables to
                // state 3, which loadCollectionWordsBySort skips, while lastState 1 deletes them.
                if (lastState < 0 || lastState == 1) {
                    // 删除
                    DB?.execSQL(
                        "delete from table_scb_categoery_new where uid=? and type=? and fid=?;",
                        arrayOf(uid, type, fid)
                    )
                    // Word rows are removed with the same uid, type and fid key as the folder row,
                    // so none are left under a deleted folder.
                    DB?.execSQL(
                        "delete from table_scb_word_new where uid=? and type=? and fid=?;",
                        arrayOf(uid, type, fid)
                    )
                } else {
                    // 更新
                    // 本地状态的值清理为3
                    DB?.execSQL(
                        "update table_scb_categoery_new set state=?, modify_time=? where uid=? and type=? and fid=?;",
                        arrayOf(state, ts, uid, type, fid)
                    )
                    DB?.execSQL(
                        "update table_scb_word_new set state=?, modify_time=? where uid=? and type=? and fid=?;",
                        arrayOf(state, ts, uid, type, fid)
                    )
                }
            } catch (e: Exception) {
                // A database error is logged and swallowed; the preference reset and product
                // cleanup below still run.
                WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
            }
        }

        // if the selected fid is removed, use default fid
        val defaultFid = DBCollectionApi.getDefaultFid(type)
        // The key and default id are chosen by type: 1 uses the word-folder key with default
        // 50001, and anything else uses the sentence key with default 50006. Reads and writes go
        // through the DBPreferenceApi delegate.
        var selectFid: Int by DBPreferenceApi(
            if (type == 1) "selected_scb_fid" else "selected_sentence_fid",
            if (type == 1) 50001 else 50006
        )
        // If the folder being removed is the selected one, the selection falls back to that type's
        // default id.
        if (selectFid == fid) {
            selectFid =
                if (type == 1) 50001 else 50006
        }
        // refresh record item
        DBCollectionApi.notifyFavoriteDataChange(type, fid)
        if (type == 1) {
            // clear available words type
            val entityArray =
                DBCollectionApi.getCollectionWords(fid)
            // The review plan and study-book product are removed only when getCollectionWords
            // returns nothing for this fid.
            if (entityArray.isEmpty()) { // no other availables
                // Product ids are 60000 plus the fid, so fid 7 maps to "60007".
                val productId = (60000 + fid).toString()
                DBReviewApi.removeReviewPlan(productId)
                DBStudyBookApi.removeUserProduct(productId)
            }
        }
    }

    /**
     * Returns the tag of the first table_user_label row matching the current uid, type and domain.
     * It returns null when there is no row or the query throws, and finally closes the cursor on
     * every path.
     */
    fun getLabelTag(type: Int, domain: String?): String? {
        val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()
        var cursor: Cursor? = null
        var text: String? = null
        try {
            val DB = AppDBApi.getDatabase(false)

            cursor = DB?.rawQuery(
                "select tag from table_user_label where uid=? and type=? and domain=?;",
                arrayOf(uid, type.toString(), domain)
            )

            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                text = cursor.getString(0)
            }
        } catch (e: java.lang.Exception) {
            WelderexLogApi.exception(DaoLabelImpl.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return text
    }

    /**
     * 加载收藏本单词同步
     *
     * @param type
     * @param fid
     * @param sortType
     * @param dtype
     */
    fun loadCollectionWordsBySort(
        type: Int?,
        fid: Int?,
        sortType: Int?,
        dtype: String?
    ): List<BaseNode> {
        // Runs one of seven SQL orderings for a folder and skips rows in state 3, words not valid
        // for the current gtype id and words without dictionary data. The remaining words are
        // grouped under titles built from date, familiarity or first letter, and cachedItems and
        // uwids are refilled in the same pass.
        cachedItems.clear()


        val dataList: MutableList<BaseNode> = ArrayList<BaseNode>()

        WelderexLogApi.error(
            TAG,
            "getCollectionWordListBySortWithTitle:" + type + "," + sortType + "," + fid + ", dataEntityList:" + cachedItems.size
        )

        val uid: String = WelderexAppAccountApi.getCurrentLoginUserUid()

        var sql: String? = null
        // dtypeId defaults to "10010" and is later parsed with toInt(). A non-numeric value throws
        // inside the try, which ends the load with whatever has been built so far.
        var dtypeId = if (dtype == null) "10010" else dtype

        cachedItems.clear()
        uwids.clear()
        val wordsList: ArrayList<FavoriteWord<DictWord>?> = ArrayList<FavoriteWord<DictWord>?>()

        var entity: CollectionSubstanceSubitemOne
        var title: CollectionSubstanceSubitemTitle? = null
        var cursor: Cursor? = null
        try {
            val DB = AppDBApi.getDatabase(false)

            // count numbers entities from 1 across all titles, and each entity takes the current
            // value as its index.
            var count = 0
            // 10010/10011: uwid顺序, 10012/10013: 添加时间, 10014/10015: 熟悉度, 10016: 随机
            when (sortType) {
                10010 -> {
                    sql =
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.uwid asc;"
                }

                10011 -> {
                    sql =
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.uwid desc;"
                }

                10013 -> {
                    sql =
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time asc;"
                }

                // 10012 lists newest first and 10013 oldest first, the reverse of the asc/desc
                // pairing used for the uwid and familiarity sorts.
                10012 -> {
                    sql =
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time desc;"
                }

                10014 -> {
                    sql =
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by table_familiar.level asc;"
                }

                10015 -> {
                    sql =
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by table_familiar.level desc;"
                }

                // 10016 has no ORDER BY; its words are shuffled after the loop.
                10016 -> {
                    sql =
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=?;"
                }
            }

            // The same three bind arguments serve every ordering, since only the ORDER BY differs.
            cursor = DB?.rawQuery(sql, arrayOf(uid, type.toString(), fid.toString()))

            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                var modifyTimeStr: String? = ""
                var lastTitle: String? = null
                do {
                    val word = FavoriteWord<DictWord>()
                    word.uwid = cursor.getString(0)
                    word.type = cursor.getInt(1)
                    word.fid = cursor.getInt(2)
                    word.modify_time =
                        cursor.getLong(3)
                    word.state = cursor.getInt(4)
                    word.familiar = cursor.getInt(5)
                    // Levels below 4 are folded into 1, so in sorts 10014 and 10015 levels 0, 2
                    // and 3 all share the title "1".
                    if (word.familiar < 4) {
                        word.familiar = 1
                    }
                    // 状态3为本地已删除
                    if (word.state == 3) {
                        // In a do-while loop, continue jumps to the isAfterLast check, so the
                        // cursor must be advanced first or the same row would be read forever.
                        cursor.moveToNext()
                        continue
                    }
                    // 只保留当前词典类型下存在的词
                    if (DBDictWordApi.filterUwidsByDtype(WelderexAppEnvApi.getGtypeId().toString(), mutableListOf(word.uwid.toString())).isNotEmpty()) {
                        // A null result from lookupWordWithFallback drops the word from every
                        // list, including the random shuffle.
                        word.insideData =
                            lookupWordWithFallback(word.uwid, dtypeId.toInt())
                        if (word.insideData == null) {
                            cursor.moveToNext()
                            continue
                        }

                        wordsList.add(word)
                        // Rows arrive in SQL order, so a new title starts whenever the group key
                        // differs from the previous word's. With sort 10016 no branch matches and
                        // words only collect in wordsList.
                        when (sortType) {
                            10012, 10013 -> {
                                // modify_time is multiplied by 1000 before formatting, so it is
                                // taken as seconds; words from the same calendar day share one
                                // title.
                                modifyTimeStr = LocalTimeUtil.formatTime(
                                    word.modify_time * 1000,
                                    "yyyy-MM-dd"
                                )
                                if (TextUtils.isEmpty(lastTitle) || lastTitle != modifyTimeStr) {
                                    title = CollectionSubstanceSubitemTitle(modifyTimeStr)
                                    dataList.add(title)
                                    lastTitle = modifyTimeStr
                                }

                                entity = CollectionSubstanceSubitemOne(word)
                                count++

                                entity.index=(count)
                                title?.addSubitem(entity)
                                // The subtitle is refreshed after each addition, so it equals the
                                // title's current child count.
                                title?.subtitle = title?.items?.size.toString()
                                // A clone, not the node itself, goes into cachedItems. Its uwid is
                                // appended in the same step to keep uwids aligned with it.
                                cachedItems.add(entity.clone())
                                uwids.add(word.uwid!!)
                            }

                            10014, 10015 -> {
                                modifyTimeStr = word.familiar.toString()
                                if (TextUtils.isEmpty(lastTitle) || lastTitle != modifyTimeStr) {
                                    title = CollectionSubstanceSubitemTitle(modifyTimeStr)
                                    dataList.add(title)
                                    lastTitle = modifyTimeStr
                                }

                                entity = CollectionSubstanceSubitemOne(word)
                                count++
                                entity.index=(count)
                                title?.addSubitem(entity)
                                title?.subtitle = title?.items?.size.toString()
                                cachedItems.add(entity.clone())
                                uwids.add(word.uwid!!)
                            }

                            10011, 10010 -> {
                                // pinyin falls back to the first pronunciation entry when the word
                                // has none of its own.
                                var pinyin = word.insideData?.pinyin
                                if (pinyin == null) {
                                    pinyin = word.insideData?.dictPronList?.let { it[0]?.pinyin }
                                }
                                // The group key is collectHead when non-empty, otherwise the
                                // upper-cased first character of key, otherwise an empty string.
                                // For example, an empty collectHead with key "apple" gives "A".
                                val head: String? = word.insideData?.collectHead
                                if (null == head || TextUtils.isEmpty(head)) {
                                    val keyHead: String? = word.insideData?.key
                                    if (null != keyHead && !TextUtils.isEmpty(keyHead)) {
                                        modifyTimeStr =
                                            word.insideData?.key?.let { Character.toUpperCase(it[0]) }
                                                .toString()
                                    } else {
                                        modifyTimeStr = ""
                                    }
                                } else {
                                    modifyTimeStr = word.insideData?.collectHead
                                }

                                // A key rejected by StringTool.isAllAsciiLetters is replaced by
                                // the first pinyin character, or by "其他" when pinyin is missing or
                                // empty. The replacement is then passed through
                                // StringTool.transformKey and upper-cased.
                                if (!StringTool.isAllAsciiLetters(modifyTimeStr)) {
                                    modifyTimeStr = StringTool.transformKey((pinyin?.firstOrNull() ?: "其他").toString())
                                        ?.uppercase(Locale.getDefault())
                                }

                                // Because && binds tighter than ||, a title is made when there is
                                // no previous title, or when the key changed and is non-empty; an
                                // empty key on a later word joins the current title. Uwid order
                                // does not keep equal keys together, so one letter can get several
                                // titles, which loadCollectionWordsData merges.
                                if (TextUtils.isEmpty(lastTitle) || lastTitle != modifyTimeStr
                                    && !TextUtils.isEmpty(modifyTimeStr)
                                ) {
                                    title = CollectionSubstanceSubitemTitle(modifyTimeStr!!)
                                    dataList.add(title)
                                    lastTitle = modifyTimeStr
                                }

                                entity = CollectionSubstanceSubitemOne(word)
                                count++
                                entity.index=(count)
                                title?.addSubitem(entity)
                                title?.subtitle = title?.items?.size.toString()
                                cachedItems.add(entity.clone())
                                uwids.add(word.uwid!!)
                            }
                        }
                    }

                    cursor.moveToNext()
                } while (!cursor.isAfterLast)

                // Random sort puts every kept word under one title named by R.string.title_random.
                // That title is added only when at least one word passed the filters.
                if (sortType == 10016 && wordsList.size > 0) {
                    val folderName =
                        BaseApplication.getApplication2().getString(R.string.title_random)
                    Collections.shuffle(wordsList)
                    title = CollectionSubstanceSubitemTitle(folderName)

                    // Entities are numbered after shuffling, so indexes and uwids follow the
                    // shuffled order.
                    for (word2 in wordsList) {
                        entity = CollectionSubstanceSubitemOne(word2!!)
                        count++
                        entity.index=(count)
                        title.addSubitem(entity)
                        cachedItems.add(entity.clone())
                        uwids.add(word2.uwid!!)
                    }

                    title.subtitle = title.items?.size.toString()
                    dataList.add(title)
                }
            }
        } catch (e: java.lang.Exception) {
            // The error is logged and the list built so far is returned; finally closes the cursor
            // on either path.
            WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }

        return dataList
    }

    fun getSentenceByUwid(uwid: String?, dtype: String?): DictWord? {
        // A null or empty uwid returns null without reading any data.
        if (null == uwid || uwid.isEmpty()) {
            return null
        }
        // The string stored for the ".example" field is parsed with the shared Gson instance into
        // a DictWord.
        val sentenceStr = getCikuDataByUwid(uwid, ".example", dtype)
        val sentence: DictWord? = getGson().fromJson(
            sentenceStr,
            object : TypeToken<DictWord?>() {}.getType()
        )
        return sentence
    }

    /**
     * All work runs on Dispatchers.IO under viewModelScope, so it is cancelled with the view
     * model, and results reach observers only through postValue. favType 1 posts to
     * webWordsLiveData; any other favType posts to localWordsLiveData, possibly twice.
     */
    fun loadCollectionWordsData(
        fid: Int,
        favType: Int,
        sortType: Int
    ) {
        WelderexLogApi.info(TAG, "loadCollectionWordsData() fid = $fid favType = $favType sortType = $sortType")
        viewModelScope.launch(Dispatchers.IO) {

            if (favType == 1) {
                var items: List<BaseNode> = emptyList()
                // The gtype id string is passed as dtype, so the "10010" default in
                // loadCollectionWordsBySort does not apply here.
                val sortItems = loadCollectionWordsBySort(favType, fid, sortType, WelderexAppEnvApi.getGtypeId().toString())
                // For the uwid sorts, titles with equal text are merged: subtitles are added as
                // integers and child lists are concatenated. For example, titles B(2), A(1), B(1)
                // become A(1) and B(3).
                if (sortType == 10010 || sortType == 10011) {
                    val map = mutableMapOf<String?, CollectionSubstanceSubitemTitle>()
                    sortItems?.forEach { node ->
                        if (node is CollectionSubstanceSubitemTitle) {
                            val key = node.title
                            if (map.containsKey(key)) {
                                val existing = map[key]!!
                                existing.subtitle = ((existing.subtitle?.toIntOrNull() ?: 0) + (node.subtitle?.toIntOrNull() ?: 0)).toString()
                                val newItems = arrayListOf<CollectionSubstanceSubitemOne>()
                                existing.items?.let { newItems.addAll(it) }
                                node.items?.let { newItems.addAll(it) }
                                existing.items = newItems
                            } else {
                                map[key] = node
                            }
                        }
                    }
                    // Merged titles are sorted by title text, ascending for 10010 and descending
                    // for 10011.
                    items = if (sortType == 10010) {
                        map.values.toList().sortedBy { it.title }.toMutableList()
                    } else {
                        map.values.toList().sortedByDescending { it.title }.toMutableList()
                    }
                } else {
                    sortItems?.let { items = it }
                }
                // Titles are walked in their final order and every child is renumbered from 1.
                // Before the new index is written, the old index locates the child's uwid, keeping
                // orderedUwids parallel to orderedItems; a first child with old index 3 takes
                // uwids[2] and becomes index 1.
                var number = 0
                var index = 0
                val orderedItems = ArrayList<CollectionSubstanceSubitemOne>()
                val orderedUwids = ArrayList<String>()
                items.forEach {
                    val item = it as CollectionSubstanceSubitemTitle
                    for (i in 0 until item.items!!.size) {
                        val entity = item.items!![i]
                        orderedUwids.add(uwids[entity.index!! - 1])
                        entity.index=(++index)
                        orderedItems.add(entity.clone())
                    }
                    // number sums the title subtitles, which equal their child counts, giving the
                    // total posted with the list.
                    number+=item.subtitle!!.toInt()
                }
                // The shared lists are replaced only after the full reorder, so they match the
                // posted order.
                cachedItems.clear()
                cachedItems.addAll(orderedItems)
                uwids.clear()
                uwids.addAll(orderedUwids)
                webWordsLiveData.postValue(Pair(items,number))
            }else{ // 例句
                // isLocalGet lets the callback body run at most once per load, even if success is
                // reported several times.
                var isLocalGet = false
                val dtype = WelderexAppEnvApi.getGtypeId().toString()
                cachedItems.clear()
                // The callback's post and the post after this call both target localWordsLiveData.
                // With postValue, only the latest pending value reaches observers if both are
                // posted before the main thread runs.
                val list=DBCollectionApi.loadCollectionItems(
                    dtype,
                    favType,
                    fid,
                    sortType,
                    this@CollectionViewModel,
                    updateUnknownWordState = { success ->
                        if (success==true && !isLocalGet) {
                            isLocalGet = true
                            var requestResultList: List<BaseNode>? = null;
                            if (pendingUwids.isNotEmpty()) {
                                // 存在未取得详细信息的uwid时，进行在线get
                                val successUwids: MutableList<String?> =
                                    ArrayList(pendingUwids.size)
                                // Each pending uwid is mapped between two id ranges that lie
                                // 272075 apart. With gtype id "10035", ids in [671755500,
                                // 671769158) move up; otherwise, ids in [672027575, 672041233)
                                // move down. For example, 671755500 becomes 672027575, and a
                                // non-numeric uwid counts as 0 and passes through unchanged.
                                for (uwid in pendingUwids) {
                                    // 源词典id转换
                                    var newUwid = uwid
                                    val no = WelderexAppEnvApi.getGtypeId().toString()
                                    val uwidLong = if (uwid.toLongOrNull() == null) 0L else uwid.toLong()
                                    if (no == "10035") {
                                        if (uwidLong in 671755500L until 671769158L) {
                                            newUwid = (uwidLong + 272075).toString()
                                        }
                                    } else {
                                        if (uwidLong in 672027575L until 672041233L) {
                                            newUwid = (uwidLong - 272075).toString()
                                        }
                                    }
                                    successUwids.add(newUwid)
                                }

                                // dtypeLocal equals the gtype id string, since toString() never
                                // yields null.
                                val dtypeLocal: String = when(WelderexAppEnvApi.getGtypeId().toString()){
                                    null -> {
                                        "10010"
                                    }
                                    else -> {
                                        WelderexAppEnvApi.getGtypeId().toString()
                                    }
                                }

                                try {
                                    val account =
                                        WelderexAppAccountApi.getLoginUserInfo()
                                    // uid and auth are added only for an account whose uid is
                                    // non-empty and not "0".
                                    val jsonObject: JSONObject? = JSONObject()
                                    if (account != null) {
                                        if (!TextUtils.isEmpty(account.uid) && account.uid != "0") {
                                            jsonObject!!.put("uid", account.uid)
                                            jsonObject.put("auth", account.auth)
                                        }
                                    }
                                    val cid = WelderexAppRequestApi.getCid()
                                    // Without a cid, no request is built and requestResultList
                                    // stays null, so an empty list is posted.
                                    if (!TextUtils.isEmpty(cid)) {
                                        jsonObject!!.put("cid", cid)
                                        jsonObject.put("dtype", dtypeLocal)
                                        val qs = JSONArray()
                                        for (uw in successUwids) {
                                            qs.put(uw)
                                        }
                                        jsonObject.put("qs", qs)
                                        RequestUrlFactory.addCommonParams(jsonObject)
                                        // The URL is built with the current ts; an empty URL also
                                        // skips the request.
                                        val list_url: String? = RequestUrlFactory.buildCmsUrl("mgetdict.php?", WelderexAppEnvApi.getTs())
                                        var jsonString = jsonObject.toString()
                                        if (!TextUtils.isEmpty(list_url)) {
                                            var resultString: String? = null
                                            // The request is sent only if checkCallLimit allows it
                                            // and the user has agreed to the protocol. The call is
                                            // recorded only when the response body is non-empty.
                                            AppRequestApi.checkCallLimit(list_url!!).also {call->
                                                    if (!call){
                                                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=" + list_url)
                                                    }else{
                                                        if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                                                            resultString = WelderexRequestClient.requestNetData(list_url, jsonString, true, true)
                                                            if (!TextUtils.isEmpty(resultString)) {
                                                                AppRequestApi.recordApiCall(list_url!!)
                                                            }
                                                        } else {
                                                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$list_url")
                                                        }
                                                    }
                                                }
                                            if (!TextUtils.isEmpty(resultString)) {
                                                val jsonRet = JSONObject(resultString!!)
                                                val state = jsonRet.optInt("state")
                                                val serverTime = jsonRet.optString("servertime")
                                                // State -1 only resynchronizes the clock through
                                                // RequestParser.syncServerTime and produces no list.
                                                // State 1 carries details keyed by the converted
                                                // uwids.
                                                if (state == -1) {
                                                    // current time is not equal with server
                                                    RequestParser.syncServerTime(serverTime)
                                                    WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                                                } else if (state == 1) {
                                                    val details = jsonRet.optJSONObject("details")
                                                    // Each detail found is saved under its converted
                                                    // uwid together with its collectHead. The folder is
                                                    // then reloaded from the database with type 5,
                                                    // passing null as the callback.
                                                    for (qid in successUwids) {
                                                        if (details.has(qid)) {
                                                            val objetString = details.getString(qid)
                                                            val sentenceJSON = JSONObject(objetString)
                                                            val sentenceHead =
                                                                sentenceJSON.optString("collectHead")
                                                            if (!TextUtils.isEmpty(objetString)) {
                                                                DBDictWordApi.saveSentence(
                                                                    qid!!, objetString,
                                                                    sentenceHead
                                                                )
                                                            }
                                                        }
                                                    }

                                                    // 拿到qs数据后再从本地获取一次数据
                                                    requestResultList = DBCollectionApi.loadCollectionItems(
                                                        dtypeLocal,
                                                        5,
                                                        fid,
                                                        sortType,
                                                        this@CollectionViewModel,
                                                        null
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // A failure in building, sending or parsing is logged under
                                    // RequestApi's tag and leaves requestResultList as it was.
                                    WelderexLogApi.exception(
                                        RequestApi.getTag(), e
                                    )
                                }

                            }
                            var number=0
                            // Children of the reloaded titles are appended to cachedItems, which
                            // was cleared before loadCollectionItems; uwids is not touched on this
                            // path.
                            if(!requestResultList.isNullOrEmpty()){
                                requestResultList.forEach {
                                    val item = it as CollectionSubstanceSubitemTitle
                                    number+=item.subtitle?.toInt() ?: 0
                                    item.items?.let { subitems -> cachedItems.addAll(subitems) }
                                }
                            }
                            localWordsLiveData.postValue(Pair(requestResultList ?:ArrayList<BaseNode>(),number))

                        }
                    }
                )
                // The first result is counted from its titles' subtitles, with a null subtitle
                // counting as 0, and is posted even when empty.
                var number=0
                if (!list.isNullOrEmpty()) {
                    list.forEach {
                        val item = it as CollectionSubstanceSubitemTitle
                        number+=item.subtitle?.toInt() ?: 0
                    }
                }
                localWordsLiveData.postValue(Pair(list,number))

            }
        }
    }

    /**
     * Only cachedItems is cleared here; uwids and pendingUwids keep their contents.
     */
    override fun onCleared() {
        super.onCleared()
        cachedItems.clear()
        WelderexLogApi.info(
            TAG,
            "CollectionViewModel cache onCleared()"
        )
    }

}
