/*
 * Holds the exam screen's state: the quiz queue in quizList, the position in currentIdIndex and
 * the phase in currentPhase. Moving forward only increments currentIdIndex through posted values,
 * sometimes after delays while queueBlocked is set. Question details are parsed from loaded word
 * data, cached by uwid, and filled in for the current unit and question type.
 * updateQuestionListSorting rewrites the queue for one word and republishes it sorted by phase.
 */
package welderex.hub

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 答题页面的 ViewModel
 * 管理测验数据、答题状态、进度以及流程跳转
 */
class ExamViewModel : BaseRepository() {

    // ==========================================
    // 状态追踪
    // ==========================================

    /** 当前单元 ID，用于读取考试设置及题目分组 */
    var currentUnitId: String? = null

    /** 当前阶段 */
    val currentPhase = ObservableInt(2)

    // ==========================================
    // 核心 LiveData
    // ==========================================

    val isLoading = MutableLiveData(false)

    val isSubmitting = MutableLiveData(false)

    val hasError = MutableLiveData<Boolean>()

    /** 测验题目列表 */
    val quizList = MutableLiveData<List<ExamQuizInfo>>()

    val pendingPhaseQueue = ArrayList<ExamQuizInfo>()

    /** 当前题目下标 */
    val currentIdIndex = MutableLiveData(0)
    /**
     * Read by updateQuestionListSorting as the source of later-phase questions to requeue.
     */
    val allQuizzes = ArrayList<ExamQuizInfo>()

    /** 本地数据缓存池：以单词 UWID 为键，题目数据为值 */
    private val wordDataCache = LinkedHashMap<String, ExamQuestionEntity>()

    val activeQuizContext = MutableLiveData<ExamQuizInfo>()


    val reviewSettingInfo = MutableLiveData<ExamSettingInfo>()

    val examTotalCount = MutableLiveData(0)

    /** 切换题目期间为 true */
    val queueBlocked = MutableLiveData(false)

    /**
     * 置为阻断状态，延迟后前进到下一题，再延迟解除阻断
     */
    fun releaseQueueBlockedWithDelay() {
        // These are set with postValue, so observers see the change asynchronously; loading is
        // cleared at the same moment the block starts.
        queueBlocked.postValue(true)
        isLoading.postValue(false)
        viewModelScope.launch {
            // The index advances after 1000 ms and the block lifts 600 ms later, so the block
            // lasts about 1.6 s in total.
            delay(1000L)

            updateIdx()

            delay(600L)
            queueBlocked.postValue(false)
        }
    }

    /** 当前题目下标加一 */
    fun updateIdx() {
        // A null value counts as 0, so the first call posts 1.
        val currentIndex = currentIdIndex.value ?: 0
        currentIdIndex.postValue(currentIndex + 1)
    }

    /**
     * 提交答题结果，若已是最后一题则延迟后前进一步
     * @param isCorrect 正误标识
     * @param item 当前题目
     */
    fun submitLearningResult(isCorrect: Boolean, item: ExamQuestionEntity) {
        // The record job runs on the IO dispatcher and is not awaited, so the index check below
        // runs at once.
        viewModelScope.launch(Dispatchers.IO, block = AddLearningRecordJob(item, isCorrect, this@ExamViewModel))

        // 已是最后一题时，延迟后再前进一步
        if (currentIdIndex.value == (quizList.value?.let { it.size - 1 })) {
            // For example, with 3 questions and index 2, the index becomes 3 after 300 ms, one
            // past the end. A null quizList never matches, because the right side is then null.
            viewModelScope.launch {
                delay(300L)
                updateIdx()
            }
        }
    }

    /**
     * 读取当前单元的考试设置，未保存时返回默认设置
     */
    fun resetExamSettingInfo(): ExamSettingInfo {
        // Settings are stored as JSON per unit, under a key that includes currentUnitId.
        val examSettingJson by PreferenceDelegate3("exam_page_settings_$currentUnitId", "")
        return if (examSettingJson.isNullOrEmpty()) {
            ExamSettingInfo()
        } else {
            gson.fromJson(examSettingJson, ExamSettingInfo::class.java)
        }
    }

    /**
     * 读取题目数据（优先取缓存），并按当前单元与题型填入选项和词组
     */
    fun handleQuestionContext(type: Int, uwid: String): ExamQuestionEntity? {
        // The cache is checked by key presence. A parse that yields null is not cached, so the
        // next call loads and parses again.
        val word = if (uwid in wordDataCache) {
            wordDataCache[uwid]
        } else {
            gson.fromJson(loadWord(uwid, ".quiz", "10035"), ExamQuestionEntity::class.java)?.also { parsed ->
                wordDataCache[uwid] = parsed
            }
        }

        // The unit key is the part of currentUnitId before the first hyphen, so "12-3" gives "12".
        // An id without a hyphen is used whole.
        val unitKey = currentUnitId?.let { id ->
            val sepIdx = id.indexOf("-")
            if (sepIdx > -1) id.substring(0 until sepIdx.coerceAtLeast(0)) else id
        }

        // Only the first sub-question whose type string equals the requested type supplies options
        // and phrase fields. If none matches, the word keeps its earlier values.
        word?.questions?.get(unitKey)?.firstOrNull { it.type == type.toString() }?.let { sub ->
            word.options = sub.options
            word.phraseInput = sub.phrase
            word.phraseDef = sub.chdef
        }

        // The type is set even when no sub-question matched.
        if (word != null) word.type = type

        return word
    }

    /**
     * 调整题目队列：toNextForce 为 true 时，把该词后续阶段的题目移到队尾；
     * 否则移除该词在当前题之后的题目。最后按阶段排序并发布。
     */
    fun updateQuestionListSorting(uwid: String, toNextForce: Boolean) {
        // buf is the same list object as quizList.value, cast to mutable, so it is edited in place
        // before a copy is posted.
        viewModelScope.launch(Dispatchers.Unconfined) {
            val buf = quizList.value as MutableList<ExamQuizInfo>?
            if (toNextForce) {
                val matching = ArrayList<ExamQuizInfo>()
                // In forced mode, every later-phase question of this word in allQuizzes is removed
                // from the queue and appended, placing it at the end before sorting.
                for (item in allQuizzes) {
                    if (item.uwid == uwid && item.phase > currentPhase.get()) matching.add(item)
                }
                buf?.removeAll(matching)
                buf?.addAll(matching)
            } else {
                val matching = ArrayList<ExamQuizInfo>()
                // The scan starts one past the current index. For example, index 2 in a list of
                // size 6 scans positions 3 to 5.
                val currentIndex = (currentIdIndex.value ?: 0) + 1
                val size = buf?.size ?: 0
                for (i in currentIndex until size) {
                    buf?.get(i)?.let { if (it.uwid == uwid) matching.add(it) }
                }
                buf?.removeAll(matching)
            }

            // The sort is stable, so items with equal phase keep the order the steps above gave
            // them, and appended items end up last within their phase.
            if (buf != null && buf.size > 1) buf.sortWith(PhaseComparator())

            // A new list is posted, so observers receive a different instance from the one that
            // was edited.
            val resultList = ArrayList<ExamQuizInfo>()
            if (buf != null) resultList.addAll(buf)

            quizList.postValue(resultList)
        }
    }

    private class PhaseComparator : Comparator<ExamQuizInfo> {
        override fun compare(o1: ExamQuizInfo, o2: ExamQuizInfo): Int = compareValues(o1.phase, o2.phase)
    }
}
