/*
 * Picks study words for the home screen. It builds ordered uwid lists from local suggestion
 * dictionaries, chooses one daily recommendation per module type, keeps a short daily lesson list,
 * and loads word content for display. The two list builders feed the two pickers, which read and
 * write table_daily_words_study_info with raw SQL so that a pick already stored for today can be
 * reused instead of chosen again. pickTodayRecommendUwid also reads table_learning_info to skip
 * learned words, and it clears those rows once every candidate is learned, so recommendations
 * cycle. The two load methods run on the IO dispatcher, report through LiveData, and post false to
 * loadingLiveData after each lookup.
 */
package cn.telleto.android.digitize.module.home.vm

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BianxiWordInfo
import cn.telleto.android.digitize.repo.database.api.DBDailyWordStudyApi
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.impl.DaoCommonStudyImpl
import cn.telleto.android.digitize.repo.database.impl.DaoDailyWordStudyImpl
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.pojo.AppUserLabelInfo
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.sqlite.database.sqlite.SQLiteDatabase

class StudyViewModel : BaseViewModel() {

    companion object {
        val TAG: String by lazy {
            "StudyViewModel"
        }
    }

    /**
     * Receives the word parsed by loadWordDataByUwid, posted only when one of its two dictionary
     * lookups finds the uwid.
     */
    val wordInfoLiveData = MutableLiveData<BianxiWordInfo?>()
    /**
     * Receives the raw string that loadDailyWordByUwid finds in the ".bianxi" dictionary.
     */
    val bianxiLiveData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Both load methods set this to false after their lookup, whether or not anything was found;
     * nothing here sets it to true.
     */
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Resolved through ResourceBuilder on first access and may be null when no matching dictionary
     * is found.
     */
    private val suggestionV6Dao: DaoAppLocalDict? by lazy {
        ResourceBuilder.getInstance()
            .findDictWithSuffix("10035", ".sugg")
    }
    /**
     * Read once per instance on first use; its string form is the dictionary type passed to each
     * queryLocalDict call here.
     */
    private val appTypeDtype: Int by lazy {
        WelderexAppEnvApi.gtypeId
    }

    /**
     * Builds the uwid list for a source. It first does one lookup under the whole-source key, and
     * only if that gives nothing it does one lookup per entry of R.array.letters, appended in
     * array order. The stored order preference then decides the result: "10010" keeps it, "10011"
     * reverses it, "10016" shuffles it, and any other value keeps it. For example, letters A and B
     * returning [a1,a2] and [b1] give [a1,a2,b1], reversed to [b1,a2,a1] under "10011".
     */
    fun collectDailyStudyUwids(parent: String, sourceName: String?): ArrayList<String> {
        // Delegated preference keyed by parent; "10016" is the default handed to the delegate, so
        // an unset preference leads to shuffling.
        val order by DBPreferenceApi("study_order_setting_$parent", "10016")
        val uwids = ArrayList<String>()
        // 1.看看这张表中是否存在以这个sourceName开头的所有key
        var sourceKey = BaseApplication.getApplication().resources.getString(R.string.daily_source_prefix_s, sourceName)
        var dictType = appTypeDtype.toString()
        val r = queryLocalDict(sourceKey, ".sugg", dictType)
        if (null != r) {
            WelderexLogApi.info(TAG, "getDailyStudyUwidList uwids = $r")
            uwids.addAll(r)
        }
        // 2.通过上面没有找到对应的词列表，就在这张表中寻找以这个名字开头的A-Z的数据
        if (uwids.isEmpty()) {
            // The letter fallback runs only when the first lookup returned null or an empty list;
            // a letter whose lookup is null just contributes nothing.
            val letters = BaseApplication.getApplication().resources.getStringArray(R.array.letters)
            for (letter in letters) {
                sourceKey = BaseApplication.getApplication().resources.getString(
                    R.string.daily_source_prefix, sourceName, letter
                )
                WelderexLogApi.info(TAG, "getDailyStudyUwidList sourceKey = $sourceKey")
                val suggestions = queryLocalDict(sourceKey, ".sugg", dictType)
                if (null != suggestions) {
                    WelderexLogApi.info(TAG, "getDailyStudyUwidList uwids = $suggestions")
                    uwids.addAll(suggestions)
                }
            }
        }
        // 3,按排序设置调整顺序
        when (order) {
            "10010" -> {}
            "10011" -> {
                uwids.reverse()
            }

            "10016" -> {
                uwids.shuffle()
            }
        }
        return uwids
    }

    /**
     * 获取直接来源于来源表的学习单元词条
     *
     * @param sourceName 来源表名字
     * @return 学习的uwid数组
     */
    fun collectSourceStudyUwids(parent: String, sourceName: String?): ArrayList<String> {
        // Same first step and ordering as collectDailyStudyUwids, but without the per-letter
        // fallback, so a null or empty lookup yields an empty list.
        val uwids = ArrayList<String>()
        val order by DBPreferenceApi("study_order_setting_$parent", "10016")
        val sourceKey = BaseApplication.getApplication().resources.getString(R.string.daily_source_prefix_s, sourceName)
        WelderexLogApi.info(TAG, "getDailyStudyUwidList sourceKey = $sourceKey")
        val dictType = appTypeDtype.toString()
        val r = queryLocalDict(sourceKey, ".sugg", dictType)
        if (null != r) {
            WelderexLogApi.info(TAG, "getDailyStudyUwidList uwids = $r")
            uwids.addAll(r)
        }
        // 3,按排序设置调整顺序
        when (order) {
            "10010" -> {}
            "10011" -> {
                uwids.reverse()
            }

            "10016" -> {
                uwids.shuffle()
            }
        }
        return uwids
    }

    /**
     * 获取今日推荐词条，算法如下：
     * 1：首先检查user_setting的key
     * 2：查询当天在module中是否没有推荐过
     * 3：没有推荐过，从来源表中查找匹配的词
     * 4：找到新词之后与已学列表进行比较，如果是已学的则跳过
     *
     * @param parent   来自于module表的类型字段
     * @param sourceName 来源表的名字
     * @param g10035 user_setting的默认值
     * @return 今日推荐的uwid
     */
    fun pickTodayRecommendUwid(
        parent: String?,
        sourceName: String?,
        g10035: String?
    ): String? {
        // A null parent returns null before any database access; a non-numeric parent makes toInt
        // below throw outside any try block.
        if (parent == null) return null
        val userTagData = WelderexAppEnvApi.userTagData
        AppResourceBuilder.getInstance()
        // Gson gives null for null or empty JSON input; the safe call on childRoleLevel then skips
        // pupil filtering.
        val userLabelInfo = Gson().fromJson(userTagData, AppUserLabelInfo::class.java)
        // Preference stored under "136_" plus parent, with g10035 (or empty) as its default; it
        // names the chosen source and is matched against the parent column of today's rows.
        val userSettingKey by SharedPreferenceApi("136_$parent", g10035 ?: "")
        val parentType = parent.toInt()
        var modulesInfo: ArrayList<Pair<String?, String?>>? = ArrayList()
        var cursor: Cursor? = null
        try {
            val db: SQLiteDatabase? = AppDBApi.getDatabase(false)
            val zeroTime = LocalTimeUtil.getTodayStartMillis()
            // Reads today's rows for this type with dtype "10035" and a non-null modify_time;
            // modulesInfo becomes null when there are none or the query fails.
            cursor = db?.rawQuery(
                "select * FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? and modify_time NOT NULL;",
                arrayOf(
                    zeroTime.toString(),
                    parentType.toString(),
                    "10035"
                )
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor?.moveToFirst()
                while (cursor != null && !cursor.isAfterLast) {
                    val id = cursor.getString(cursor.getColumnIndex("uwid"))
                    // This local shadows the parameter only inside the loop; after the loop,
                    // parent is still the argument.
                    val parent =
                        cursor.getString(cursor.getColumnIndex("parent"))
                    modulesInfo?.add(id to parent)
                    cursor.moveToNext()
                }
            } else {
                modulesInfo = null
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(DaoDailyWordStudyImpl.TAG, e)
            modulesInfo = null
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        var todayRecommendUwid: String? = null
        if (modulesInfo != null) {
            // Reuses a pick already stored today for the same setting, because the insert further
            // down writes userSettingKey into the parent column.
            val oldUwid = modulesInfo.find { e -> e.second == userSettingKey }
            todayRecommendUwid = oldUwid?.first
        }
        // 当前全部，没有推荐其它选题的
        if (g10035 == userSettingKey) {
            // When the setting equals its default, the first row of today is used whatever its
            // parent, overriding any match found above.
            todayRecommendUwid = modulesInfo?.firstOrNull()?.first
        }
        // A new uwid is chosen and stored only when no usable stored pick exists; otherwise the
        // stored uwid is returned unchanged.
        if (todayRecommendUwid.isNullOrEmpty()) {
            // The daily builder, which has the per-letter fallback, is tried first, and the plain
            // source builder only if it returns nothing; both apply the same order preference.
            var uwids: List<String> = collectDailyStudyUwids(parent, userSettingKey)
            if (uwids.isEmpty()) {
                uwids = collectSourceStudyUwids(parent, userSettingKey)
            }
            // toMutableSet keeps first-seen order and drops duplicates, so uwidSet starts as the
            // ordered candidate list.
            val uwidSet = uwids.toMutableSet()
            // 2,如果当前人是小学生，再排除非小学生词表
            if (1 == userLabelInfo?.childRoleLevel) {
                // Restricts candidates to the pupil index when childRoleLevel is 1; a null lookup
                // leaves the set unfiltered.
                val primaryUwidsS = queryLocalDictByType("pupil_uwid", ".index")
                val primaryUwidsD = primaryUwidsS?.toSet()
                if (null != primaryUwidsD) {
                    val startTime = System.currentTimeMillis()
                    uwidSet.retainAll(primaryUwidsD)
                    val duration = System.currentTimeMillis() - startTime
                    WelderexLogApi.info(TAG, "小学生词表筛选耗时：$duration")
                }
            }
            // Learned words are looked up by sourceName, falling back to parent when it is null or
            // empty. The reset below deletes by the same key.
            val sourceKeyRaw = if (!sourceName.isNullOrEmpty()) {
                sourceName
            } else {
                parent
            }
            // 2，找到当前用户已经学习的列表
            val uid = WelderexAppAccountApi.currentLoginUserUid
            val alreadyUwid = ArrayList<String>()
            var cursor2: Cursor? = null
            try {
                val db: SQLiteDatabase? = AppDBApi.getDatabase(false)
                // Learned uwids for this user and source, oldest first. A null uwid makes the !!
                // throw, and the catch keeps whatever was read before it.
                cursor2 = db?.rawQuery(
                    "select distinct uwid from table_learning_info where uid=? and source=? order by modify_time asc;",
                    arrayOf(uid, sourceKeyRaw)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor2)) {
                    cursor2!!.moveToFirst()
                    while (!cursor2.isAfterLast) {
                        val uwid = cursor2.getString(0)!!
                        alreadyUwid.add(uwid)
                        cursor2.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoCommonStudyImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor2)
            }
            // 3,如果当前人是小学生，先推荐小学生词表,并且要排上面移除的部分
            // 如果learn_info表中已学的词包含全部小学生词条【表示已经学完】，那么就不会用小学生词表，
            // 如果还有没学的则使用小学生词表再推送
            val usePupilUwids = if (alreadyUwid.containsAll(uwidSet)) {
                WelderexLogApi.info(
                    TAG,
                    "当前用户是小学生，优先推荐小学生词表，但是小学生词汇列表已经学完或者不包含当前。"
                )
                uwids
            } else if (uwidSet.isNotEmpty()) {
                WelderexLogApi.info(
                    TAG,
                    "当前用户是小学生，优先推荐小学生词表，筛选后的uwid还有：" + uwidSet.size
                )
                uwidSet.toList()
            } else {
                uwids
            }
            val tempSize = usePupilUwids.size
            // 1，找到未学的
            if (tempSize <= 0 || !alreadyUwid.containsAll(usePupilUwids)) {
                for (j in usePupilUwids.indices) {
                    if (alreadyUwid.isEmpty()) {
                        todayRecommendUwid = usePupilUwids[j]
                        break
                    } else if (!alreadyUwid.contains(usePupilUwids[j])) {
                        todayRecommendUwid = usePupilUwids[j]
                        break
                    }
                }
            } else {
                // 当uwid均学完一遍需要清空learn_info数据，在来一遍；
                val uid1 = WelderexAppAccountApi.currentLoginUserUid
                try {
                    val db: SQLiteDatabase? = AppDBApi.getDatabase(false)
                    val sql = "delete from table_learning_info where uid=? and source=?;"
                    db?.execSQL(sql, arrayOf(uid1, sourceKeyRaw))
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCommonStudyImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(null)
                }
                todayRecommendUwid = usePupilUwids[0]
            }
            WelderexLogApi.info(TAG, "getTodayRecommendUwid() todayRecommendUwid = $todayRecommendUwid")
            // 进行该词的插入操作
            val parentInt = parent.toInt()
            val dtype = userSettingKey.toString()
            if (!todayRecommendUwid.isNullOrEmpty()) {
                try {
                    // Failures here are only logged, and the chosen uwid is returned even if it
                    // was not stored.
                    val db: SQLiteDatabase? = AppDBApi.getDatabase(true)
                    db?.execSQL(
                        "replace into table_daily_words_study_info(uwid,zero_time,type,dtype,parent) values (?,?,?,?,?);",
                        arrayOf(
                            todayRecommendUwid,
                            LocalTimeUtil.startOfDay(System.currentTimeMillis()),
                            parentInt,
                            "10035",
                            dtype
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoDailyWordStudyImpl.TAG, e)
                }
            }
        }
        return todayRecommendUwid
    }

    /**
     * @param defaultParent module表中的类型
     * @param defaultSource module表中的来源
     */
    fun recommendLessonUwid(defaultParent: String?, defaultSource: String?): String? {
        // 获取推荐的词uwid
        var parent = "102"
        // The type is fixed at "102". The fallback source key is the key of the intro info loaded
        // for defaultParent, or defaultSource when defaultParent is null; a null from
        // loadIntroInfo leaves it null.
        val sourceKeyRaw = if (null != defaultParent) {
            val dbApi = DBHomeModuleApi.Companion.loadIntroInfo(defaultParent, gson)
            dbApi?.key
        } else {
            defaultSource
        }
        // Delegated preference holding the last lesson returned. The assignment below goes through
        // the delegate, and when no lessons are found the stored value is returned as is.
        var todayRecommendUwid by DBPreferenceApi("recommend_lesson_id_$parent", "")
        // 从DB上查询出当天推荐的有哪些lessonId
        var existsLessonId: List<String> = ArrayList()
        val existsLessonIdSet = ArrayList<String>()
        // existsLessonId points at this list, so ids added by the cursor loop are seen through it.
        existsLessonId = existsLessonIdSet
        var cursor: Cursor? = null
        try {
            val db = BaseApplication.getApplication().getDatabase2(true)
            val zeroTime: Long = LocalTimeUtil.getTodayStartMillis()
            // Reads today's uwids for type 102 of any dtype, newest modify_time first.
            cursor = db?.rawQuery(
                "select uwid FROM table_daily_words_study_info where zero_time=? and type = ? order by modify_time DESC;",
                arrayOf(zeroTime.toString(), parent)
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor?.moveToFirst()
                while (cursor != null && !cursor.isAfterLast) {
                    val uwid = cursor.getString(cursor.getColumnIndex("uwid"))
                    if (uwid != null) {
                        existsLessonIdSet.add(uwid)
                    }
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(DaoDailyWordStudyImpl.TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        // 如果当天没有推荐的，就推荐；并插入DB，标记当天推荐
        if (existsLessonId.isEmpty()) {
            // Runs only when today has no rows. Here the plain source builder is tried first, the
            // reverse of pickTodayRecommendUwid, and the result is capped at ten, so 25 ids keep
            // the first 10.
            var lessonIds = collectSourceStudyUwids(parent, defaultSource)
            if (lessonIds.isEmpty()) {
                lessonIds =
                    collectDailyStudyUwids(parent, sourceKeyRaw)
            }
            existsLessonId =
                if (lessonIds.size > 10) lessonIds.subList(0, 10) else lessonIds
            val parentInt = parent.toInt()
            if (existsLessonId.isNotEmpty()) {
                // 批量插入操作
                synchronized(DaoDailyWordStudyImpl.Companion) {
                    // The batch runs in one transaction while holding the lock on
                    // DaoDailyWordStudyImpl.Companion, so it does not interleave with any other
                    // block synchronized on that object.
                    try {
                        val db = AppDBApi.getDatabase(true)
                        val zeroTime: Long = LocalTimeUtil.getTodayStartMillis()
                        db?.beginTransaction()
                        // This removes today's rows for this type and dtype before the batch is
                        // written.
                        db?.execSQL(
                            "DELETE FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ?;",
                            arrayOf<Any>(zeroTime, parentInt, "10035")
                        )
                        val existsCursor = db?.rawQuery(
                            "select uwid,modify_time FROM table_daily_words_study_info where zero_time=? and type = ? and dtype = ? order by modify_time DESC;",
                            arrayOf(zeroTime.toString(), parentInt.toString(), "10035")
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(existsCursor)) {
                            // 当天已有记录时不再插入
                            existsCursor?.moveToFirst()
                            var existsMap: MutableMap<String, Long>? = null
                            while (existsCursor != null && !existsCursor.isAfterLast) {
                                val uwid =
                                    existsCursor.getString(existsCursor.getColumnIndex("uwid"))
                                val modifyTime =
                                    existsCursor.getLong(existsCursor.getColumnIndex("modify_time"))
                                if (existsMap == null) {
                                    existsMap = LinkedHashMap()
                                }
                                if (!uwid.isNullOrEmpty()) {
                                    existsMap[uwid] = modifyTime
                                }
                                existsCursor.moveToNext()
                            }
                            WelderexAppDBApi.closeCursor(existsCursor)
                        } else {
                            WelderexAppDBApi.closeCursor(existsCursor)
                            var insertedMap: MutableMap<String, Long>? = null
                            // Each lesson is written with today's start time, type 102 and dtype
                            // "10035"; replace into overwrites any row it conflicts with on a
                            // uniqueness constraint.
                            for (lesson in existsLessonId) {
                                val sql =
                                    "replace into table_daily_words_study_info(uwid,zero_time,type,dtype) values (?,?,?,?);"
                                db?.execSQL(
                                    sql, arrayOf(
                                        lesson,
                                        zeroTime,
                                        parentInt,
                                        "10035"
                                    )
                                )
                                if (insertedMap == null) {
                                    insertedMap = LinkedHashMap()
                                }
                                insertedMap[lesson] = 0L
                            }
                        }
                        // The transaction is marked successful before commitTransaction; an
                        // exception before this point is only logged.
                        db?.setTransactionSuccessful()
                        WelderexAppDBApi.commitTransaction(db)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoDailyWordStudyImpl.TAG, e)
                    }
                }
            }
        }
        // Example: lessons [x,y,z] with x stored last time remove x and return y; if the stored id
        // is absent or only one lesson exists, the first lesson is returned again. The in-place
        // remove works because every list assigned to existsLessonId here is an ArrayList or a
        // subList of one.
        if (existsLessonId.isNotEmpty()) {
            val lastSuccess = todayRecommendUwid
            if (!lastSuccess.isNullOrEmpty() && existsLessonId.size > 1) (existsLessonId as MutableList<String>).remove(
                todayRecommendUwid
            )
            todayRecommendUwid = existsLessonId.first()
            // The chosen lesson is written back to the preference and passed to
            // updateDailyWordStudyTime with type 102.
            DBDailyWordStudyApi.updateDailyWordStudyTime(todayRecommendUwid, parent.toInt())
        }
        return todayRecommendUwid
    }

    fun loadWordDataByUwid(uwid: String) {
        // Runs on the IO dispatcher and publishes with postValue, which may be called from a
        // background thread.
        viewModelScope.launch(Dispatchers.IO) {
            var data: BianxiWordInfo? =
                getCikuDataByUwid(BianxiWordInfo::class.java, uwid, ".dict", 10035)
            if (data == null) {
                data = getCikuDataByUwid(BianxiWordInfo::class.java, uwid, ".bianxi", 10035)
            }
            data?.let { wordInfoLiveData.postValue(it) }
            loadingLiveData.postValue(false)
        }
    }

    fun loadDailyWordByUwid(uwid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Looks only in ".bianxi"; a null result posts nothing to bianxiLiveData but still
            // ends loading.
            val data = getCikuDataByUwid(uwid, ".bianxi", "10035")
            data?.let { bianxiLiveData.postValue(it) }
            loadingLiveData.postValue(false)
        }
    }
}
