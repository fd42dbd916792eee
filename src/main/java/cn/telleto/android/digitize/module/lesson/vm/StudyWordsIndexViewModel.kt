/*
 * Builds the word list for a study book screen, splits it into review-plan buckets, and makes sure
 * every word has a row in table_word_cache before the cached rows are published. loadStudyWords
 * must run first: it fills uwids, unitUwidMap and the bucket lists, then compares the count of
 * cached rows with the size of the list. When the two differ, it builds WordCacheInfo entries from
 * the dictionary on IO, posts percentage progress and saves them. After that, or straight away
 * when the counts match, it calls loadDataCache. That method reads the cached rows for uwids,
 * marks their status from the buckets, stores them in wordCaches and posts them to cacheData.
 */
package cn.telleto.android.digitize.module.lesson.vm

import android.database.Cursor
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.lesson.ui.StudyWordsIndexActivity
import cn.telleto.android.digitize.pojo.WordCacheInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.impl.DaoWordCacheImpl
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.tool.StringTool
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import java.util.Locale
import kotlin.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyWordsIndexViewModel : BaseViewModel() {

    /**
     * Word ids of the current book in load order; null until loadStudyWords sets them, and
     * loadDataCache returns without posting anything while it is null.
     */
    var uwids: ArrayList<String>? = null
    /**
     * Set only for bookType 3 books: each sub-book title maps to that sub-book's index ids, and
     * the title later becomes the header of those words' cache rows.
     */
    var unitUwidMap: LinkedHashMap<String, List<String>>? = null
    /**
     * Bucket lists from the review plan: newWords is bucket 1 and forgottenWords is bucket 3;
     * reviewWords is bucket 2 with forgotten words removed.
     */
    var newWords: MutableList<String>? = null
    var forgottenWords: MutableList<String>? = null
    var reviewWords: MutableList<String>? = null
    /**
     * The last map built by loadDataCache, keyed by uwid.
     */
    var wordCaches: HashMap<String, WordCacheInfo>? = null
    /**
     * Percentage, from 0 to 100, of the cache entries built so far.
     */
    val progress = MutableLiveData<Int>()
    val cacheData = MutableLiveData<HashMap<String, WordCacheInfo>?>()
    /**
     * Filled with buckets 4 and 5 only on the today tab; it is only ever appended to in this
     * class.
     */
    val todayUwids = ArrayList<String>()

    /**
     * Runs on IO and builds an IN clause from uwids, so ids "7" and "9" give "where uwid in
     * (7,9);". An empty list skips the query and posts an empty map; query errors are logged and
     * the cursor is closed in finally.
     */
    fun loadDataCache() {
        viewModelScope.launch(Dispatchers.IO) {
            val sourceUwids = uwids ?: return@launch
            val tempMap = HashMap<String, WordCacheInfo>()
            if (sourceUwids.isNotEmpty()) {
                BaseApplication.getApplication()
                AppDBApi.getDatabase(false)?.let { it ->
                    var cursor: Cursor? = null
                    try {
                        val sb = StringBuilder()
                        sb.append("(")
                        sourceUwids.forEach { uwid -> sb.append(uwid).append(",") }
                        // Removes the trailing comma; the list is known to be non-empty here, so
                        // the builder holds at least "(x,".
                        sb.deleteCharAt(sb.length - 1)
                        val subSql = "$sb);"
                        cursor = it.rawQuery(
                            "select * from table_word_cache where uwid in $subSql", emptyArray()
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            while (!cursor.isAfterLast) {
                                val cacheInfo = WordCacheInfo()
                                cacheInfo.uwid = cursor.getString(cursor.getColumnIndex("uwid"))
                                cacheInfo.word = cursor.getString(cursor.getColumnIndex("word"))
                                cacheInfo.pos = cursor.getString(cursor.getColumnIndex("pos"))
                                cacheInfo.header = cursor.getString(cursor.getColumnIndex("header"))
                                val uwid = cacheInfo.uwid ?: continue
                                tempMap[uwid] = cacheInfo
                                cursor.moveToNext()
                            }
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoWordCacheImpl.TAG, e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
            }

            // A key found in newWords gets status 1 even if forgottenWords also holds it; keys in
            // neither list keep the status WordCacheInfo starts with.
            tempMap.keys.forEach { key ->
                tempMap[key]?.let { cacheInfo ->
                    if (newWords?.contains(key) == true) {
                        cacheInfo.status = 1
                    } else if (forgottenWords?.contains(key) == true) {
                        cacheInfo.status = 3
                    }
                }
            }
            wordCaches = tempMap
            // postValue is used because this runs off the main thread.
            cacheData.postValue(tempMap)
        }
    }

    /**
     * The book and review-plan reads run on the calling thread; only building the cache is
     * launched in viewModelScope.
     */
    fun loadStudyWords(sourceKey: String, defaultTab: StudyWordsIndexActivity.Companion.TAB_MODE, baseMode: Int) {
        val bookType = DBStudyBookApi.getStudyBook(sourceKey)?.bookType

        //加载单词列表
        uwids = if (bookType != null && bookType == 3) {
            // Sub-books are looked up again by id; ids with no study book are dropped by
            // mapNotNull. The map is keyed by title, so a later sub-book with the same title
            // replaces an earlier one.
            val categoryUwidsMap = DBStudyBookApi.getStudyBook(sourceKey)?.let { categoryBook ->
                val uwidsMap = LinkedHashMap<String, List<String>>()
                if (categoryBook.bookType == 3) {
                    categoryBook.list?.mapNotNull { bookId -> DBStudyBookApi.getStudyBook(bookId) }?.forEach { subBook ->
                        LocalDictApi.getDictIndexes(subBook.dtype, ".index", "10010")?.let { uwids ->
                            uwidsMap[subBook.title.toString()] = uwids
                        }
                    }
                }
                uwidsMap
            }
            unitUwidMap = categoryUwidsMap
            // The flat list joins the unit lists in map order, so units A=[1,2] and B=[3] give
            // [1,2,3].
            arrayListOf<String>().also { uwids -> categoryUwidsMap?.values?.forEach { uwids.addAll(it) } }
        } else {
            // Other books keep the review words that findWordsInList finds in the lexicon.
            DBReviewApi.getCurrentReviewWords(sourceKey, true)?.let { categoryList ->
                ArrayList(findWordsInList(categoryList))
            }
        }

        // review plan buckets: 1 new, 2 next review, 3 forgotten, 4 learning, 5 reviewed today
        val targets = uwids?.let { DBReviewApi.getReviewPlanWords(baseMode, sourceKey, it, null) }
        newWords = targets?.get(1)
        forgottenWords = targets?.get(3)
        reviewWords = targets?.get(2)
        // A word in both bucket 2 and bucket 3 is kept only as forgotten: review [a,b] and
        // forgotten [b] leave review [a].
        if (forgottenWords != null && reviewWords != null) {
            reviewWords!!.removeAll(forgottenWords!!)
        }
        // On the today tab every list is narrowed to words in bucket 4 or 5, which happens before
        // the cache check, so only those words are counted and cached.
        if (defaultTab == StudyWordsIndexActivity.Companion.TAB_MODE.TAB_TODAY) {
            val learningUwids = targets?.get(4)
            val todayReviewedUwids = targets?.get(5)
            todayUwids.addAll(learningUwids ?: mutableListOf())
            todayUwids.addAll(todayReviewedUwids ?: mutableListOf())

            //筛选今日的
            uwids?.retainAll(todayUwids)
            newWords?.retainAll(todayUwids)
            forgottenWords?.retainAll(todayUwids)
            reviewWords?.retainAll(todayUwids)
        }

        // countCache stays 0 when the list is empty or the count query fails.
        uwids?.let { existUwids ->
            var countCache = 0
            if (existUwids.isNotEmpty()) {
                val sb = StringBuilder("(")
                existUwids.forEach { sb.append(it).append(",") }
                sb.deleteCharAt(sb.length - 1)
                val subSql = "$sb);"
                BaseApplication.getApplication()
                AppDBApi.getDatabase(false)?.let { it ->
                    var countCursor: Cursor? = null
                    try {
                        countCursor = it.rawQuery(
                            "select count(uwid) " +
                                    "from table_word_cache " +
                                    "where uwid in $subSql", emptyArray()
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(countCursor)) {
                            countCursor!!.moveToFirst()
                            countCache = countCursor.getInt(0)
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoWordCacheImpl.TAG, e)
                    } finally {
                        WelderexAppDBApi.closeCursor(countCursor)
                    }
                }
            }

            // Any mismatch rebuilds entries for the whole list, not just the missing ids.
            if (countCache != existUwids.size) {
                if (bookType != null && bookType == 3) {
                    unitUwidMap?.let { unitUwids ->
                        viewModelScope.launch {
                            val caches = mutableListOf<WordCacheInfo>()
                            // Progress is measured against all unit lists together, so units of 3
                            // and 1 words post 25, 50, 75 and 100.
                            val totalCount = unitUwids.values.sumOf { it.size }
                            unitUwids.keys.forEach { key ->
                                unitUwids[key]?.forEach { uwid ->
                                    val cacheInfo = withContext(Dispatchers.IO) {
                                        val cacheInfo = WordCacheInfo()
                                        cacheInfo.uwid = uwid
                                        cacheInfo.word = getDictText(uwid)
                                        // The unit title becomes the header, in place of any
                                        // letter taken from the word.
                                        cacheInfo.header = key
                                        cacheInfo
                                    }
                                    caches.add(cacheInfo)
                                    progress.postValue((caches.size.toFloat() / totalCount * 100).toInt())
                                }
                            }
                            DaoWordCacheImpl.saveWordCaches(caches)
                        }.invokeOnCompletion { loadDataCache() }
                    }
                } else {
                    // This branch covers every book that is not bookType 3, and each header is
                    // derived from its word.
                    viewModelScope.launch {
                        val caches = mutableListOf<WordCacheInfo>()
                        val uwidHeaderMap = HashMap<String, String>()
                        for (uwid in existUwids) {

                            // Each async is awaited at once, so the lookups run one after another
                            // and caches keeps the order of existUwids.
                            val cacheInfo = viewModelScope.async(Dispatchers.IO) {
                                val word = getDictText(uwid)
                                val cacheInfo = WordCacheInfo()
                                cacheInfo.uwid = uwid
                                cacheInfo.word = word
                                // A header already in uwidHeaderMap is reused before any other
                                // rule is tried.
                                if (uwidHeaderMap.containsKey(uwid)) {
                                    cacheInfo.header = uwidHeaderMap[uwid]
                                } else {
                                    // Words that match StringTool's format take their header from
                                    // collectHead of lookupWordWithFallback, which may be null.
                                    if (StringTool.matchesFormat(cacheInfo.word.toString())) {
                                        val entry = lookupWordWithFallback(uwid)
                                        cacheInfo.header = entry?.collectHead
                                    } else {
                                        val headWord = cacheInfo.word.toString()
                                        cacheInfo.header = if (TextUtils.isEmpty(headWord)) {
                                            ""
                                        } else {
                                            // Otherwise the header is the first character
                                            // uppercased in the default locale, so "apple" gives
                                            // "A".
                                            headWord.substring(0, 1).uppercase(Locale.getDefault())
                                        }
                                    }
                                }
                                cacheInfo
                            }.await()
                            // Progress is posted after the add, so 4 words post 25, 50, 75 and 100.
                            caches.add(cacheInfo)
                            progress.postValue((caches.size.toFloat() / existUwids.size * 100).toInt())
                        }
                        // All entries are saved in one call once the loop ends, so nothing is
                        // written if the job stops part way.
                        DaoWordCacheImpl.saveWordCaches(caches)
                    }.invokeOnCompletion { loadDataCache() }
                }
            } else {
                // Counts match, so the cached rows are read directly without rebuilding.
                loadDataCache()
            }
        }
    }

    companion object {
        val tag: Lazy<String> = lazy { "StudyWordsIndexViewModel" }
    }

}
