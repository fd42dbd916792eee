package cn.telleto.android.digitize.module.lesson.vm

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.lesson.adapter.ReviewStudyCardAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 背单词卡片：今日要学的单词，逐张认读并记录“认识/不认识”。
 */
class ReviewStudyViewModel : BaseViewModel() {

    /** 卡片的显示方式，卡片适配器切换显示时更新 */
    @JvmField
    val showModeObs = MutableLiveData<ReviewStudyCardAdapter.SHOWTYPE>()

    /** 翻转动画进行中为 false，此时不响应自动播放和答题按钮 */
    val flagLiveData = MutableLiveData(true)

    @JvmField
    val btnEnabled: MutableLiveData<Boolean> = flagLiveData

    /** true 时请求自动播放当前卡片的读音 */
    val autoPlayLiveData = MutableLiveData<Boolean?>()

    /** 打乱顺序后的学习单词 */
    val wordListLiveData = MutableLiveData<List<DictWord>>()

    private val examSettingLiveData = MutableLiveData<ExamSettingInfo>()

    /** 是否自动播放读音，保存在偏好 "051" */
    private var autoPlay: Boolean by SharedPreferenceApi("051", true)

    var currentBookId: String? = null

    /** 当前卡片在列表中的位置 */
    var currentIndex = 0

    /** 已答“认识”或“已掌握”的张数 */
    var progressCount = 0

    /** 不重复的单词数 */
    var distinctWordCount = 0

    /** 列表总张数，“不认识”的卡片会再排到末尾 */
    var totalWordCount = 0

    fun getAutoPlay2(): Boolean = autoPlay

    fun setAutoPlay2(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun getStatsLiveData(): MutableLiveData<ReviewStudyCardAdapter.SHOWTYPE> = showModeObs

    fun getExamSettingLiveData(): MutableLiveData<ExamSettingInfo> = examSettingLiveData

    /**
     * Loads today's study words of the book: the ready (7) and delayed (8) lists without the
     * mastered ones (1), shuffled.
     */
    fun loadStudyDatas(bookId: String) {
        currentBookId = bookId
        viewModelScope.launch(Dispatchers.IO) {
            val examSettingJson: String? by DBPreferenceApi("exam_page_settings_$bookId", "")
            examSettingLiveData.postValue(
                if (examSettingJson.isNullOrEmpty()) ExamSettingInfo()
                else getGson().fromJson(examSettingJson, ExamSettingInfo::class.java)
            )
            val task = DBReviewApi.loadMemorizeUnitInfo(bookId).todayLearnTask
            val uwids = LinkedHashSet<String>()
            task?.get(8)?.let { uwids.addAll(it) }
            task?.get(7)?.let { uwids.addAll(it) }
            task?.get(1)?.let { uwids.removeAll(it.toSet()) }
            val words = uwids.mapNotNull { lookupWordWithFallback(it) }.shuffled()
            currentIndex = 0
            progressCount = 0
            distinctWordCount = words.size
            totalWordCount = words.size
            wordListLiveData.postValue(words)
        }
    }

    /**
     * Plays the pronunciations of the current card one after another. playSound has no speed
     * setting, so normalSpeed does not change the playback.
     */
    fun playSoundList(normalSpeed: Boolean) {
        val word = wordListLiveData.value?.getOrNull(currentIndex) ?: return
        playNext(word.uwid, word.dictPronList.orEmpty().iterator())
    }

    private fun playNext(uwid: String?, prons: Iterator<DictWord.DictPronounce>) {
        if (!prons.hasNext() || !getAutoPlay2()) return
        val pron = prons.next()
        playSound(viewModelScope, null, uwid, pron.name, pron.lang) { playNext(uwid, prons) }
    }

    fun stopAudioListPlay() {
        audioPlayer.stop()
    }

    /**
     * Records today's answer for the current card in table_learning_info (source is the book
     * id). The first "remembered" of the day raises the word's familiarity by one, up to 4.
     */
    fun addLearningRecord(remembered: Boolean) {
        val uwid = wordListLiveData.value?.getOrNull(currentIndex)?.uwid ?: return
        val source = currentBookId ?: return
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val status = if (remembered) 1 else 0
        synchronized(ReviewStudyViewModel) {
            var cursor: Cursor? = null
            try {
                val database = AppDBApi.getDatabase(true) ?: return
                val ts = WelderexAppEnvApi.getTs()
                val zeroTime = LocalTimeUtil.getTodayStartMillis() / 1000
                cursor = database.rawQuery(
                    "select * from table_learning_info where uid=? and source=? and zero_time=? and uwid=?;",
                    arrayOf(uid, source, zeroTime.toString(), uwid)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    // A later "not remembered" on the same day does not undo a "remembered".
                    if (remembered) {
                        database.execSQL(
                            "update table_learning_info SET status=?, modify_time=?, state=? where uid=? and source=? and zero_time=? and uwid=?;",
                            arrayOf<Any?>(status, ts, 2, uid, source, zeroTime, uwid)
                        )
                    }
                } else {
                    database.execSQL(
                        "replace into table_learning_info(uid,source,uwid,status,zero_time,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                        arrayOf<Any?>(uid, source, uwid, status, zeroTime, 1, ts)
                    )
                    WelderexAppDBApi.closeCursor(cursor)
                    cursor = database.rawQuery("select * from table_familiar where uid=? and uwid=?;", arrayOf(uid, uwid))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        val level = cursor.getInt(cursor.getColumnIndex("level"))
                        val modifyZeroTime = LocalTimeUtil.startOfDay(cursor.getLong(cursor.getColumnIndex("modify_time")) * 1000) / 1000
                        if (remembered && level < 4 && modifyZeroTime != zeroTime) {
                            database.execSQL(
                                "update table_familiar SET level=level+1, modify_time=?, state=? where uid=? and uwid=?;",
                                arrayOf<Any?>(ts, 2, uid, uwid)
                            )
                        }
                    } else if (remembered) {
                        database.execSQL(
                            "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                            arrayOf<Any?>(uid, uwid, 2, ts, 2)
                        )
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
    }

    companion object {
        private const val TAG = "ReviewStudyViewModel"
    }
}
