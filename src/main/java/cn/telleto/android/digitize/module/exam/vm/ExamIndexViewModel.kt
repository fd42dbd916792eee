/*
 * Builds the review-phase overview for one book and records review star rewards.
 * loadExamPhasesInfo runs on the IO dispatcher and picks a unit from the current review plan. It
 * loads that unit's words, groups them into categories and, for each phase enabled in the per-book
 * preference, counts how many category 4 and 5 words still remain. It posts the ExamPhaseInfo
 * list, an all-finished flag and a star count through LiveData. It also stores bookId and the
 * category 4+5 uwids, which calculateStarsToday reads, so a load must complete before stars are
 * calculated.
 */
package cn.telleto.android.digitize.module.exam.vm

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ExamPhaseInfo
import cn.telleto.android.digitize.repo.database.api.DBCommonStarApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.impl.DaoReviewPlanImpl
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.google.gson.reflect.TypeToken
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExamIndexViewModel : BaseViewModel() {
    val phaseInfos = MutableLiveData<ArrayList<ExamPhaseInfo>>()
    val todayStars = MutableLiveData(0)
    val allFinished = MutableLiveData(false)
    /**
     * Written on the IO thread by loadExamPhasesInfo and read by calculateStarsToday; while null,
     * the star queries receive the string "null".
     */
    internal var bookId: String? = null
    /**
     * The chosen unit's word ids; an empty or null result stops the load before any LiveData is
     * posted.
     */
    private var allWords: ArrayList<String>? = null
    /**
     * Copy of the category 4 and 5 words from the last successful load; while null,
     * calculateStarsToday saves no star statements.
     */
    private var uwids: ArrayList<String>? = null
    var isLoaded = false
    var reviewFinished = false

    /**
     * 获取已复习时间段内，颁发的奖励星星
     * 必须保证先加载过所有数据以后才能调用此函数
     */
    fun calculateStarsToday(callback: (Int) -> Unit) {
        var phaseMode by SharedPreferenceApi("140_$bookId", 0)

        viewModelScope.launch(Dispatchers.IO) {
            // 背单词 给奖励
            uwids?.let {
                // Yields (uwid, familiar level) pairs for the words from the last load.
                DBStudyBookApi.getFamiliarLevels(it)
            }?.forEach { par ->
                val uwid = par.first
                val result = par.second
                // Saves one statement per strategy level below the familiar level, so a result of
                // 3 saves levels 1 and 2, while a result of 0 or 1 saves nothing.
                for (i in 1 until result) {
                    WelderexLogApi.info(tag, "背单词，给星星，uwid:$uwid，结果熟悉度:$result，保存熟悉度：$i")

                    DBCommonStarApi.saveStarStatement(
                        i, // 积分策略分类
                        false, // 是否已经提交
                        bookId.toString(),
                        uwid
                    )
                }
            }

            // 获取今日已复习时间段内，颁发的奖励星星
            var total = DBCommonStarApi.getTodayStarCount(bookId.toString())
            // This "bdc" count feeds the todayStars LiveData, while the callback receives the
            // separate today count from getTodayStarCount.
            val dayTotal = DBCommonStarApi.getStarCountByDtype2("bdc", bookId.toString())
            todayStars.postValue(dayTotal)
            // The callback runs on the main thread, after the star statements above have been
            // saved.
            launch(Dispatchers.Main) {
                callback(total)
            }
        }
    }

    /**
     * 加载复习阶段信息
     * @param bookId 书本id
     */
    fun loadExamPhasesInfo(bookId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            this@ExamIndexViewModel.bookId = bookId

            val currentPlan = DBReviewApi.getCurrentReviewPlan(bookId)

            // order 为 501 的计划取指定单元
            val lastUnitId =
                (if (currentPlan != null && currentPlan.order == 501) {
                    // Only plans with order 501 pick a unit; a missing or non-numeric unitData,
                    // like every other plan, falls back to unit 1.
                    currentPlan.unitData?.toIntOrNull()
                } else null) ?: 1

            // 获取指定单元
            allWords = DBReviewApi.getCurrentReviewWords(bookId, true, lastUnitId)

            if (allWords.isNullOrEmpty()) {
                WelderexLogApi.error(tag, "词表为空！！！bookId = $bookId")
                return@launch
            }

            // 根据策略截取对应范围的单词
            val limit = currentPlan?.limit ?: 1
            // A null indexkey becomes the string "null" here rather than staying null.
            val indexkey = currentPlan?.indexkey.toString()
            val categoryPan = DBReviewApi.getLimitedReviewWords(limit, indexkey, allWords ?: ArrayList())!!

            // A stored value of 0 hides phase 1 even when category 4 has words.
            var phaseMode by SharedPreferenceApi("140_$bookId", 0)

            // 已学习的单词（status = 1，type = 1）
            val customWords: List<String> = allWords ?: emptyList()
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val learnedWords = ArrayList<String>()
            val ignoredPhaseOneWords: List<String> = if (customWords.isEmpty()) {
                emptyList()
            } else {
                // Inlines the ids as an SQL IN list, so ["12","15"] becomes "(12,15)"; customWords
                // is non-empty here, so the trailing comma always exists to be removed.
                val builder = StringBuilder("(")
                for (word in customWords) {
                    builder.append(word)
                    builder.append(",")
                }
                builder.deleteCharAt(builder.length - 1)
                builder.append(")")
                var cursor: Cursor? = null
                try {
                    BaseApplication.instance
                    val database = AppDBApi.getDatabase(false)
                    val sql =
                        "select uwid from table_learning_info where uid=? and source=? and status=? and type=? and uwid in $builder;"
                    // Only uid, bookId, status 1 and type 1 are bound parameters; the IN list is
                    // part of the SQL text.
                    cursor = database?.rawQuery(sql, arrayOf(uid, bookId, "1", "1"))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            learnedWords.add(cursor.getString(0)!!)
                            cursor.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                learnedWords
            }

            //  阶段 一
            val resultWords = ArrayList<String>(categoryPan[4])
            // Decided before category 5 is appended, so only category 4 words make phase 1
            // visible.
            val displayPhaseOne = resultWords.isNotEmpty() && phaseMode != 0

            //  阶段 二
            val phaseTwoArray = categoryPan[1]

            //  参与阶段计算的单词 = 分类 4 + 分类 5
            resultWords.addAll(categoryPan[5])
            // Stored before sorting, so calculateStarsToday sees category 4 words followed by
            // category 5 words.
            uwids = ArrayList(resultWords)

            // 是否所有单词都在阶段二中
            val finished35Phase = resultWords.all { uwid -> phaseTwoArray.contains(uwid) }

            resultWords.sort()

            // 当前单元范围内，算 1 ~ 5 阶段的，每个uwid 分别是多少 阶段
            val currentUnitWordsWithPhase = DBReviewApi.getRemainingReviewWords(resultWords)

            val phasesInfo = ArrayList<ExamPhaseInfo>()

            // 获取 会 显示的阶段配置
            var phaseSetting by SharedPreferenceApi("137_$bookId", "[1,2,3,4,5]")
            // Parsed as strings, so each level is matched by its string form, with all five phases
            // enabled by default.
            val checkedPhaseList: List<String> =
                gson.fromJson(phaseSetting, object : TypeToken<List<String>>() {}.type)

            // 处理第 1 阶段的 可显示性
            if (!displayPhaseOne) {
                currentUnitWordsWithPhase?.remove(1)
            }

            currentUnitWordsWithPhase?.let {

                // The map is walked by index, so the phases come out in the map's key order.
                for (index in 0 until it.size()) {
                    val level = it.keyAt(index)
                    val levelWords = it.valueAt(index)

                    if (checkedPhaseList.contains(level.toString())) {
                        val eachPhase = ExamPhaseInfo()
                        eachPhase.phase = level
                        eachPhase.title = BaseApplication.instance.getString(R.string.exam_name_one)
                        // 总词量
                        eachPhase.count = resultWords.size
                        // 进度 = 总词量 - levelWords.size
                        eachPhase.progress = eachPhase.count - levelWords.size
                        // 是否已完成
                        eachPhase.finished = eachPhase.progress == eachPhase.count

                        if (level == 1) {
                            // Only phase 1 carries the number of words that the query above found
                            // learned.
                            eachPhase.phaseOneDone = ignoredPhaseOneWords.size
                        }

                        // 阶段名称
                        eachPhase.title = when (level) {
                            1 -> {
                                BaseApplication.instance.getString(R.string.exam_name_one)
                            }
                            2 -> {
                                BaseApplication.instance.getString(R.string.exam_name_two)
                            }
                            3 -> {
                                BaseApplication.instance.getString(R.string.exam_name_three)
                            }
                            4 -> {
                                BaseApplication.instance.getString(R.string.exam_name_four)
                            }
                            5 -> {
                                BaseApplication.instance.getString(R.string.exam_name_five)
                            }
                            else -> {
                                ""
                            }
                        }

                        phasesInfo.add(eachPhase)
                    }
                }
            }

            // 将第一个未完成且未通过的阶段标记为通过状态
            phasesInfo.firstOrNull { !it.finished && !it.passed }.apply {
                this?.passed = true
            }

            // This runs after the passed flag is set, so a flagged phase can still end up marked
            // finished.
            if (finished35Phase) {
                phasesInfo.forEach {
                    it.finished = true
                }
            }

            // An empty phase list also posts true.
            allFinished.postValue(phasesInfo.all { it.finished })

            val dayTotal = DBCommonStarApi.getStarCountByDtype2("bdc", bookId)
            todayStars.postValue(dayTotal)

            // The list is posted last, after allFinished and todayStars have been posted.
            phaseInfos.postValue(phasesInfo)
        }
    }
}
