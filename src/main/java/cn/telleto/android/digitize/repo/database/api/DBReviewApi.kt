/*
 * Builds and stores per-user review plans and turns a study book's plan into the word ids to
 * review. Plan rows live in table_review_plan under the logged-in uid and a source key.
 * getCurrentReviewPlan reads one row, getCurrentReviewWords expands its units into index-file word
 * lists, and the load methods combine these with study-day counts and daily task buckets into a
 * MemorizeUnitInfo. getReviewIntervalDays holds the schedule arithmetic that getReviewLevelForDay
 * and getNextReviewDate reuse. Plan and familiar-word writes lock on DaoReviewPlanImpl or
 * DaoFamiliarImpl, and the plan reads skip rows in state 3.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import android.text.TextUtils
import android.util.SparseArray

import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.collection.pojo.FamiliarInfo
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.impl.DaoFamiliarImpl
import cn.telleto.android.digitize.repo.database.impl.DaoReviewPlanImpl
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import cn.telleto.android.digitize.repo.tool.StringTool
import com.welderex.account.repo.system.AccountValidateApi

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi

import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale

import org.sqlite.database.sqlite.SQLiteDatabase

import unnamed.ComposeNodeHelpers

/**
 * Holds no state. Every member sits in the companion object, is called on the class and does its
 * database work synchronously on the caller's thread.
 */
class DBReviewApi {

    companion object {

        /**
         * Returns the live plan for source, or null when there is none. The study book is looked
         * up after the query, so a stored plan whose book is unknown still yields null.
         */
        fun getCurrentReviewPlan(source: String): ReviewCategoryChildBean? {
            val uid: String = WelderexAppAccountApi.currentLoginUserUid
            var info: ReviewCategoryChildBean? = null
            var cursor: Cursor? = null
            try {
                BaseApplication.application
                val db: SQLiteDatabase? = AppDBApi.getDatabase(false)
                // State 3 rows are skipped, so a plan marked by removeReviewPlan reads as absent.
                // Only the first matching row is used.
                cursor = db?.rawQuery("select * from table_review_plan where uid=? and source=? and state!=?;", arrayOf(uid, source, "3"))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    info = ReviewCategoryChildBean()
                    info.indexkey = cursor.getString(cursor.getColumnIndex("source"))
                    info.limit = cursor.getInt(cursor.getColumnIndex("num"))
                    info.order = cursor.getInt(cursor.getColumnIndex("orders"))
                    val unit: String? = cursor.getString(cursor.getColumnIndex("unit"))
                    // A unit string containing '#' is split into a list of unit names. Otherwise
                    // it is kept whole in unitData and units is not assigned, which leaves title
                    // and count to the fallbacks further down.
                    if (unit != null && unit.contains("#")) {
                        info.units = DaoReviewPlanImpl.splitUnits(unit)
                    } else {
                        info.unitData = unit
                    }
                }
            } catch (e: Exception) {
                // Errors are logged and swallowed, leaving info null or only partly filled.
                WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }

            val buffer = StringBuilder()
            // This early return also discards a plan already read, so callers get null for any
            // source without a book record.
            val type: StudyBookEntity = DBStudyBookApi.getStudyBook(source) ?: return null
            var unitsName: String? = null
            if (info != null) {
                val units: List<String>? = info.units
                if (units != null && units.isNotEmpty()) {
                    val key: Int = type.bookType
                    when (key) {
                        0 -> {
                            // Units are ordered by the number left after lowercasing and removing
                            // "unit". For example, "Unit10" and "unit2" compare as 10 and 2, so
                            // unit2 comes first. A pair where either side is not numeric compares
                            // equal, and Collections.sort is stable, so such a pair keeps its
                            // order.
                            Collections.sort(info.units) { p1, p2 ->
                                val n1: String = p1!!.lowercase(Locale.ROOT).replace("unit", "")
                                val n2: String = p2!!.lowercase(Locale.ROOT).replace("unit", "")
                                if (AccountValidateApi.isNumeric(n1) && AccountValidateApi.isNumeric(n2)) {
                                    n1.toInt() - n2.toInt()
                                } else 0
                            }
                            for (dtype: String in info.units!!) {
                                // A unit name that already contains source is looked up as is;
                                // otherwise it is prefixed, so "u3" under source "b" becomes
                                // "b-u3". Units without a book record add nothing to count or to
                                // the label.
                                val type1: StudyBookEntity? = DBStudyBookApi.getStudyBook(if (dtype.contains(source)) dtype else (source + "-" + dtype))
                                if (type1 != null) {
                                    info.count += type1.wordCount
                                    // Appends the unit's 1-based position in the book's unit list,
                                    // followed by "、". Units at list positions 0 and 2 give
                                    // "1、3、". A name missing from the list makes indexOf return
                                    // -1, so 0 is appended.
                                    buffer.append(type.list!!.indexOf(dtype) + 1).append("、")
                                }
                            }
                            unitsName = buffer.toString()
                        }
                        // Book type 1 takes the count from the book itself and type 2 from the
                        // book named by bookId. Any other type leaves count untouched here, so the
                        // zero fallback below can apply.
                        1 -> info.count = type.wordCount
                        2 -> {
                            val type1: StudyBookEntity? = DBStudyBookApi.getStudyBook(type.bookId!!)
                            info.count = type1?.wordCount ?: 0
                        }
                    }
                    // Drops the trailing "、", so "1、3、" becomes "1、3". With no labels, the book
                    // title is used instead.
                    val book_name: String? = if (unitsName != null && !unitsName.isBlank()) (unitsName.substring(0, unitsName.length - 1)) else type.title
                    info.title = book_name
                }
            }
            // A zero count, from unit books that were not found or from a plan without a unit
            // list, falls back to the whole book's word count.
            if (info != null && info.count == 0) {
                info.count = type.wordCount
            }
            return info
        }

        fun getReviewPlanList(): ArrayList<ReviewCategoryChildBean> {
            val uid: String = WelderexAppAccountApi.currentLoginUserUid
            return DaoReviewPlanImpl.getReviewPlans(uid)
        }

        /**
         * Returns the word ids for strTypeId under its current plan, or null when there is no plan
         * or no study book. Ids are gathered in a LinkedHashSet, so duplicates across units
         * collapse and first-seen order holds until the final ordering step. skip only matters for
         * book type 3.
         */
        fun getCurrentReviewWords(strTypeId: String, isFamiliar: Boolean, skip: Int = 0, isSimpleMode: Boolean = true): ArrayList<String>? {
            val collectionWords: MutableSet<String> = LinkedHashSet<String>()
            val reviewPlan: ReviewCategoryChildBean? = getCurrentReviewPlan(strTypeId)
            // The returns inside this let and its nested lambdas are non-local. For example, the
            // return null at the missing-book check exits getCurrentReviewWords itself.
            reviewPlan?.let {
                val gTypeId: Int = WelderexAppEnvApi.gtypeId
                // Non-numeric ids count as 0 and so are never treated as collections. "60012" is
                // numeric and above 60000, which gives folder 12 below.
                val isCollection: Boolean = (if (strTypeId.toIntOrNull() != null) strTypeId.toInt() else 0) > 60000
                if (isCollection) {
                    val folderId: Int = strTypeId.toInt() - 60000
                    collectionWords.addAll(DBCollectionApi.getCollectionWords(folderId))
                } else {
                    val type: StudyBookEntity? = DBStudyBookApi.getStudyBook(strTypeId)
                    if (type == null) {
                        return null
                    }
                    val bookTypeId: Int = type.bookType
                    when (bookTypeId) {
                        0 -> {
                            // Here it is the plan; inside units?.let below, it is rebound to the
                            // unit list.
                            var units: List<String>? = it.units
                            //选择为全部
                            if (units == null || units.isEmpty()) {
                                // An empty selection stands for every unit of the book. The full
                                // list is written back into the plan object, which
                                // getCurrentReviewPlan created fresh for this call.
                                it.units = type.list
                                units = it.units
                            }
                            units?.let {
                                for (item in it) {
                                    val chapterType: StudyBookEntity? = DBStudyBookApi.getStudyBook(item)
                                    // Units without a book record or without course entries are
                                    // skipped. Each remaining course contributes the index file
                                    // named by the unit, "-" and the course index, looked up with
                                    // the current gtypeId.
                                    if (chapterType?.course.isNullOrEmpty()) {
                                        continue
                                    }
                                    for (child in chapterType?.course!!) {
                                        val dic = LocalDictApi.getDictIndexes(item + "-" + child.index, ".index", gTypeId.toString())
                                        if (dic != null) {
                                            collectionWords.addAll(dic)
                                        }
                                    }
                                }
                            }
                        }
                        3 -> {
                            // Resolves each id in the book's list to its record and drops unknown
                            // ids, so positions in ccc_list can differ from positions in
                            // type.list.
                            val ccc_list: ArrayList<StudyBookEntity>? = type.list?.let {
                                val result = ArrayList<StudyBookEntity>()
                                for (_id in it) {
                                    val type2: StudyBookEntity? = DBStudyBookApi.getStudyBook(_id)
                                    if (type2 != null) {
                                        result.add(type2)
                                    }
                                }
                                result
                            }
                            // With 4 resolved books and skip 2, the first loop reads positions 2
                            // and 3 and the second loop reads 0 and 1. Words therefore start at
                            // the skipped position and wrap around. A null list gives max_skip 0.
                            val max_skip: Int = (ccc_list?.size ?: 1) - 1
                            if (skip <= max_skip) {
                                //第一步:先追加
                                for (index in skip..max_skip) {
                                    ccc_list?.get(index)?.let {
                                        val words = LocalDictApi.getDictIndexes(it.dtype, ".index", "10010")
                                        if (words != null) {
                                            collectionWords.addAll(words)
                                        }
                                    }
                                }
                            }
                            //第二步向前追加
                            for (index in 0 until skip) {
                                ccc_list?.get(index)?.let {
                                    val words = LocalDictApi.getDictIndexes(it.dtype, ".index", "10010")
                                    if (words != null) {
                                        collectionWords.addAll(words)
                                    }
                                }
                            }
                        }
                        else -> {
                            // For any other book type, each entry's index is appended to strTypeId
                            // with "-" to name an index file.
                            val yh = type.yh
                            if (yh != null) {
                                for (course in yh) {
                                    val dic = LocalDictApi.getDictIndexes(strTypeId + "-" + course.index, ".index", "10010")
                                    if (dic != null) {
                                        collectionWords.addAll(dic)
                                    }
                                }
                            }
                        }
                    }
                }
                //移除标记的错误词条
                var bList: List<String> = ArrayList<String>()
                // The asset json/index_missing.json lists ids to drop. A missing or empty asset
                // leaves the exclusion list empty, so nothing is removed.
                val jsonBlackList: String? = FileStorageApi.readAssetText(BaseApplication.application, "json/index_missing.json")
                if (!TextUtils.isEmpty(jsonBlackList)) {
                    bList = ComposeNodeHelpers.getGson().fromJson<List<String>>(jsonBlackList, object : TypeToken<List<String>>() {}.type)
                }
                collectionWords.removeAll(bList)
                // This path ignores the plan order. Simple mode returns the dtype-filtered ids
                // shuffled; otherwise they come back in gathered order.
                if (!isFamiliar) {
                    val rlist = DBDictWordApi.filterUwidsByDtype(gTypeId.toString(), collectionWords.toMutableList())
                    if (isSimpleMode) {
                        return rlist.shuffled().toMutableList() as ArrayList<String>
                    }
                    return rlist.toMutableList() as ArrayList<String>
                }

                // The familiar path orders by the plan's order value: 503 reverses the gathered
                // order, 504 shuffles it, and 502 or any other value keeps it.
                val rlist = DBDictWordApi.filterUwidsByDtype(gTypeId.toString(), collectionWords.toMutableList()).toMutableList() as ArrayList<String>
                when (it.order) {
                    502 -> {}
                    503 -> {
                        if (it.order == 503) {
                            Collections.reverse(rlist)
                        }
                    }
                    504 -> {
                        Collections.shuffle(rlist)
                    }
                }
                return rlist
            }
            return null
        }

        //统计该书已学习的天数
        fun getStudyDayCount(source: String): Int {
            val uid: String = WelderexAppAccountApi.currentLoginUserUid
            var proficiency = 0
            var cursor: Cursor? = null
            try {
                BaseApplication.application
                val db: SQLiteDatabase? = AppDBApi.getDatabase(false)
                if (db != null) {
                    // Each distinct zero_time counts once, however many rows share it. A null
                    // database leaves cursor null, and an error or empty result leaves the count
                    // at 0.
                    cursor = db.rawQuery("select count(distinct zero_time) from table_learning_info where uid=? and source=?;", arrayOf(uid, source))
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    proficiency = cursor.getInt(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return proficiency
        }

        //根据日复习最大个数和总数计算总共复习天数
        fun getReviewIntervalDays(limit: Int, count: Int): Int {
            // A non-positive limit or count gives 0, which also guards the division below.
            if (limit <= 0 || count <= 0) {
                return 0
            }

            // days is count divided by limit, rounded up. Limit 10 and count 25 give 2, plus 1 for
            // the remainder, so 3.
            val left: Int = count % limit
            var days: Int = count / limit
            if (left != 0) {
                days += 1
            }
            var cc = 0
            var intervalIndex: Int = -1
            // The first day adds nothing; after that, intervalIndex cycles 1, 2, 3 and adds 1,
            // then 4, then 4 to cc. With 3 days, index 1 adds 1 and index 2 adds 4 (index is not
            // 1), so cc is 5.
            for (index in 0 until days) {
                intervalIndex++
                if (intervalIndex == 1) {
                    cc += 1
                } else if (intervalIndex == 2) {
                    val day: Int = if (index == 1) 3 else 4
                    cc += day
                } else if (intervalIndex == 3) {
                    cc += 4
                    intervalIndex = 0
                }
            }

            // A fixed tail is added: 6 for one or two days, 7 otherwise. The result is then
            // reduced by 1 or 2 respectively. Worked through: 1 day gives 0+6-1 = 5, 2 days give
            // 1+6-1 = 6, and 3 days give 5+7-1-1 = 10.
            val final_days: Int = cc + (if (days <= 2) 6 else 7)

            return (if (days <= 2) final_days else (final_days - 1)) - 1
        }

        /**
         * Sums wordCount over the unit books, trying "source-unit" first and then the bare unit
         * name. A null source is concatenated as the text null. Null units give 0, and a repeated
         * unit name is counted again.
         */
        fun getWordCountInUnits(source: String?, units: List<String>?): Int {
            var count: Int = 0
            units?.let {
                for (strTypeId: String in it) {
                    var type: StudyBookEntity? = DBStudyBookApi.getStudyBook(source + "-" + strTypeId)
                    if (type == null) {
                        type = DBStudyBookApi.getStudyBook(strTypeId)
                    }
                    if (type != null) {
                        count += type.wordCount
                    }
                }
            }
            return count
        }

        /**
         * Unlike getWordCountInUnits, this counts distinct word ids across the units' course index
         * files, so a word shared by two courses counts once. Its index keys use the unit name and
         * course index without the source prefix.
         */
        fun getCourseWordCount(source: String?, units: List<String>?): Int {
            val counts: MutableSet<String> = LinkedHashSet<String>()
            units?.let {
                for (strTypeId: String in it) {
                    var type: StudyBookEntity? = DBStudyBookApi.getStudyBook(source + "-" + strTypeId)
                    if (type == null) {
                        type = DBStudyBookApi.getStudyBook(strTypeId)
                    }
                    if (type?.course.isNullOrEmpty()) {
                        continue
                    }
                    for (item_course in type?.course!!) {
                        val dict_dic = LocalDictApi.getDictIndexes(strTypeId + "-" + item_course.index, ".index", "10035")
                        dict_dic?.let {
                            counts.addAll(it)
                        }
                    }
                }
            }
            return counts.size
        }

        /**
         * Locks on DaoReviewPlanImpl, so it cannot interleave with saveReviewPlan. A missing row
         * (state -1) or a row in state 1 is deleted outright. Any other state keeps the row but
         * sets it to 3 with a new modify time, which hides it from getCurrentReviewPlan and from
         * saveReviewPlan's lookup.
         */
        fun removeReviewPlan(source: String) {
            val uid: String = WelderexAppAccountApi.currentLoginUserUid
            synchronized(DaoReviewPlanImpl) {
                try {
                    BaseApplication.application
                    val oldDb: SQLiteDatabase? = AppDBApi.getDatabase(true)
                    val cursor: Cursor? = oldDb?.rawQuery("select state from table_review_plan where uid=? and source=?;", arrayOf(uid, source))
                    // This select does not exclude state 3, so a second call on an already-marked
                    // row updates it again instead of deleting it.
                    val state = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) { cursor!!.moveToFirst(); cursor.getInt(0) } else -1
                    WelderexAppDBApi.closeCursor(cursor)
                    if (state < 0 || state == 1) {
                        oldDb?.execSQL("delete from table_review_plan where uid=? and source=?;", arrayOf(uid, source))
                    } else {
                        //表示需要更新
                        oldDb?.execSQL("update table_review_plan set modify_time=?,state=? where uid=? and source=?;", arrayOf<Any?>(WelderexAppEnvApi.getTs(), 3, uid, source))
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
                }
            }
        }

        /** The DAO's word buckets as the ArrayLists callers of this API use. */
        private fun toArrayLists(buckets: SparseArray<MutableList<String>>): SparseArray<ArrayList<String>> {
            // Buckets are copied by position with keyAt and valueAt, so each key maps to a new
            // ArrayList holding the same words.
            val result = SparseArray<ArrayList<String>>(buckets.size())
            for (i in 0 until buckets.size()) {
                result.put(buckets.keyAt(i), ArrayList(buckets.valueAt(i)))
            }
            return result
        }

        fun getReviewPlanWords(category: Int, sourceKey: String, planWords: List<String>, remainingUnits: List<String>?): SparseArray<ArrayList<String>> {
            val uid: String = WelderexAppAccountApi.currentLoginUserUid
            // The current uid is added. category goes into the DAO's third parameter, and
            // loadMemorizeUnitInfo passes the plan's daily limit there.
            return toArrayLists(DaoReviewPlanImpl.getDailyWordTaskBySource(uid, sourceKey, category, planWords, remainingUnits))
        }

        /**
         * Finds the daily limit whose getReviewIntervalDays span ends on dayOffset. A non-positive
         * num gives -1, offsets below 6 give num, and offsets at or past the span for limit 1 give
         * 1.
         */
        fun getReviewLevelForDay(dayOffset: Int, num: Int): Int {
            if (num <= 0) {
                return -1
            }

            if (dayOffset < 6) {
                return num
            }

            //不少于日复习1个时的总天数
            if (dayOffset >= getReviewIntervalDays(1, num)) {
                return 1
            }

            //记录差值更优的num，以防没有刚好复习完成的日期
            var num_8: Int = -1
            // Limits are tried from 1 upward. num_8 remembers the last span above dayOffset, and
            // if no span matches exactly, the first limit whose span falls below it is returned.
            // For num 3 and dayOffset 6, limit 1 gives 10 (num_8 becomes 10) and limit 2 gives 6,
            // so 2 is returned.
            for (index in 1..num) {
                val final_day: Int = getReviewIntervalDays(index, num)
                if (final_day == dayOffset) {
                    return index
                }
                if (final_day > dayOffset) {
                    num_8 = final_day
                }
                if (final_day < dayOffset && num_8 > final_day) {
                    return index
                }
            }

            // Returned when no limit up to num yields a matching or bracketing span.
            return -1
        }

        fun getLimitedReviewWords(limit: Int, indexKey: String?, planWords: List<String>): SparseArray<ArrayList<String>>? {
            val uid: String = WelderexAppAccountApi.currentLoginUserUid
            val words: SparseArray<ArrayList<String>>?

            val exam_b_values = getExamQuizSetting(indexKey)
            // The first entry of the quiz setting for indexKey is used as the study type. A null
            // indexKey reaches the DAO as an empty string.
            val study_type: Int = exam_b_values.first().toInt()

            words = toArrayLists(DaoReviewPlanImpl.getDailyWordTask(uid, indexKey ?: "", limit, study_type, planWords))
            return words
        }

        fun getExamQuizSetting(indexKey: String?): List<Int> {
            // A delegated property backed by SharedPreferenceApi under "137_" plus indexKey, with
            // the JSON text "[1,2,3,4,5]" as default. A null indexKey makes the key "137_null".
            var phaseSetting: String by SharedPreferenceApi("137_" + indexKey, "[1,2,3,4,5]")
            return try {
                val exam_quiz_setting_string = phaseSetting.toString()
                AppResourceBuilder.getInstance()
                val listType = object : TypeToken<List<Int>>() {}.type
                val exam_quiz_setting_values = Gson().fromJson<List<Int>>(exam_quiz_setting_string, listType)
                exam_quiz_setting_values
            } catch (e: Throwable) {
                // Any parse failure, such as malformed stored JSON, falls back to the list 1
                // through 5.
                listOf(1, 2, 3, 4, 5)
            }
        }

        /**
         * Adds the getReviewIntervalDays span to the start of today and formats the result as
         * yyyy-MM-dd. Limit 10 and count 25 give a span of 10, so the date is ten days after
         * today. The lenient Calendar rolls past month ends.
         */
        fun getNextReviewDate(limit: Int, count: Int): String? {
            val interval: Int = getReviewIntervalDays(limit, count)
            val currentDate: Long = LocalTimeUtil.getTodayStartMillis()
            val cal: Calendar = Calendar.getInstance()
            cal.setTimeInMillis(currentDate)
            cal.set(Calendar.DATE, cal.get(Calendar.DATE) + interval)
            return LocalTimeUtil.formatTime(cal.getTimeInMillis(), "yyyy-MM-dd")
        }

        //按复习期数(1~5)分组，移除今天已学过对应期数的单词，第1期移除所有学过的单词
        fun getRemainingReviewWords(words: ArrayList<String>): SparseArray<ArrayList<String>>? {
            val uid: String = WelderexAppAccountApi.currentLoginUserUid
            // Empty input returns null before the id list is built. Otherwise removing the
            // trailing comma would take away the opening parenthesis.
            if (words.isEmpty()) {
                return null
            }
            val array = SparseArray<ArrayList<String>>()
            // Buckets 1 to 5 each start as a separate copy of words, so a removal from one bucket
            // leaves the others intact.
            array.put(1, ArrayList(words))
            array.put(2, ArrayList(words))
            array.put(3, ArrayList(words))
            array.put(4, ArrayList(words))
            array.put(5, ArrayList(words))
            val builder = StringBuilder()
            builder.append("(")
            // The ids are written into the SQL text as a comma-separated IN list rather than bound
            // as arguments.
            for (word in words) {
                builder.append(word)
                builder.append(",")
            }
            builder.deleteCharAt(builder.length - 1)
            builder.append(")")
            // The start of today in seconds, matched against zero_time so the first query only
            // sees today's rows.
            val zeroTime: String = (LocalTimeUtil.startOfDay(System.currentTimeMillis()) / 1000).toString()
            var cursor: Cursor? = null
            try {
                BaseApplication.application
                val db: SQLiteDatabase? = AppDBApi.getDatabase(false)
                val sql = "select distinct uwid,type from table_learning_info where uid=? and zero_time=? and uwid in " + builder + " order by type DESC;"
                val typeCursor: Cursor = db?.rawQuery(sql, arrayOf(uid, zeroTime))!!
                cursor = typeCursor
                if (WelderexAppDBApi.isCursorNotEmpty(typeCursor)) {
                    typeCursor.moveToFirst()
                    while (!typeCursor.isAfterLast) {
                        val uwid: String = typeCursor.getString(0)
                        val type: Int = typeCursor.getInt(1)
                        // A row with type t removes the word from buckets 2 through t; for
                        // example, type 3 removes it from 2 and 3. Types below 2 give an empty
                        // range. Levels above 5 have no bucket, so get(level, null) returns null
                        // and they are skipped.
                        for (level in 2..type) {
                            array.get(level, null)?.remove(uwid)
                        }
                        typeCursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(typeCursor)
                // Bucket 1 loses every word this user has learned on any day, because this query
                // has no zero_time filter.
                val learnedCursor: Cursor = db!!.rawQuery("select uwid from table_learning_info where uid=? group by uwid having uwid in " + builder + ";", arrayOf(uid))
                cursor = learnedCursor
                if (WelderexAppDBApi.isCursorNotEmpty(learnedCursor)) {
                    learnedCursor.moveToFirst()
                    while (!learnedCursor.isAfterLast) {
                        val uwid: String = learnedCursor.getString(0)
                        array.get(1).remove(uwid)
                        learnedCursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                // An error after some removals still returns the partly filtered buckets.
                WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return array
        }

        /**
         * Loads the book, review words, plan, study-day count, span and a limited daily task into
         * a MemorizeUnitInfo. It differs from loadMemorizeUnitInfo by using getLimitedReviewWords
         * with a default limit of 20. It also builds the task when the word list is empty but not
         * null.
         */
        fun loadMemorizeUnitInfoWithPlan(indexName: String): MemorizeUnitInfo {
            val start: Long = System.currentTimeMillis()
            val type: StudyBookEntity? = DBStudyBookApi.getStudyBook(indexName)
            val gtype_id: Int? = type?.bookType
            val words: ArrayList<String>? = getCurrentReviewWords(indexName, false)
            // Both counters are reset before recounting, so a book with no words ends with
            // masterdCount 0.
            type?.masterdCount = 0
            type?.learningCount = 0
            if (words != null) {
                if (type != null) {
                    type.masterdCount = DBStudyBookApi.countFamiliarWords(words)
                }
            }
            val reviewInfo: ReviewCategoryChildBean? = getCurrentReviewPlan(indexName)
            if (reviewInfo != null) {
                // The count from getCurrentReviewPlan is replaced by the size of the filtered word
                // list, so the span below uses the ids actually gathered.
                reviewInfo.count = ((words?.size) ?: 0)
            }
            val studyDayCount: Int = getStudyDayCount(indexName)
            val reviewLevel: Int = getReviewIntervalDays(reviewInfo?.limit ?: 0, reviewInfo?.count ?: 0)
            // With a null plan or a null indexkey, toString() yields the text null as the key.
            val reviewPlanWords = if (words != null) getLimitedReviewWords(reviewInfo?.limit ?: 20, reviewInfo?.indexkey.toString(), words) else null
            val memorizeUnitInfo = MemorizeUnitInfo(indexName, type, reviewInfo, words, reviewPlanWords, studyDayCount, reviewLevel)
            val end: Long = System.currentTimeMillis()
            // Logs the elapsed milliseconds at error level under the tag loadMemorizeUnitInfo.
            WelderexLogApi.error("loadMemorizeUnitInfo", indexName + "->" + "Load:" + (end - start))
            return memorizeUnitInfo
        }

        /**
         * Same steps as loadMemorizeUnitInfoWithPlan, except the daily task comes from
         * getReviewPlanWords with the plan limit (0 without a plan) and no remaining units. The
         * task is skipped when the word list is null or empty.
         */
        fun loadMemorizeUnitInfo(indexName: String): MemorizeUnitInfo {
            val start: Long = System.currentTimeMillis()
            val type: StudyBookEntity? = DBStudyBookApi.getStudyBook(indexName)
            val gtype_id: Int? = type?.bookType
            val words: ArrayList<String>? = getCurrentReviewWords(indexName, false)
            type?.masterdCount = 0
            type?.learningCount = 0
            if (words != null) {
                if (type != null) {
                    type.masterdCount = DBStudyBookApi.countFamiliarWords(words)
                }
            }
            val reviewInfo: ReviewCategoryChildBean? = getCurrentReviewPlan(indexName)
            if (reviewInfo != null) {
                reviewInfo.count = (words?.size) ?: 0
            }
            val studyDayCount: Int = getStudyDayCount(indexName)
            val reviewLevel: Int = getReviewIntervalDays(reviewInfo?.limit ?: 0, reviewInfo?.count ?: 0)
            val reviewPlanWords = if (words != null && words.isNotEmpty()) getReviewPlanWords(reviewInfo?.limit ?: 0, reviewInfo?.indexkey.toString(), words, null) else null
            val memorizeUnitInfo = MemorizeUnitInfo(indexName, type, reviewInfo, words, reviewPlanWords, studyDayCount, reviewLevel)
            val end: Long = System.currentTimeMillis()
            WelderexLogApi.error("loadMemorizeUnitInfo", indexName + "->" + "Load:" + (end - start))
            return memorizeUnitInfo
        }

        /** Loads the book's unit info on the calling thread and hands its today's learn task to callback. */
        fun getTodayLearnItems(source: String, callback: (SparseArray<ArrayList<String>>?) -> Unit) {
            callback(loadMemorizeUnitInfo(source).todayLearnTask)
        }

        /**
         * Writes the plan row for the current user, and a plan without an indexkey is ignored. A
         * non-empty unit list is joined with DaoReviewPlanImpl.joinTags and takes precedence over
         * unitData.
         */
        fun saveReviewPlan(plan: ReviewCategoryChildBean) {
            val uid: String = WelderexAppAccountApi.currentLoginUserUid
            if (plan.indexkey == null) {
                return
            }
            val indexkey: String = plan.indexkey!!
            val limit: Int = plan.limit
            val orders: Int = plan.order
            var unit: String? = plan.unitData
            val units: List<String>? = plan.units
            synchronized(DaoReviewPlanImpl) {
                WelderexLogApi.info(DaoReviewPlanImpl.TAG, "addReviewPlan() " + "uid = " + uid + " sourceKey = " + indexkey + " limit = " + limit + " orders = " + orders)
                var cursor: Cursor? = null
                try {
                    BaseApplication.application
                    val oldDb: SQLiteDatabase? = AppDBApi.getDatabase(true)
                    if (oldDb != null) {
                        cursor = oldDb.rawQuery("select * from table_review_plan where uid=? and source=? and state!=?;", arrayOf(uid, indexkey, "3"))
                    }
                    // A new plan gets state 1, and an existing live row keeps 1 or otherwise
                    // becomes 2. removeReviewPlan therefore deletes state-1 plans but only marks
                    // the others. Rows in state 3 are not found here, so re-saving a removed plan
                    // writes state 1.
                    var state: Int
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        state = cursor.getInt(cursor.getColumnIndex("state"))
                        state = if (state == 1) 1 else 2
                    } else {
                        state = 1
                    }
                    if (units != null && units.isNotEmpty()) {
                        unit = DaoReviewPlanImpl.joinTags(units)
                    }
                    // SQLite REPLACE removes any row that conflicts on a uniqueness constraint
                    // before inserting this one.
                    oldDb?.execSQL("replace into table_review_plan(uid,source,num,modify_time,orders,unit,state) VALUES(?,?,?,?,?,?,?);", arrayOf<Any?>(uid, indexkey, limit, WelderexAppEnvApi.getTs(), orders, unit, state))
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
        }

        /**
         * Runs on the calling thread. It marks the book's sync state false, stores every current
         * review word as familiar at level 1, calls RequestApi.syncIfLoggedIn, then marks sync
         * true and invokes callback. The sync call and callback also run when no words are found.
         */
        fun syncFamiliarWords(key: String, callback: () -> Unit) {
            val uid: String = WelderexAppAccountApi.currentLoginUserUid
            DaoReviewPlanImpl.setSyncState(uid, key, false)
            val words: ArrayList<String>? = getCurrentReviewWords(key, false)
            if (words != null) {
                val distinctWords: List<String> = words.distinct()
                val infoList: ArrayList<FamiliarInfo> = ArrayList<FamiliarInfo>(distinctWords.size)
                for (uwid: String in distinctWords) {
                    val information = FamiliarInfo()
                    information.uwid = uwid
                    information.level = 1
                    infoList.add(information)
                }
                //批量保存to本地
                synchronized(DaoFamiliarImpl) {
                    var db: SQLiteDatabase? = null
                    try {
                        BaseApplication.application
                        db = AppDBApi.getDatabase(true)
                        if (infoList.isNotEmpty()) {
                            val modifyTime = WelderexAppEnvApi.getTs()
                            // All rows share one transaction, one modify time and state 2.
                            // setTransactionSuccessful is reached only if every insert succeeds,
                            // while commitTransaction runs in finally either way.
                            db?.beginTransaction()
                            for (familiarInfo: FamiliarInfo in infoList) {
                                db?.execSQL("replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);", arrayOf<Any?>(uid, familiarInfo.uwid, familiarInfo.level, modifyTime, 2))
                            }
                            db?.setTransactionSuccessful()
                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoFamiliarImpl.tag, e)
                    } finally {
                        WelderexAppDBApi.commitTransaction(db)
                    }
                }
            }
            RequestApi.syncIfLoggedIn()
            DaoReviewPlanImpl.setSyncState(uid, key, true)
            callback()
        }
    }
}
