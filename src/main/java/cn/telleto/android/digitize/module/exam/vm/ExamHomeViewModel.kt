/*
 * Holds the state of a word exam page and moves its data between the review database, the word
 * quiz data and the UI. loadExamQuestions builds the page list on an IO coroutine and posts it to
 * questionList, and loadQuestion then fills each page's quiz entity, keeping parsed entities in
 * questionCache. As the user answers, saveQuestionProgress writes the day's learning record and
 * may raise the word's familiarity level. currentIndex is advanced by autoSkipNextQuestion,
 * splitQuest or commitResultByFragment. masterishUwidRemovePages edits the posted list in place
 * and reposts a copy, taking re-added pages from allQuestions, so loadExamQuestions must run
 * first.
 */
package cn.telleto.android.digitize.module.exam.vm

import android.database.Cursor
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import cn.telleto.android.digitize.repo.database.api.DBCommonStarApi
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.impl.DaoReviewPlanImpl
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExamHomeViewModel : BaseViewModel() {

    var bookId: String? = null
    /**
     * Default phase 2. masterishUwidRemovePages compares against it, while loadExamQuestions takes
     * its phase as a parameter and never writes this field.
     */
    val examPhase = ObservableInt(2)
    val isLoading = MutableLiveData(false)
    val isCommitting = MutableLiveData(false)
    val revertMode = MutableLiveData<Boolean>()
    val questionList = MutableLiveData<MutableList<ExamQuizInfo>>()
    /**
     * Every entry loadExamQuestions has produced, never cleared here. Revert mode in
     * masterishUwidRemovePages re-adds pages from it after they were removed from questionList.
     */
    val allQuestions = mutableListOf<ExamQuizInfo>()
    /**
     * Parsed quiz entities keyed by uwid. Only non-null parses are stored, so a word whose data
     * fails to parse is looked up again on the next call.
     */
    val questionCache: MutableMap<String, ExamQuestionEntity?> = mutableMapOf()
    /**
     * Index of the page shown. Every advance in this class adds 1 to the current value and treats
     * null as 0.
     */
    val currentIndex = MutableLiveData(0)
    /** 当前翻到的题目 */
    val questionResult = MutableLiveData<ExamQuizInfo>()
    /** 当前题目已作答 */
    val questionAnswered = MutableLiveData(false)
    /** 已作答、等待拆分处理的题目 (uwid, 阶段) */
    val pendingQuestions = mutableListOf<Pair<String, Int>>()
    val examResult = MutableLiveData<Any>()
    val answeredCount = MutableLiveData(0)
    val isAutoSkipping = MutableLiveData(false)
    /** 0 keyboard, 1 handwriting. */
    val inputMethod = MutableLiveData(0)
    /** 答题后是否显示“更多”弹出入口 */
    val showMorePop = ObservableBoolean(false)

    /**
     * Shows the auto-skip state for 1000 ms, advances one page, then keeps the flag set for
     * another 600 ms before clearing it. It runs on the ViewModel's main scope, so repeated calls
     * overlap and each adds its own step.
     */
    fun autoSkipNextQuestion() {
        isAutoSkipping.postValue(true)
        isLoading.postValue(false)
        viewModelScope.launch {
            delay(1000L)
            currentIndex.postValue((currentIndex.value ?: 0) + 1)
            delay(600L)
            isAutoSkipping.postValue(false)
        }
    }

    /** Drops the answered questions from pendingQuestions and moves on to the next page. */
    fun splitQuest() {
        pendingQuestions.clear()
        currentIndex.postValue((currentIndex.value ?: 0) + 1)
    }

    /**
     * Saves the result in the background, and advances one more page after 300 ms only when the
     * current page is the last list entry; for example, with 5 entries index 4 moves to 5. If
     * questionList has no value yet, an index of 0 or more never matches and no advance happens.
     */
    fun commitResultByFragment(result: Boolean, entity: ExamQuestionEntity) {
        saveQuestionProgress(result, entity)
        if (currentIndex.value == questionList.value?.let { it.size - 1 }) {
            viewModelScope.launch {
                delay(300L)
                currentIndex.postValue((currentIndex.value ?: 0) + 1)
            }
        }
    }

    /**
     * Stores entity on the list entry of the same word and phase; with notify the list is posted
     * again so observers see it.
     */
    fun updateQuestionEntity(notify: Boolean, entity: ExamQuestionEntity) {
        val questions = questionList.value ?: return
        // Only the first match is set; without a match nothing changes.
        questions.firstOrNull { it.uwid == entity.uwid && it.phase == entity.type }?.questionEntity = entity
        if (notify) {
            questionList.postValue(questions)
        }
    }

    fun loadExamSetting(): ExamSettingInfo {
        // Backed by a preference keyed with bookId; if bookId is null the key ends in the text
        // null, and an empty stored value yields default settings.
        var examSettingJson: String? by DBPreferenceApi("exam_page_settings_$bookId", "")
        return if (examSettingJson.isNullOrEmpty()) {
            ExamSettingInfo()
        } else {
            getGson().fromJson(examSettingJson, ExamSettingInfo::class.java)
        }
    }

    /**
     * Returns the word's quiz entity prepared for one phase. The sub-question for the book range
     * whose type equals the phase supplies options, phrase and chdef, and type is set to the
     * phase. The cached object itself is changed, so a later call for the same uwid with another
     * phase overwrites these fields on the same instance.
     */
    fun loadQuestion(examPhase: Int, uwid: String): ExamQuestionEntity? {
        val question = if (questionCache.containsKey(uwid)) {
            questionCache[uwid]
        } else {
            val json = getCikuDataByUwid(uwid, ".quiz", "10035")
            getGson().fromJson(json, ExamQuestionEntity::class.java)?.also { questionCache[uwid] = it }
        }

        // The book range is bookId up to its first hyphen, so abc-2 gives abc; without a hyphen
        // the whole bookId is used.
        var bookrange = bookId
        if (bookId?.contains("-") == true) {
            bookrange = bookId?.substring(0, bookId?.indexOf("-", 0).takeIf { it!! >= 0 } ?: 0)
        }
        question?.questions?.get(bookrange)?.let {

            var target: ExamQuestionEntity.SubQuestion? = null

            // The first sub-question whose type string equals the phase wins; if none matches, the
            // entity keeps the options and phrase fields it already had.
            for (item in it) {
                if (item.type.equals(examPhase.toString())) {
                    target = item
                    break
                }
            }

            target?.let {
                question.options = it.options

                question.phraseInput = it.phrase

                question.phraseDef = it.chdef

            }
        }

        return question?.apply {
            type = examPhase
        }
    }

    /**
     * Fills questionList for one phase on an IO coroutine. The result is posted, so observers get
     * it later on the main thread. The examPhase parameter shadows the field of the same name.
     */
    fun loadExamQuestions(examPhase: Int, bookId: String, isRevertMode: Boolean) {
        this.bookId = bookId
        this.revertMode.postValue(isRevertMode)

        viewModelScope.launch(Dispatchers.IO) {

            val currentReviewPlan = DBReviewApi.getCurrentReviewPlan(bookId)

            // Plans with order 501 carry the day in unitData; any other plan, no plan or
            // non-numeric text uses day 1.
            val day = when {
                currentReviewPlan != null && currentReviewPlan.order == 501 ->
                    currentReviewPlan.unitData?.toIntOrNull() ?: 1

                else -> 1
            }

            val currentReviewWords =
                DBReviewApi.getCurrentReviewWords(bookId, true, day)
                    ?: arrayListOf()

            // Groups 4 and 5 of the limited words form the quiz pool. The call is asserted
            // non-null, so a null result ends the coroutine with an exception.
            val limitedReviewWords =
                DBReviewApi.getLimitedReviewWords(
                    currentReviewPlan?.limit ?: 1, currentReviewPlan?.indexkey.toString(), currentReviewWords
                )!!

            val allQuizList = ArrayList<String>(limitedReviewWords[4])
            allQuizList.addAll(limitedReviewWords[5])
            allQuizList.sort()

            // Maps each phase to its remaining words. The requested phase may have no list, which
            // leaves only the trailing entry in the page list.
            val reviewLevelMap = DBReviewApi.getRemainingReviewWords(allQuizList)

            val examList = mutableListOf<ExamQuizInfo>()

            val list = reviewLevelMap?.get(examPhase)

            // Phase 1 keeps the sorted word order; later phases are shuffled.
            if (examPhase > 1) {
                list?.shuffle()
            }

            for (item in list.orEmpty()) {
                examList.add(ExamQuizInfo(phase = examPhase, uwid = item))
            }

            if (examList.size > 1) {
                examList.sortBy { it.phase }
            }

            // A default ExamQuizInfo is appended after the words, so the list always has one more
            // entry than there are words; for example, 3 words give 4 entries.
            examList.add(ExamQuizInfo())

            // Appended, not replaced, so calling again keeps the earlier phases' entries for
            // revert mode.
            allQuestions.addAll(examList)

            questionList.postValue(examList)
        }

    }

    /**
     * Removes or restores one word's pages in questionList. With revert, the word's entries from
     * allQuestions with a phase above the examPhase field are removed and added again at the end.
     * Otherwise only pages after the current index with that uwid are removed, so the current page
     * stays. The list is edited in place and sorted by phase, and a new copy is posted so
     * observers see a changed instance.
     */
    fun masterishUwidRemovePages(uwid: String, revert: Boolean) {
        // Unconfined starts on the calling thread, and the body has no suspension point, so it
        // runs before launch returns.
        viewModelScope.launch(Dispatchers.Unconfined) {
            val questions = questionList.value

            if (revert) {
                val revertList = allQuestions.filter {
                    it.uwid == uwid && it.phase > examPhase.get()
                }

                // Removing first keeps the re-added entries from appearing twice.
                questions?.removeAll(revertList)

                questions?.addAll(revertList)
            } else {
                val removeList = ArrayList<ExamQuizInfo>()
                for (i in ((currentIndex.value ?: 0) + 1) until (questions?.size ?: 0)) {
                    questions?.get(i)?.let {
                        if (it.uwid == uwid) {
                            removeList.add(it)
                        }
                    }
                }

                questions?.removeAll(removeList)
            }

            if (questions != null && questions.size > 1) {
                questions.sortBy { it.phase }
            }

            val newList = ArrayList<ExamQuizInfo>()
            questions?.let { newList.addAll(it) }
            questionList.postValue(newList)
        }
    }

    /**
     * Writes today's learning record for the answered word and phase on an IO coroutine, then may
     * raise its familiarity; a null uwid writes nothing.
     */
    fun saveQuestionProgress(result: Boolean, curQuestion: ExamQuestionEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            curQuestion.uwid?.let { uwid ->
                val status = if (result) 1 else 0
                val type = curQuestion.type
                WelderexLogApi.error(tag, "保存学习记录：结果：$result,word:${curQuestion.word},题型：$type")
                val source = bookId.toString()
                // size is the number of quiz settings for the book; the familiarity step needs
                // today's summed results to reach size - 1.
                val size = DBReviewApi.getExamQuizSetting(bookId).size
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                WelderexLogApi.info("addLearningRecord", "uwid:$uwid  indexKey:$source\" status:$status")
                // Record today's result; once the summed results reach the quiz count, update the word's familiarity
                synchronized(DaoReviewPlanImpl) {
                    var cursor: Cursor? = null
                    try {
                        BaseApplication.instance
                        val database = AppDBApi.getDatabase(true)
                        val ts = WelderexAppEnvApi.getTs()
                        // Day start in seconds, the unit stored in zero_time.
                        val zeroTime = LocalTimeUtil.getTodayStartMillis() / 1000
                        cursor = database?.rawQuery(
                            "select * from table_learning_info where uid=? and source=? and zero_time=? and uwid=? and type=?;",
                            arrayOf(uid, source, zeroTime.toString(), uwid, type.toString())
                        )
                        // An existing row for today and this phase is only upgraded to correct
                        // with state 2. A wrong answer leaves it as it was, and the familiarity
                        // step below is skipped either way.
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            if (1 == status && database != null) {
                                database.execSQL(
                                    "update table_learning_info SET status=?, modify_time=?, state=? where uid=? and source=? and zero_time=? and uwid=? and type=?;",
                                    arrayOf<Any?>(status, ts, 2, uid, source, zeroTime, uwid, type)
                                )
                            }
                            WelderexAppDBApi.closeCursor(cursor)
                        } else {
                            WelderexAppDBApi.closeCursor(cursor)
                            // First record today for this phase, so insert it with state 1 and
                            // then total today's results.
                            database?.execSQL(
                                "replace into table_learning_info(uid,source,uwid,type,status,zero_time,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                                arrayOf<Any?>(uid, source, uwid, type, status, zeroTime, 1, ts)
                            )
                            WelderexLogApi.error(
                                DaoReviewPlanImpl.TAG,
                                "addLearningRecord() uwid : $uwid type : $type status : $status"
                            )
                            // Sums status over today's rows for this word whose type is not 1. For
                            // example, with size 4, three correct rows give 3 >= 3 and the
                            // familiarity step runs.
                            cursor = database?.rawQuery(
                                "select sum(status) from table_learning_info where uid=? and uwid=? and zero_time=? and type!=?;",
                                arrayOf(uid, uwid, zeroTime.toString(), 1.toString())
                            )
                            val isAllRight = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor!!.moveToFirst()
                                cursor.getInt(0) >= size - 1
                            } else {
                                false
                            }
                            WelderexAppDBApi.closeCursor(cursor)
                            if (isAllRight) {
                                cursor = database?.rawQuery(
                                    "select * from table_familiar where uid=? and uwid=?;",
                                    arrayOf(uid, uwid)
                                )
                                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                    cursor!!.moveToFirst()
                                    if (1 == status) {
                                        val level = cursor.getInt(cursor.getColumnIndex("level").coerceAtLeast(0))
                                        // modify_time holds seconds, so it is scaled to
                                        // milliseconds before taking the day start and comparing
                                        // with today.
                                        val lastModifyZeroTime = LocalTimeUtil.startOfDay(
                                            cursor.getLong(cursor.getColumnIndex("modify_time")) * 1000
                                        )
                                        WelderexLogApi.info(
                                            DaoReviewPlanImpl.TAG,
                                            "背单词，做对了，uwid=$uwid,lastModifyZerotime=$lastModifyZeroTime,today=${LocalTimeUtil.getTodayStartMillis()}"
                                        )
                                        // At most one raise per day. Level rises by 1 while below
                                        // 4; at 4 or above, only state is set to 2.
                                        if (lastModifyZeroTime != LocalTimeUtil.getTodayStartMillis()) {
                                            if (level < 4) {
                                                if (isAllRight && database != null) {
                                                    database.execSQL(
                                                        "update table_familiar SET level=level+1, modify_time=?, state=? where uid=? and uwid=?;",
                                                        arrayOf<Any?>(ts, 2, uid, uwid)
                                                    )
                                                }
                                            } else if (isAllRight && database != null) {
                                                database.execSQL(
                                                    "update table_familiar SET state=? where uid=? and uwid=?;",
                                                    arrayOf<Any?>(2, uid, uwid)
                                                )
                                            }
                                        } else {
                                            WelderexLogApi.info(DaoReviewPlanImpl.TAG, "uwid:$uwid 今日熟悉度已经更新过！")
                                        }
                                    }
                                } else if (1 == status && database != null) {
                                    // No familiarity row yet and the answer is right, so a row
                                    // with level 2 and state 2 is inserted.
                                    database.execSQL(
                                        "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                                        arrayOf<Any?>(uid, uwid, if (1 == status) 2 else 1, WelderexAppEnvApi.getTs(), 2)
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Errors are logged and not rethrown, so the star step below still runs.
                        WelderexLogApi.exception(DaoReviewPlanImpl.TAG, e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                    }
                }
                // Phase 1 answers also save a star for the word, whether the answer was right or
                // wrong.
                if (type == 1) {
                    WelderexLogApi.info(tag, "背单词，给星星，uwid:${uwid}，新词")
                    DBCommonStarApi.saveStarStatement(1, true, "${bookId}", uwid)
                }
            }
        }
    }

}
