/*
 * Builds a user's daily word-learning task lists from the local tables table_learning_info and
 * table_familiar, loads review plans, and moves pending learning and plan rows to and from a sync
 * JSON object. All members sit in the companion object. The database methods open the database
 * through BaseApplication, run raw SQL and close their cursors through WelderexAppDBApi. Rows
 * carry a state column: removeLearningInfo can mark rows 3, buildSyncJson exports every row whose
 * state is not 0, and applySyncJson writes the incoming data, deletes state-3 rows and resets all
 * others to 0. Unsynced local rows therefore reach the server only if buildSyncJson runs before
 * applySyncJson. joinUnits and splitUnits turn unit lists into a '#'-separated string and back.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.annotation.SuppressLint
import android.database.Cursor
import android.database.DatabaseUtils
import android.text.TextUtils
import android.util.SparseArray
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean
import cn.telleto.android.digitize.pojo.SyncVersion
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.LevelComparator
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import welderex.hub.WordBookRepository
import java.util.Calendar
import com.welderex.framework.repo.db.api.AppOpenDBApi
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 学习相关的查询操作
 */
class LearningRepo  {

    /**
     * Holds every query as a companion member, so callers use LearningRepo.loadDailyTasks(...) and
     * the other functions without an instance.
     */
    companion object Queries {
        /**
         * 获取今日学习任务
         * @param uid 用户id
         * @param src 学习任务来源
         * @param dailyWordLimit 每日任务数量
         * @param level 与今日学习记录的最大type比较的阈值，低于该值视为未完成
         * @param allWords 该来源下的所有单词
         * @return 按索引分组的单词列表
         * index 0 已学过的单词
         * index 1 熟悉度>=4的单词
         * index 2 未学过且熟悉度<4的单词
         * index 3 已学过且熟悉度不为4的单词
         * index 4 今日全部新词任务
         * index 5 今日全部复习任务
         * index 6 4和5的合计
         * index 7 剩余新词任务
         * index 8 剩余复习任务
         * index 9 今日在该来源下学过的单词
         */
        fun loadDailyTasks(uid: String, src: String, dailyWordLimit: Int, level: Int, allWords: List<String>?): SparseArray<MutableList<String>> {
            // The start time is only used for the elapsed-time log at the end. All ten indices are
            // created before any query, and the put order does not matter. If allWords is null or
            // a query throws, the exception is logged and the caller still gets ten empty or
            // partly filled lists.
            val load = System.currentTimeMillis()
            val dailyTasks = SparseArray<MutableList<String>>()
            dailyTasks.put(0, arrayListOf())
            dailyTasks.put(1, arrayListOf())
            dailyTasks.put(2, arrayListOf())
            dailyTasks.put(3, arrayListOf())
            dailyTasks.put(4, arrayListOf())
            dailyTasks.put(7, arrayListOf())
            dailyTasks.put(6, arrayListOf())
            dailyTasks.put(8, arrayListOf())
            dailyTasks.put(9, arrayListOf())
            dailyTasks.put(5, arrayListOf())

            var cursor: Cursor? = null

            try {
                val database = BaseApplication.getInstance().openDatabase(false)
                // The !! throws on a null allWords, so the whole computation is skipped and every
                // list stays empty. The isEmpty result itself is discarded.
                allWords!!.isEmpty()
                // 今日零点
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val todayStart = calendar.timeInMillis
                // Today's local midnight is converted to seconds as a string, because zero_time is
                // bound as a query argument and compared in seconds throughout this method.
                val currentDayTime = (todayStart / 1000).toString()
                // Each word is SQL-escaped before being joined into an IN list, so this one clause
                // can be spliced into every query below.
                val togetherStr = AppOpenDBApi.buildInClause(allWords.map { DatabaseUtils.sqlEscapeString(it) })
                val newWords = ArrayList<String>(allWords)
                val alreadyLearned = ArrayList<String>()
                val finished = ArrayList<String>()
                // TextUtils.isEmpty(null) is true, so the condition always appends togetherStr.
                // The query returns every word from allWords that the user has learned in any
                // source.
                val sql2 = ("select distinct uwid from table_learning_info where uid=? and uwid in "
                        + (if (TextUtils.isEmpty(null)) togetherStr else null)
                        + ";")
                cursor = database?.rawQuery(sql2, arrayOf(uid))
                var badFamiliar: StringBuilder? = null
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val tmp = cursor.getString(0)
                        alreadyLearned.add(tmp)
                        finished.add(tmp)
                        // Builds a second, parenthesised and escaped IN list that holds only
                        // learned words. It stays null when nothing was learned, and the later
                        // query that needs it is skipped in that case.
                        if (badFamiliar == null) {
                            badFamiliar = StringBuilder()
                            badFamiliar.append("(")
                        }
                        badFamiliar.append(DatabaseUtils.sqlEscapeString(tmp)).append(",")
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                // Removes the trailing comma and closes the list. With learned words a and b, the
                // result is ('a','b').
                if (badFamiliar != null) {
                    badFamiliar.deleteCharAt(badFamiliar.length - 1)
                    badFamiliar.append(")")
                }
                dailyTasks[0].addAll(ArrayList(alreadyLearned))
                // 熟悉度>=4的词
                val familiar = ArrayList<String>()
                // 用户学过的词的熟悉度
                val familiarLevels = HashMap<String, Int>()
                // 用户学过的词的熟悉度修改时间
                val familiarModulTime = HashMap<String, Long>()
                // Reads the familiarity level and modify_time for every word that has a familiar
                // row. The level map and time map feed the due-date check and the classification
                // below.
                val sql3 = ("select uwid,level,modify_time from table_familiar where uid=? and uwid in "
                        + (if (TextUtils.isEmpty(null)) togetherStr else null)
                        + ";")
                cursor = database?.rawQuery(sql3, arrayOf(uid))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val tmp = cursor.getString(0)
                        val familiar1 = cursor.getInt(1)
                        val modifyTime = cursor.getLong(2)
                        familiarLevels[tmp] = familiar1
                        familiarModulTime[tmp] = modifyTime
                        if (familiar1 >= 4) {
                            familiar.add(tmp)
                        }
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                dailyTasks[1].addAll(ArrayList(familiar))
                // Index 2 is allWords minus every learned word and minus every word with level 4
                // or above. For example, all = [a,b,c,d] with learned [a] and familiar [b] gives
                // [c,d].
                newWords.removeAll(alreadyLearned)
                newWords.removeAll(familiar)
                dailyTasks[2].addAll(ArrayList(newWords))
                // This is the same list object as finished, so removing from it also changes
                // finished. Only rows whose level is exactly 4 are removed, so learned words at
                // level 5 or higher stay in index 3.
                val hasLearnedButBad = finished
                if (badFamiliar != null) { // 移除已学过且熟悉度为4的单词
                    val tmpSql = "select uwid from table_familiar where uid=? and level=? and uwid in $badFamiliar"
                    cursor = database?.rawQuery(tmpSql, arrayOf(uid, "4"))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val word = cursor.getString(0)
                            hasLearnedButBad.remove(word)
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                }
                dailyTasks[3].addAll(ArrayList(hasLearnedButBad))
                val forceWordsRep = ArrayList<String>() // 今日学过且只在一天学过的单词
                val forceLearnagainWordsRep = ArrayList<String>() // 今日学过且在多天学过的单词
                val forceWords = ArrayList<String>() // 今日未完成且只在一天学过的单词
                val forceLearnagainWords = ArrayList<String>() // 今日未完成且在多天学过的单词
                val teachmap = HashMap<String, Int>()
                // For each word learned today (zero_time equals today's midnight) in any source,
                // this counts the distinct days on which it was ever learned. teachmap maps a word
                // to that count, and a count above 1 means the word was also learned before today.
                val sql = ("select uwid,count(distinct zero_time) from table_learning_info where uid=? group by uwid having uwid in " +
                        "(select distinct uwid from table_learning_info where uid=? and zero_time=? and " +
                        "uwid in "
                        + togetherStr + ");")
                cursor = database!!.rawQuery(sql, arrayOf(uid, uid, currentDayTime))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val word = cursor.getString(0)
                        val count = cursor.getInt(1)
                        teachmap[word] = count
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                // For each word learned today in src, this takes the highest type recorded today.
                // The loop below compares that value with level to decide whether today's work on
                // the word is finished.
                val sql1 = ("select uwid,max(type) from table_learning_info where uid=? and zero_time=? and source=? group by uwid having uwid in " +
                        "(select distinct uwid from table_learning_info where uid=? and zero_time=? and " +
                        "source=? and uwid in "
                        + togetherStr + ");")
                cursor = database.rawQuery(sql1, arrayOf(uid, currentDayTime, src, uid, currentDayTime, src))
                var unSureCount = 0 // 已完成且只在一天学过的单词数
                var sureCount = 0 // 已完成且在多天学过的单词数
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val word = cursor.getString(0)
                        val status = cursor.getInt(1)
                        val il = familiarLevels[word]
                        // Words learned today in src were also learned today overall, so they
                        // normally appear in teachmap. A missing entry counts as 0, which takes
                        // the single-day branch.
                        val c = if (teachmap.containsKey(word)) teachmap[word]!! else 0
                        if (c > 1) {
                            forceLearnagainWordsRep.add(word)
                        } else {
                            forceWordsRep.add(word)
                        }
                        // The word is unfinished when its max type is below level. Example: type 2
                        // with level 3, familiarity 2 and one study day puts it in forceWords. If
                        // the familiarity were 4 it would be counted as done instead (unSureCount,
                        // or sureCount when studied on several days).
                        if (status < level) {
                            if (il == null || il < 4) {
                                if (c > 1) {
                                    forceLearnagainWords.add(word)
                                } else {
                                    forceWords.add(word)
                                }
                            } else if (c <= 1) {
                                unSureCount++
                            } else {
                                sureCount++
                            }
                        } else if (c <= 1) {
                            unSureCount++
                        } else {
                            sureCount++
                        }
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                // Index 9 lists today's words in src, multi-day words first and then single-day
                // words.
                dailyTasks[9].addAll(forceLearnagainWordsRep)
                dailyTasks[9].addAll(forceWordsRep)
                // 今日之前学过且到了复习时间的单词
                val distinctWords = ArrayList<String>()
                if (alreadyLearned.size > 0) {
                    // The learned words are sorted with LevelComparator over familiarLevels before
                    // their IN list is built. Words missing from the map are passed to the
                    // comparator unchanged.
                    alreadyLearned.sortWith(LevelComparator(familiarLevels))
                    var str: StringBuilder? = null
                    for (word in alreadyLearned) {
                        if (str == null) {
                            str = StringBuilder()
                            str.append("(")
                        }
                        str.append(DatabaseUtils.sqlEscapeString(word)).append(",")
                    }
                    if (str != null) {
                        str.deleteCharAt(str.length - 1)
                        str.append(")")
                    }
                    // Selects learned words that also have a record from before today. Any word in
                    // teachmap (learned today) is skipped, so it cannot be scheduled for review
                    // twice.
                    cursor = database
                            .rawQuery(
                                    "select distinct uwid from table_learning_info where uid=? and zero_time<? and uwid in "
                                            + str + ";", arrayOf(uid, currentDayTime))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val word = cursor.getString(0)
                            if (!teachmap.containsKey(word)) {
                                val fm = familiarLevels[word]
                                val fmTime = familiarModulTime[word]
                                if (fm != null && fmTime != null) {
                                    // A word is due when modify_time plus (level − 1) days,
                                    // truncated to local midnight, falls before today. Example:
                                    // level 3 modified on day D at 15:00 gives D+2 at midnight, so
                                    // the word is due from day D+3. Levels of 4 and above are
                                    // never due here.
                                    if (fm < 4) {
                                        val forget = fm - 1
                                        val remember = Calendar.getInstance()
                                        remember.timeInMillis = forget * 86400000 + fmTime * 1000
                                        remember.set(Calendar.HOUR_OF_DAY, 0)
                                        remember.set(Calendar.SECOND, 0)
                                        remember.set(Calendar.MINUTE, 0)
                                        remember.set(Calendar.MILLISECOND, 0)
                                        if (remember.timeInMillis < todayStart) {
                                            distinctWords.add(word)
                                        }
                                    }
                                } else {
                                    // A learned word with no familiar row, or with a missing time,
                                    // is always treated as due.
                                    distinctWords.add(word)
                                }
                            }
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                }
                // Words finished today on several days count against the limit. For example, a
                // limit of 20 with sureCount 5 leaves 15 slots, and the value never goes below 0.
                val newWordCount = maxOf(dailyWordLimit - sureCount, 0)

                // Unfinished multi-day words come first, then due review words. The LinkedHashSet
                // keeps that order and drops duplicates before the list is cut to newWordCount.
                val tempwords = LinkedHashSet<String>(forceLearnagainWords) // 去重
                tempwords.addAll(distinctWords)
                val remain: Int
                // With 15 slots and 18 candidates, index 8 takes the first 15 and remain is 0.
                // With 10 candidates, index 8 takes all 10 and remain is 5.
                if (tempwords.size > newWordCount) {
                    val realwords = ArrayList(tempwords).subList(0, newWordCount)
                    dailyTasks[8].addAll(realwords)
                    remain = 0
                } else {
                    dailyTasks[8].addAll(tempwords)
                    remain = newWordCount - tempwords.size
                }
                // Single-day words already finished today take up slots again. For example, remain
                // 5 with unSureCount 2 lets the first 3 of forceWords followed by newWords go into
                // index 7.
                val reviewWord = remain - unSureCount
                if (reviewWord > 0) {
                    val tempWords = ArrayList<String>()
                    tempWords.addAll(forceWords)
                    tempWords.addAll(newWords)
                    if (tempWords.size > reviewWord) {
                        val realWordls = ArrayList(tempWords).subList(0, reviewWord)
                        dailyTasks[7].addAll(realWordls)
                    } else {
                        dailyTasks[7].addAll(tempWords)
                    }
                }
                // Index 5 is today's multi-day words plus index 8, de-duplicated and capped at
                // dailyWordLimit. Index 4 only gets whatever capacity index 5 leaves over.
                val tempReviewWords = LinkedHashSet<String>(forceLearnagainWordsRep)
                tempReviewWords.addAll(dailyTasks[8])
                if (tempReviewWords.size > dailyWordLimit) {
                    val runWords = ArrayList(tempReviewWords).subList(0, dailyWordLimit)
                    dailyTasks[5].addAll(runWords)
                } else {
                    dailyTasks[5].addAll(tempReviewWords)
                }
                // For example, a limit of 20 with 14 words in index 5 leaves 6. Index 4 then takes
                // up to 6 of the single-day words done today followed by index 7, de-duplicated.
                val reviewNewWord = dailyWordLimit - dailyTasks[5].size
                if (reviewNewWord > 0) {
                    val tempReviewNewWords = LinkedHashSet<String>(forceWordsRep)
                    tempReviewNewWords.addAll(dailyTasks[7])
                    if (tempReviewNewWords.size > reviewNewWord) {
                        val realReviewNewWords = ArrayList(tempReviewNewWords).subList(0, reviewNewWord)
                        dailyTasks[4].addAll(realReviewNewWords)
                    } else {
                        dailyTasks[4].addAll(tempReviewNewWords)
                    }
                }
                // Index 6 is filled only on success. An exception skips this step, so index 6
                // stays empty.
                dailyTasks[6].addAll(dailyTasks[4])
                dailyTasks[6].addAll(dailyTasks[5])
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            WelderexLogApi.error(getLogTag(), "getDailyWordLearingTask source: $src load: ${System.currentTimeMillis() - load}")
            return dailyTasks
        }

        /**
         * 获取今日学习任务（带学习计划）
         * @param uid 用户id
         * @param source 学习任务来源
         * @param dailyLimit 每日任务数量
         * @param ordinaryWords 计划中的单词
         * @param questionWords 词书中的全部单词，不为空时优先使用
         * @return 按索引分组的单词列表
         */
        fun loadDailyTasksWithPlan(uid: String, source: String, dailyLimit: Int, ordinaryWords: List<String>?, questionWords: ArrayList<String>?): SparseArray<MutableList<String>> {
            // Uses the same index layout as loadDailyTasks, but fills it differently: reviews are
            // chosen first and new words fill the rest of the limit. Index 6 is built after the
            // catch, so it is filled even when a query fails part way.
            val start: Long = System.currentTimeMillis()
            val result = SparseArray<MutableList<String>>()
            result.put(0, mutableListOf())
            result.put(1, mutableListOf())
            result.put(2, mutableListOf())
            result.put(3, mutableListOf())
            result.put(4, mutableListOf())
            result.put(7, mutableListOf())
            result.put(6, mutableListOf())
            result.put(8, mutableListOf())
            result.put(9, mutableListOf())
            result.put(5, mutableListOf())
            // If both word sources are empty, the method logs and returns the ten empty lists
            // without opening the database.
            if ((ordinaryWords == null || ordinaryWords.isEmpty()) && (questionWords == null || questionWords.isEmpty())) {
                WelderexLogApi.eLog("getDailyWordLearningTask() failed both planWords and bookAllWords null")
                return result
            }
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getInstance().openDatabase(false)
                // questionWords takes priority whenever it is non-empty. The words are passed to
                // buildInClause without sqlEscapeString, unlike the escaped lists built from
                // cursor results below.
                val list: List<String> = if (questionWords == null || questionWords.isEmpty()) ordinaryWords!! else questionWords
                val all = AppOpenDBApi.buildInClause(list)

                val planTodyEmpty = ordinaryWords == null || ordinaryWords.isEmpty()
                val expandTodyNotEmpty = questionWords != null && !questionWords.isEmpty()

                // 只有词书单词时，只统计熟悉度为4和在该来源下学过的单词
                if (planTodyEmpty && expandTodyNotEmpty) {
                    cursor = db?.rawQuery("select distinct uwid from table_familiar where uid=? and level=? and uwid in $all;",
                            arrayOf(uid, "4"))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val word = cursor.getString(0)
                            if (!TextUtils.isEmpty(word)) {
                                result[1].add(word)
                            }
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                    val easyWords = HashSet<String>(result[1])
                    cursor = db?.rawQuery("select distinct uwid from table_learning_info where uid=? and source=? and uwid in $all;",
                            arrayOf(uid, source))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            easyWords.add(cursor.getString(0))
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                    result[0].addAll(ArrayList(easyWords))
                    return result
                }

                // 今日零点
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val timestampOfToday: Long = calendar.timeInMillis
                val zeroDayTimeStr: String = (timestampOfToday / 1000).toString()

                val allWordList = ArrayList<String>(list)
                val learnedWordList = ArrayList<String>() // 学过的单词
                val planUnlernedEasyWordset = ArrayList<String>()
                // Learned means learned in any source. The escaped badFamiliar list built from
                // these words limits the later queries to learned words only.
                cursor = db?.rawQuery("select distinct uwid from table_learning_info where uid=? and uwid in $all;",
                        arrayOf(uid))
                var badFamiliar: StringBuilder? = null
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val word = cursor.getString(0)
                        learnedWordList.add(word)
                        planUnlernedEasyWordset.add(word)
                        if (badFamiliar == null) {
                            badFamiliar = StringBuilder()
                            badFamiliar.append("(")
                        }
                        badFamiliar.append(DatabaseUtils.sqlEscapeString(word)).append(",")
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                if (badFamiliar != null) {
                    badFamiliar.deleteCharAt(badFamiliar.length - 1)
                    badFamiliar.append(")")
                }
                result[0].addAll(ArrayList(learnedWordList))
                // 熟悉度>=4的单词
                val easyWordSet = ArrayList<String>()
                val wordLevelSet = HashMap<String, Int>()
                cursor = db?.rawQuery("select uwid,level from table_familiar where uid=? and uwid in $all;",
                        arrayOf(uid))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val word = cursor.getString(0)
                        val familiar = cursor.getInt(1)
                        wordLevelSet[word] = familiar
                        if (familiar >= 4) {
                            easyWordSet.add(word)
                        }
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                result[1].addAll(ArrayList(easyWordSet))
                // Index 2 is the words never learned and below level 4. The same learned and
                // familiar lists later decide which words are picked as fill-in new words.
                allWordList.removeAll(learnedWordList)
                allWordList.removeAll(easyWordSet)
                result[2].addAll(ArrayList(allWordList))
                // 学过的单词中移除熟悉度为4的单词
                if (badFamiliar != null) {
                    val worsFMSql = "select uwid from table_familiar where uid=? and level=? and uwid in $badFamiliar"
                    cursor = db?.rawQuery(worsFMSql, arrayOf(uid, "4"))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            planUnlernedEasyWordset.remove(cursor.getString(0))
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                }
                result[3].addAll(ArrayList(planUnlernedEasyWordset))
                val allLernedWordList = ArrayList<String>()
                val todayReviewWords = ArrayList<String>()
                val todayWords = ArrayList<String>()
                // 今日在该来源下学过的单词
                cursor = db?.rawQuery("select distinct uwid from table_learning_info where uid=? and source=? and zero_time=?;",
                        arrayOf(uid, source, zeroDayTimeStr))
                var todySql: StringBuilder? = null
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val word = cursor.getString(0)
                        todayWords.add(word)
                        if (todySql == null) {
                            todySql = StringBuilder()
                            todySql.append("(")
                        }
                        todySql.append(DatabaseUtils.sqlEscapeString(word)).append(",")
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                result[9].addAll(ArrayList(todayWords))
                if (todySql != null) {
                    todySql.deleteCharAt(todySql.length - 1)
                    todySql.append(")")
                }
                if (todySql != null) {
                    // Counts all rows per word in this source across every day. More than one row,
                    // or a single row with no familiar entry, goes to index 5. A single row with a
                    // familiar entry goes to index 4. Both lists pass through
                    // DBDictWordApi.filterUwidsByDtype with the current gtype id as a string.
                    val learnByTodaySql = "select count(*),uwid from table_learning_info where uid=? and source=? and uwid in $todySql group by uwid;"
                    cursor = db?.rawQuery(learnByTodaySql, arrayOf(uid, source))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val count = cursor.getInt(0)
                            val word = cursor.getString(1)
                            if (count > 1) {
                                allLernedWordList.add(word)
                            } else if (count == 1) {
                                if (!wordLevelSet.containsKey(word)) {
                                    allLernedWordList.add(word)
                                } else {
                                    todayReviewWords.add(word)
                                }
                            }
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                    result[4].addAll(DBDictWordApi.filterUwidsByDtype(WelderexAppEnvApi.getGtypeId().toString(), ArrayList(todayReviewWords)))
                    result[5].addAll(DBDictWordApi.filterUwidsByDtype(WelderexAppEnvApi.getGtypeId().toString(), ArrayList(allLernedWordList)))
                }
                // 今日之前学过且到了复习时间的单词
                val todayReviewSet = ArrayList<String>()
                // The review budget is what the limit leaves after today's words. For example, a
                // limit of 20 with 6 and 4 such words gives 10. If it is zero or negative, the
                // first row that passes the date check ends the loop and no review word is added.
                val rest = dailyLimit - allLernedWordList.size - todayReviewWords.size
                if (badFamiliar != null) {
                    // Gives one row per learned word: its latest zero_time plus its familiar level
                    // and modify_time from the LEFT JOIN. Rows are ordered by level, so lower
                    // levels are picked first.
                    val rs = "select table_learning_info.uwid,MAX(table_learning_info.zero_time)," +
                            "table_familiar.level as level,table_familiar.modify_time from table_learning_info LEFT JOIN " +
                            "table_familiar ON table_learning_info.uwid=table_familiar.uwid and " +
                            "table_learning_info.uid=table_familiar.uid where table_learning_info.uid=? and table_learning_info.uwid in " +
                            "$badFamiliar group by table_learning_info.uwid order by level;"

                    cursor = if (db != null) db.rawQuery(rs, arrayOf(uid)) else null
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        var i = 0
                        while (!cursor.isAfterLast) {
                            val word = cursor.getString(0)
                            val date = cursor.getInt(1).toLong()
                            val familiar = cursor.getInt(2)
                            val modify = cursor.getInt(3)
                            // When the level and modify time both read as 0, the word is due if
                            // its latest study day is before today. Words learned today are
                            // excluded, and i counts only added words.
                            if (familiar == 0 && modify == 0) {
                                if (date < timestampOfToday / 1000) { // 不是今日学习的单词
                                    if (i >= rest) {
                                        break
                                    }
                                    if (!todayWords.contains(word)) {
                                        todayReviewSet.add(word)
                                        i++
                                    }
                                }
                            } else {
                                // The due date is modify_time plus (level − 1) days, cut to
                                // midnight. Example: level 2 modified on day D is due from D+2.
                                // Words at level 4 or higher still use up the break check but are
                                // never added.
                                val remember = Calendar.getInstance()
                                remember.timeInMillis = modify * 1000L + (familiar - 1) * 86400000
                                remember.set(Calendar.HOUR_OF_DAY, 0)
                                remember.set(Calendar.SECOND, 0)
                                remember.set(Calendar.MINUTE, 0)
                                remember.set(Calendar.MILLISECOND, 0)
                                if (remember.timeInMillis < timestampOfToday) {
                                    if (i >= rest) {
                                        break
                                    }
                                    if (!todayWords.contains(word) && familiar < 4) {
                                        todayReviewSet.add(word)
                                        i++
                                    }
                                }
                            }
                            cursor.moveToNext()
                        }
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                // The due reviews go into index 5 and also into index 8, the remaining review
                // list.
                val reviewWords = DBDictWordApi.filterUwidsByDtype(WelderexAppEnvApi.getGtypeId().toString(), ArrayList(todayReviewSet))
                result[5].addAll(reviewWords)
                result[8].addAll(reviewWords)
                // 复习词量不够时，用未学过的非熟悉词补足
                val fishingWords = ArrayList<String>()
                // Example: a budget of 10 with 7 reviews leaves 3. The count is capped so that
                // learned words plus new words never exceed the list size. The words are then
                // taken in list order, skipping familiar and learned ones.
                var randomNum = rest - reviewWords.size
                if (randomNum > 0) {
                    val learnedCount = learnedWordList.size
                    val total = list.size
                    if (learnedCount + randomNum >= total) {
                        randomNum = total - learnedCount
                    }
                    for (index in 0 until total) {
                        val word = list[index]
                        if (!easyWordSet.contains(word) && !learnedWordList.contains(word)) {
                            if (randomNum <= 0) {
                                break
                            }
                            fishingWords.add(word)
                            randomNum--
                        }
                    }
                }
                // Index 4 and index 7 both receive the fill-in new words.
                result[4].addAll(ArrayList(fishingWords))
                result[7].addAll(ArrayList(fishingWords))
                // 今日已完成的单词数
                var completedCount = 0
                // Counts distinct words finished today (status 1) in this source. This caps how
                // many unfinished words are appended next.
                cursor = db?.rawQuery("select count(distinct(uwid)) from table_learning_info where uid=? and source=? and zero_time=? and status=?;",
                        arrayOf(uid, source, zeroDayTimeStr, "1"))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    completedCount = cursor.getInt(0)
                }
                WelderexAppDBApi.closeCursor(cursor)
                // 今日未完成的单词
                cursor = db?.rawQuery("select distinct(uwid) from table_learning_info where uid=? and source=? and zero_time=? and status=? and uwid in $all;",
                        arrayOf(uid, source, zeroDayTimeStr, "0"))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    var i = 0
                    while (!cursor.isAfterLast) {
                        // At most dailyLimit − completedCount rows are considered. A row skipped
                        // for being familiar still counts toward that cap, and later rows are read
                        // but ignored.
                        if (i < dailyLimit - completedCount) {
                            val word = cursor.getString(0)
                            if (!easyWordSet.contains(word)) {
                                result[8].add(word)
                            }
                            i++
                        }
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // Index 6 joins index 4 and index 5, so words present in both appear twice.
            result[6].addAll(ArrayList(result[4]))
            result[6].addAll(ArrayList(result[5]))
            WelderexLogApi.error(getLogTag(), "getDailyWordLearingTask source: $source load: ${System.currentTimeMillis() - start}")

            return result
        }

        /**
         * 加载复习计划
         */
        @SuppressLint("Range")
        fun getReviewPlans(uid: String): ArrayList<ReviewCategoryChildBean>? {
            // Plans in state 3, the mark removeLearningInfo and sync use for deletion, are left
            // out. The newest plans come first. The method always returns a list, even though its
            // type is nullable.
            val result = ArrayList<ReviewCategoryChildBean>()
            var cursor: Cursor? = null
            try {
                val dbase = BaseApplication.getInstance().openDatabase(false)
                if (dbase != null) {
                    cursor = dbase.rawQuery("select * from table_review_plan where uid=? and state!=? order by modify_time desc;",
                            arrayOf(uid, "3"))
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val reviewCategoryChildBean = ReviewCategoryChildBean()
                        reviewCategoryChildBean.indexkey = cursor.getString(cursor.getColumnIndex("source"))
                        reviewCategoryChildBean.limit = cursor.getInt(cursor.getColumnIndex("num"))
                        reviewCategoryChildBean.order = cursor.getInt(cursor.getColumnIndex("orders"))
                        val unit = cursor.getString(cursor.getColumnIndex("unit"))
                        // A unit string containing '#' becomes a list via splitUnits. Any other
                        // value, including null, is kept as the raw string in unitData.
                        if (unit != null && unit.contains("#")) {
                            val us = splitUnits(unit)
                            reviewCategoryChildBean.units = us
                        } else {
                            reviewCategoryChildBean.unitData = unit
                        }
                        result.add(reviewCategoryChildBean)
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return result
        }

        /**
         * 生成待同步的学习记录和复习计划数据
         *
         * @param uid
         * @param rtsKey
         * @return
         */
        @SuppressLint("Range")
        fun buildSyncJson(uid: String, rtsKey: String): JSONObject {
            // Only rows whose state is not 0 are exported, meaning changes not yet synced. Opening
            // the database with true is the same choice applySyncJson and removeLearningInfo make.
            val jsonObject = JSONObject()
            var cursor: Cursor? = null
            try {
                val database: SQLiteDatabase? = BaseApplication.getInstance().openDatabase(true)
                var word: String
                var source: String
                var zeroTime: Long
                var status: Int
                var modifyTime: Long
                var state: Int
                cursor = if (database != null) {
                    database.rawQuery("select * from table_learning_info where uid=? and state!=?;",
                            arrayOf(uid, "0"))
                } else {
                    null
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        word = cursor.getString(cursor.getColumnIndex("uwid"))
                        source = cursor.getString(cursor.getColumnIndex("source"))
                        zeroTime = cursor.getLong(cursor.getColumnIndex("zero_time"))
                        status = cursor.getInt(cursor.getColumnIndex("status"))
                        modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        state = cursor.getInt(cursor.getColumnIndex("state"))
                        // Example: source b1, word w9, zero_time 86400, modify_time 90000 and
                        // status 1 give the key b1_w9_86400 with value 90000|1. A state-3 row
                        // sends 90000| with nothing after the bar, which the receiver treats as a
                        // delete.
                        val key = "${source}_${word}_${zeroTime}"
                        val value = if (state == 3) {
                            "$modifyTime|"
                        } else {
                            "$modifyTime|${status}"
                        }
                        jsonObject.put(key, value)
                        cursor.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(cursor)
                // 复习计划的同步
                cursor = if (database != null) {
                    database.rawQuery("select * from table_review_plan where uid=? and state!=?;",
                            arrayOf(uid, "0"))
                } else {
                    null
                }
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor?.moveToFirst()
                    while (cursor != null && !cursor.isAfterLast) {
                        source = cursor.getString(cursor.getColumnIndex("source"))
                        val unit = cursor.getString(cursor.getColumnIndex("unit"))
                        val limit = cursor.getInt(cursor.getColumnIndex("num"))
                        state = cursor.getInt(cursor.getColumnIndex("state"))
                        modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        val order = cursor.getInt(cursor.getColumnIndex("orders"))
                        // A plan is exported as word_review_plan_<source> with value
                        // modifyTime|limit_order_unit, the same shape applySyncJson parses. A
                        // state-3 plan sends only modifyTime|.
                        val key = "word_review_plan_$source"
                        val value = if (state == 3) {
                            "$modifyTime|"
                        } else {
                            "$modifyTime|${limit}_${order}_$unit"
                        }
                        jsonObject.put(key, value)
                        cursor.moveToNext()
                    }
                }
                // The stored version is sent as is if it already contains '|'. Otherwise it gets
                // the current getTs() value and '|' in front, so the receiver can always read the
                // version after the first bar.
                val verVal = DaoSyncDataVersionImpl.getSyncVersion(rtsKey, uid).version
                jsonObject.put("_ver", if (!verVal.toString().contains("|")) "${WelderexAppEnvApi.getTs()}|$verVal" else verVal)
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return jsonObject
        }

        /**
         * Applies a sync payload inside one transaction. First each key is written or deleted,
         * then every local row still in state 3 is removed and all remaining rows are reset to
         * state 0. Only JSONException is caught. Any other exception leaves the method after
         * finally has passed the database to WelderexAppDBApi.commitTransaction, with
         * setTransactionSuccessful not reached.
         */
        fun applySyncJson(uid: String, rtsKey: String, data: JSONObject) {
            var database: SQLiteDatabase? = null
            try {
                database = BaseApplication.getInstance().openDatabase(true)
                database?.beginTransaction()
                var key: String
                var value: String?
                var statusMt: String
                var modifyTime: String
                var planKey: String
                val iterator: Iterator<String> = data.keys()
                while (iterator.hasNext()) {
                    key = iterator.next() as String
                    value = data.getString(key)
                    // Keys with an empty value are ignored, so no row is touched for them.
                    if (key.isEmpty() || value.isNullOrEmpty()) {
                        continue
                    }
                    if ("_ver" == key) {
                        val syncVersion = SyncVersion()
                        // Keeps the text after the first '|' as the version, which reverses the
                        // prefix buildSyncJson adds. A value without '|' is stored whole, because
                        // indexOf returns −1.
                        syncVersion.version = value.substring(value.indexOf("|") + 1)
                        syncVersion.serverTag = rtsKey
                        syncVersion.modify_date = WelderexAppEnvApi.getTs()
                        syncVersion.uid = uid
                        DaoSyncDataVersionImpl.saveSyncVersion(syncVersion)
                        continue
                    }
                    if (key.startsWith("word_review_plan_")) {
                        // A value ending in '|' is a delete marker, matching what buildSyncJson
                        // emits for state-3 plans.
                        if (value.endsWith("|")) { // delete
                            planKey = key.replace("word_review_plan_", "")
                            database?.execSQL("delete from table_review_plan where uid=? and source=?;", arrayOf(uid, planKey))
                            continue
                        }
                        // update
                        modifyTime = value.substring(0, value.indexOf("|"))
                        // The text after the bar is split on '_'. Example: 90000|20_1_3#4# gives
                        // limit 20, order 1 and unit 3#4#. Two parts set only limit and order. Any
                        // other part count keeps the defaults of limit 0, order 502 and unit 1,
                        // and num becomes 0. A tail without '_' is stored whole as num.
                        var num = value.substring(value.indexOf("|") + 1)
                        var limit = "0"
                        var order = "502"
                        var unit = "1"
                        if (num.contains("_")) {
                            val newSubs = num.split("_").dropLastWhile { it.isEmpty() }
                            if (newSubs.size == 2) {
                                limit = newSubs[0]
                                order = newSubs[1]
                            } else if (newSubs.size == 3) {
                                limit = newSubs[0]
                                order = newSubs[1]
                                unit = newSubs[2]
                            }
                            num = limit
                        }
                        planKey = key.replace("word_review_plan_", "")
                        database?.execSQL("replace into table_review_plan(uid,source,num,modify_time,orders,unit,state) VALUES(?,?,?,?,?,?,?);",
                                arrayOf(uid, planKey, num, modifyTime, order, unit, 0))
                        continue
                    }
                    // Learning keys must split into exactly three parts, source_word_zeroTime. A
                    // source or word that contains '_' gives a different count, so the key is
                    // skipped without any change.
                    val keyvals = key.split("_")
                    if (keyvals.size == 3) {
                        statusMt = value.substring(value.indexOf("|") + 1)
                        val source = keyvals[0]
                        val word = keyvals[1]
                        val zeroTime = keyvals[2]
                        // A delete removes only the row matching this source, day and word.
                        // Otherwise the row is replaced, with the status taken from after the bar
                        // and state set to 0.
                        if (value.endsWith("|")) { // delete
                            database?.execSQL("delete from table_learning_info where uid=? and source=? and zero_time=? and uwid=?;",
                                    arrayOf(uid, source, zeroTime, word))
                            continue
                        }
                        // update
                        modifyTime = value.substring(0, value.indexOf("|"))
                        database?.execSQL("replace into table_learning_info(uid,source,zero_time,uwid,status,modify_time,state) values (?,?,?,?,?,?,?);",
                                arrayOf(uid, source, zeroTime, word, statusMt, modifyTime, 0))
                    }
                }
                // 删除已标记删除的数据，其余数据恢复为已同步状态
                database?.execSQL("delete from table_learning_info where uid=? and state=?;",
                        arrayOf(uid, 3))
                database?.execSQL("update table_learning_info set state=? where uid=? and state!=?;",
                        arrayOf(0, uid, 0))
                database?.execSQL("delete from table_review_plan where uid=? and state=?;",
                        arrayOf(uid, 3))
                database?.execSQL("update table_review_plan set state=? where uid=? and state!=?;",
                        arrayOf(0, uid, 0))
                database?.setTransactionSuccessful()
            } catch (e: JSONException) {
                WelderexLogApi.exception(getLogTag(), e)
            } finally {
                WelderexAppDBApi.commitTransaction(database)
            }
        }

        /**
         * Each non-empty unit is followed by '#'. For example, [3, "", 4] gives 3#4#, and even one
         * unit gives 3#. The '#' lets getReviewPlans tell a list apart from a single raw unit. A
         * null or empty input gives an empty string.
         */
        fun joinUnits(units: MutableList<String?>?): String {
            if (units.isNullOrEmpty()) {
                return ""
            } else {
                val builder: StringBuilder = StringBuilder()

                units.forEach { unit ->
                    if (!TextUtils.isEmpty(unit)) {
                        builder.append(unit).append("#")
                    }
                }

                return builder.toString()
            }
        }

        /**
         * Splits on '#' and drops empty pieces, so 3#4# gives [3, 4]. A string without '#',
         * including an empty one, comes back as a one-element list holding the string itself.
         */
        fun splitUnits(unitstr: String): ArrayList<String> {
            val units: ArrayList<String> = ArrayList()
            if (TextUtils.isEmpty(unitstr) || !unitstr.contains("#")) {
                units.add(unitstr)
            } else {
                val sunits: Array<String> = unitstr.split("#").toTypedArray()
                val befilter: MutableList<String> = mutableListOf()
                sunits.forEach { w ->
                    if (!w.isNullOrEmpty()) {
                        befilter.add(w)
                    }
                }
                units.addAll(befilter)
            }
            return units
        }

        /**
         * The tag is computed from the class name once, on first use, and every log call here goes
         * through getLogTag.
         */
        val TAG by lazy { LearningRepo::class.java.simpleName }

        fun getLogTag(): String {
            return TAG
        }

        @Synchronized
        fun removeLearningInfo(uid: String, src: String, delete: Boolean) {
            try {
                val database: SQLiteDatabase? = BaseApplication.getInstance().openDatabase(true)
                if (delete) {
                    database?.execSQL("delete from table_learning_info where uid=? and source=?;",
                            arrayOf<Any?>(uid, src))
                } else {
                    // 标记为已删除，待同步后再删除
                    database?.execSQL("update table_learning_info set state=? where uid=? and source=?;",
                            arrayOf<Any?>(3, uid, src))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getLogTag(), e)
            }
        }
    }
}
