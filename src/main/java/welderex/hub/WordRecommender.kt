/*
 * Picks one word uwid to recommend today and builds the candidate uwid lists it draws from.
 * Candidate lists come from loadWordIndex cache keys built from resource string templates: first
 * one key per source, then one key per letter if that gives nothing. A stored study-order
 * preference then orders the list. getTodayRecommendUwid2 and getRecommendUwidByParent first look
 * for today's rows in table_daily_words_study_info, which are keyed by local midnight in
 * milliseconds. Only when none fit do they fall back to the candidate lists, and they write their
 * choice back so later calls on the same day reuse it. getTodayRecommendUwid2 also skips uwids the
 * user has already learned in table_learning_info, and restarts the cycle once all candidates are
 * learned.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.log.api.WelderexLogApi
import java.util.ArrayList
import java.util.Calendar
import com.welderex.framework.repo.io.api.AppResourceBuilder

/**
 * wordInfo, uwid and loading are exposed as LiveData for observers; none of the methods below post
 * values to them.
 */
class WordRecommender : BaseRepository() {
    val wordInfo = MutableLiveData<BianxiWordInfo>()
    val uwid = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    /**
     * Read once on first use; every loadWordIndex call below passes it as a string.
     */
    private val gtypeId: Int by lazy {
        WelderexAppEnvApi.getGtypeId()
    }
    private val lexiconTypes by lazy {
        DictLexiconUtils.instance.getDictByType("10035", ".sugg")
    }

    /**
     * 获取日常学习词汇uwid列表
     *
     * 1. 如果命中特定来源的缓存key（{K_DAILY_SOURCE_PREFIX}_{来源id}），则加入命中后的词汇id列表；
     * 2. 列表仍为空时，遍历所有字母来源的缓存，加入命中后的词汇id列表；
     * 3. 按照学习设置里的学习顺序(正序、反序、随机)，排列获得的id列表后，返回
     *
     * Returns:
     * 学习的词汇的uwid列表
     */
    fun getDailyStudyUwidList(
        type: String?,
        source: String?,
    ): ArrayList<String> {
        //10010:正序 10011：反序 10016：随机
        val order by PreferenceDelegate3("study_order_setting_$type", "10016")
        // Both lookup stages append to this one list, and the order preference is applied only
        // after collection ends.
        val dailyList = ArrayList<String>()

        //首先命中特定来源的缓存key（{K_DAILY_SOURCE_PREFIX}_{来源id}）
        val sourceKey = BaseApplication.application.resources.getString(R.string.daily_source_prefix_s, source)
        // A null result means the source-level key has no cached index, so nothing is added and
        // the letter fallback runs.
        val hitUwidList = loadWordIndex(sourceKey, ".sugg", gtypeId.toString())
        if (hitUwidList != null) {
            WelderexLogApi.info(TAG, "getDailyStudyUwidList uwids = $hitUwidList")
            dailyList.addAll(hitUwidList)
        }
        // The fallback runs only when the source key produced nothing, whether null or an empty
        // list. One key is formatted from source and each letter, and the results are concatenated
        // in the letters array order. For example, letters [a, b] giving [u1] and [u2, u3] yields
        // [u1, u2, u3].
        if (dailyList.isEmpty()) {
            BaseApplication.application.resources.getStringArray(R.array.letters).forEach {
                //依据来源日常学习缓存key和词汇来源id，获取日常缓存学习id列表
                val dailySourceKey =
                    BaseApplication.application.resources.getString(
                        R.string.daily_source_prefix,
                        source,
                        it
                    )
                WelderexLogApi.info(
                    TAG,
                    "getDailyStudyUwidList sourceKey = $dailySourceKey"
                )
                val uwidList =
                    loadWordIndex(dailySourceKey, ".sugg", gtypeId.toString())
                uwidList?.let {
                    WelderexLogApi.info(TAG, "getDailyStudyUwidList uwids = $it")
                    dailyList.addAll(it)
                }
            }
        }

        // The preference is stored per type, so each parent keeps its own order. It defaults to
        // "10016", so lists are shuffled unless a user chose otherwise, and any unrecognised value
        // leaves the list as collected.
        when (order) {
            "10010" -> {
            }

            "10011" -> {
                dailyList.reverse()
            }

            "10016" -> {
                // shuffle uses the default random source, so two calls with the same cache
                // contents can return different orders.
                dailyList.shuffle()
            }
        }
        return dailyList
    }

    /**
     * 获取来源学习词汇uwid列表
     *
     * 从特定来源的缓存key（{K_DAILY_SOURCE_PREFIX}_{来源id}）读取，并按学习顺序排列
     *
     * Returns:
     * 学习的词汇的uwid列表
     */
    fun getSourceStudyUwidList(
        type: String?,
        source: String?,
    ): ArrayList<String> {
        // Only the per-source key is read here, with no per-letter fallback, so an empty list
        // means that single key had no usable index.
        val dailyList = ArrayList<String>()
        //10010:正序 10011：反序 10016：随机
        val order by PreferenceDelegate3("study_order_setting_$type", "10016")

        val sourceKey = BaseApplication.application.resources.getString(R.string.daily_source_prefix_s, source)
        WelderexLogApi.info(
            TAG,
            "getDailyStudyUwidList sourceKey = $sourceKey"
        )
        val uwidList =
            loadWordIndex(sourceKey, ".sugg", gtypeId.toString())
        uwidList?.let {
            WelderexLogApi.info(TAG, "getDailyStudyUwidList uwids = $it")
            dailyList.addAll(it)
        }

        when (order) {
            "10010" -> {
            }

            "10011" -> {
                dailyList.reverse()
            }

            "10016" -> {
                dailyList.shuffle()
            }
        }
        return dailyList
    }

    /**
     * 获取 thead_id 为102的今日推荐字词uwid
     * Returns:
     * uwid值
     */
    fun getRecommendUwid(): String? {
        // A null intro info passes null for both parent and key, so getRecommendUwidByParent then
        // uses a null module key.
        val info = ModuleParser.ModuleParserHolder.parseIntroInfo("102", getGson())
        return getRecommendUwidByParent(info?.parent, info?.key)
    }

    /**
     * Returns today's stored recommendation for this parent if one matches the user's saved key.
     * Otherwise it picks the first unlearned candidate, cycling back to the first once all are
     * learned, and saves that pick as today's row. parent must be a numeric string, because toInt
     * runs outside any try block.
     */
    @SuppressLint("StringFormatMatches")
    fun getTodayRecommendUwid2(parent: String?, key: String?, source: String?): String? {
        // Returning here skips all database work, so a null parent never creates a daily record.
        if (parent == null) {
            return null
        }
        //查找userTag，并解析成AppUserLabelInfo(小学生：childRoleLevel = 1)
        val userTag = WelderexAppEnvApi.getUserTagData()
        // The AppResourceBuilder instance is not used inside let. Gson returns null for null JSON,
        // which leaves userTagInfo null, so the user is treated as not being a pupil.
        val userTagInfo =
            AppResourceBuilder.getInstance().let { Gson().fromJson(userTag, AppUserLabelInfo::class.java) }
        //推荐缓存key“136_{parent}”的值，默认为source
        val userSettingKey by PreferenceDelegate("136_$parent", source)
        // The result is a list of today's (uwid, parent) pairs, or null when the query finds no
        // rows or throws. The rows are filtered by this parent as type, dtype "10035" and a
        // non-null modify_time.
        val uwidSourceValue = parent.toInt()?.let {
            val sourceList = mutableListOf<Pair<String?, String?>?>()
            //从数据库的日常学习记录表中查询当天的记录，没有记录时返回null
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.application.openDatabase(false)
                cursor = db?.rawQuery(
                    "select * FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? and modify_time NOT NULL;",
                    arrayOf(
                        Calendar.getInstance()
                            .apply {
                                // This truncates now to local midnight. For example, 14:30:05.123
                                // today becomes today 00:00:00.000 in millis. The same truncation
                                // is used for writes below, so rows match by exact equality.
                                timeInMillis = System.currentTimeMillis()
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.SECOND, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.MILLISECOND, 0)
                            }.timeInMillis.toString(), it.toString(), "10035"
                    )
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor?.moveToFirst()
                    while (cursor != null && !cursor.isAfterLast) {
                        val item = cursor.getString(cursor.getColumnIndex("uwid"))
                        val parent = cursor.getString(cursor.getColumnIndex("parent"))
                        sourceList.add(Pair(item, parent))
                        cursor.moveToNext()
                    }
                    // This returns from the let lambda only; the finally block still closes the
                    // cursor.
                    return@let sourceList
                }
            } catch (e: java.lang.Exception) {
                WelderexLogApi.exception(LogTagHolder.getTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return@let null
        }

        //取与用户设置key对应的uwid
        var uwid = uwidSourceValue?.firstOrNull { it?.second == userSettingKey }?.first
        //source与用户设置key相同时，取第一条记录
        if (source == userSettingKey) {
            // When source equals the saved key, the first row wins whatever its parent column
            // holds. For example, rows [(a,"s1"),(b,"s2")] with setting "s2" and source "s1" give
            // b, but source "s2" gives a.
            uwid = uwidSourceValue?.firstOrNull()?.first
        }
        // A new pick is made only when today has no usable row; otherwise the stored uwid is
        // returned unchanged.
        if (uwid.isNullOrEmpty()) {
            //先查找日常学习列表，如果没有，则查找源缓存
            var dailyUwidList: List<String> = getDailyStudyUwidList(parent, userSettingKey).let {
                // parent is passed as type, so the order preference looked up is the one for this
                // parent.
                it.ifEmpty {
                    getSourceStudyUwidList(
                        parent,
                        userSettingKey
                    )
                }
            }
            // toMutableSet keeps first-seen order and drops duplicates. This matters because the
            // set may later replace the list and its first element becomes the pick.
            val dailyUwidSet = dailyUwidList.toMutableSet()

            //如果是小学生，只保留小学生词表中也有的uwid
            val isAgeInRange = userTagInfo?.childRoleLevel == 1
            if (isAgeInRange) {
                val schoolUwidList =
                    loadWordIndexForGtype(this, "pupil_uwid", ".index")?.toSet()
                if (schoolUwidList != null) {
                    // 计算交集
                    // 记录开始时间
                    val startTime = System.currentTimeMillis()
                    dailyUwidSet.retainAll(schoolUwidList)
                    val timeTaken = System.currentTimeMillis() - startTime
                    // 打印计算所消耗的时间
                    WelderexLogApi.info(TAG, "小学生词表筛选耗时：" + timeTaken)
                }
            }

            //查询当前用户在该来源下已学习的uwid
            var finalSource = if (key.isNullOrEmpty()) parent else key
            // Learned uwids for the current uid are taken under key when key is non-empty, else
            // under parent. They come back distinct and oldest first.
            val uwidList =
                finalSource?.let {
                    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    val uwids =
                        arrayListOf<String>()
                    var cursor: Cursor? = null
                    try {
                        val db =
                            BaseApplication.application.openDatabase(false)
                        cursor = db?.rawQuery(
                            "select distinct uwid from table_learning_info where uid=? and source=? order by modify_time asc;",
                            arrayOf(
                                uid,
                                it
                            )
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            while (!cursor.isAfterLast) {
                                val id: String = cursor.getString(0)
                                uwids.add(id)
                                cursor.moveToNext()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        WelderexLogApi.exception(Helper.getLogTag(), e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                    return@let uwids
                }

            //判断已学习列表是否包含全部候选uwid
            if (uwidList != null && uwidList.containsAll(dailyUwidSet)) {
                WelderexLogApi.info(
                    TAG,
                    "当前用户是小学生，优先推荐小学生词表，但是小学生词汇列表已经学完或者不包含当前。"
                )
            } else if (dailyUwidSet.isNotEmpty()) {
                WelderexLogApi.info(
                    TAG,
                    "当前用户是小学生，优先推荐小学生词表，筛选后的uwid还有：${dailyUwidSet.size}"
                )
                dailyUwidList = dailyUwidSet.toList()
            }

            // When every candidate has been learned, the records under the source read above are
            // deleted and the cycle restarts at the first candidate.
            if (dailyUwidList.isNotEmpty() && uwidList?.containsAll(dailyUwidList) == true) {
                //全部学完时清除学习记录，从第一条重新开始
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                // The delete uses the same uid and finalSource as the read above, so only this
                // source's history is cleared. If it throws, uwid is still set to the first
                // candidate.
                try {
                    val db = BaseApplication.application.openDatabase(false)
                    db?.execSQL(
                        "delete from table_learning_info where uid=? and source=?;",
                        arrayOf(uid, finalSource)
                    )
                } catch (e: java.lang.Exception) {
                    WelderexLogApi.exception(Helper.getLogTag(), e)
                } finally {
                    WelderexAppDBApi.closeCursor(null)
                }
                // Example: list [a,b,c] with learned [c,a,b] deletes those rows and picks a.
                uwid = dailyUwidList[0]
            } else {
                //取第一个未学习的uwid
                for (i in dailyUwidList.indices) {
                    // With no learned history the first candidate is taken; otherwise the first
                    // one not yet learned. Example: [a,b,c] with learned [a] gives b, and an empty
                    // list leaves uwid null.
                    if (uwidList.isNullOrEmpty()) {
                        uwid = dailyUwidList[i]
                        break
                    }
                    if (!uwidList.contains(dailyUwidList[i])) {
                        uwid = dailyUwidList[i]
                        break
                    }
                }
            }

            WelderexLogApi.info(TAG, "getTodayRecommendUwid() todayRecommendUwid = $uwid")
            //保存今日推荐到日常学习记录表
            val studyType: Int? = parent.toInt()
            val parentKey = userSettingKey.toString()
            // The parent column stores the saved key, which lets the match at the top find this
            // row on the next call today. A null preference is stored as the string "null".
            // replace into lets a repeated uwid for the same day overwrite its row.
            if (!uwid.isNullOrEmpty() && studyType != null) {
                try {
                    val db = BaseApplication.application.openDatabase(true)
                    val currentTime = System.currentTimeMillis()
                    db?.execSQL(
                        "replace into table_daily_words_study_info(uwid,zero_time,type,dtype,parent) values (?,?,?,?,?);",
                        arrayOf<Any>(
                            uwid,
                            Calendar.getInstance()
                                .apply {
                                    timeInMillis = currentTime
                                    set(Calendar.HOUR_OF_DAY, 0)
                                    set(Calendar.SECOND, 0)
                                    set(Calendar.MINUTE, 0)
                                    set(Calendar.MILLISECOND, 0)
                                }.timeInMillis,
                            studyType,
                            "10035",
                            parentKey
                        )
                    )
                } catch (e: java.lang.Exception) {
                    WelderexLogApi.exception(LogTagHolder.getTag(), e)
                }
            }
        }
        // The result is the stored row's uwid, a fresh pick, or null when no candidates exist.
        return uwid
    }

    companion object {
        /**
         * Computed once on first use, giving the class's simple name.
         */
        val TAG: String by lazy { WordRecommender::class.java.simpleName }
    }

    /**
     * 获取 thead_id 为102的今日推荐字词uwid
     * Returns:
     * uwid值
     */
    fun getRecommendUwidByParent(parent: String?, key: String?): String? {
        //当天没有记录时，最多取10条写入日常学习记录表，再从中取出今日推荐
        val moduleKey = if (parent != null) ModuleParser.ModuleParserHolder.parseIntroInfo(
            parent,
            getGson(),
        )?.key else key
        // This preference holds the last recommendation across calls and is written back by the
        // assignment below. The moduleKey above comes from the parent's intro info when parent is
        // given, and otherwise from key.
        var todayRecommendUwid by PreferenceDelegate3("recommend_lesson_id_102", "")
        //获取当天学习的字词
        val dailyWords = arrayListOf<String>()
        // studyWords aliases dailyWords until the fallback below assigns a new list.
        var studyWords: MutableList<String> = dailyWords
        try {
            // Today's rows of type "102" are read newest first by modify_time, with no dtype
            // filter here.
            val db = BaseApplication.application.getDatabase2(true)
            val cal =
                Calendar.getInstance()
            val currentTime = System.currentTimeMillis()
            cal.timeInMillis = currentTime
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.MILLISECOND] = 0
            val zeroTimeT = cal.timeInMillis
            val cursor = db?.rawQuery(
                "select uwid FROM table_daily_words_study_info where zero_time=? and type = ? order by modify_time DESC;",
                arrayOf(zeroTimeT.toString(), "102")
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                var cursorModel = cursor!!
                cursor.moveToFirst()
                while (!cursorModel.isAfterLast) {
                    val item = cursorModel.getString(cursorModel.getColumnIndex("uwid"))
                    item?.let { dailyWords.add(it) }
                    cursorModel.moveToNext()
                }
            }
            WelderexAppDBApi.closeCursor(cursor)
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTagHolder.getTag(), e)
        }
        // Having no rows for today triggers a fresh selection. The source list for key is tried
        // first, then the daily list for the module key.
        if (studyWords.isEmpty()) {
            //先尝试获取来源缓存的词汇，没有再取日常学习缓存
            val sourceWords = getSourceStudyUwidList("102", key)
            val words: MutableList<String> =
                if (sourceWords.isEmpty()) getDailyStudyUwidList("102", moduleKey) else sourceWords
            // subList returns a view of the first 10. For example, 25 ordered words give elements
            // 0 to 9. Under the default random order, a different 10 may be chosen each time.
            studyWords = if (words.size > 10) words.subList(0, 10) else words
            //更新并写入当天时间
            val thead: Int? = "102".toInt()
            if (studyWords.isNotEmpty() && thead != null) {
                // Locking on LogTagHolder serialises these writes within the process, and the
                // transaction groups the delete with the inserts.
                synchronized(LogTagHolder) {
                    try {
                        val db = BaseApplication.application.openDatabase(true)
                        val cal =
                            Calendar.getInstance()
                        val currentTime = System.currentTimeMillis()
                        cal.timeInMillis = currentTime
                        cal[Calendar.HOUR_OF_DAY] = 0
                        cal[Calendar.SECOND] = 0
                        cal[Calendar.MINUTE] = 0
                        cal[Calendar.MILLISECOND] = 0
                        val zeroTimeT: Long = cal.timeInMillis
                        db?.beginTransaction()
                        // This clears today's rows for this type and dtype, so the newly chosen
                        // list replaces them.
                        db?.execSQL(
                            "DELETE FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ?;",
                            arrayOf<Any>(zeroTimeT, thead, "10035")
                        )
                        //获取当前记录中的uwid，modifyTime
                        val cursor = db?.rawQuery(
                            "select uwid,modify_time FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? order by modify_time DESC;",
                            arrayOf(zeroTimeT.toString(), thead.toString(), "10035")
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            var cursorModel = cursor!!
                            cursor.moveToFirst()
                            var map: MutableMap<String, Long>? = null
                            while (!cursorModel.isAfterLast) {
                                val item = cursorModel.getString(
                                    cursorModel.getColumnIndex("uwid")
                                )
                                val millis =
                                    cursorModel.getLong(
                                        cursorModel.getColumnIndex(
                                            "modify_time"
                                        )
                                    )
                                if (map == null) {
                                    map = mutableMapOf()
                                }
                                if (!item.isNullOrEmpty()) {
                                    map[item] = millis
                                }
                                cursorModel.moveToNext()
                            }
                            WelderexAppDBApi.closeCursor(cursor)
                        } else {
                            WelderexAppDBApi.closeCursor(cursor)
                            var map: MutableMap<String, Long>? = null
                            // Each chosen uwid gets a row with today's midnight, type 102 and
                            // dtype "10035", which the read at the top finds on the next call
                            // today.
                            for (uid in studyWords) {
                                db?.execSQL(
                                    "replace into table_daily_words_study_info(uwid,zero_time,type,dtype) values (?,?,?,?);",
                                    arrayOf<Any>(uid, zeroTimeT, thead, "10035")
                                )
                                if (map == null) {
                                    map = mutableMapOf()
                                }
                                map[uid] = 0L
                            }
                        }
                        // An exception before this point skips both the success mark and the
                        // commit.
                        db?.setTransactionSuccessful()
                        WelderexAppDBApi.commitTransaction(db)
                    } catch (e: java.lang.Exception) {
                        WelderexLogApi.exception(LogTagHolder.getTag(), e)
                    }
                }
            }
        }
        if (studyWords.isNotEmpty()) {
            //有多条时，去掉上一次的推荐
            if (!todayRecommendUwid.isNullOrEmpty() && studyWords.size > 1) {
                // When there is more than one word, the previous pick is removed so consecutive
                // calls rotate. Example: [a,b,c] with previous a gives b. With a single word, it
                // is returned again.
                studyWords.remove(todayRecommendUwid)
            }
            todayRecommendUwid = studyWords.first()
            // The chosen uwid is passed along with type 102 after the preference has been updated.
            updateStudyTime("102".toInt(), todayRecommendUwid)
        }
        // When no words are found, this returns the stored previous value, which is "" if nothing
        // was ever saved.
        return todayRecommendUwid
    }

}
