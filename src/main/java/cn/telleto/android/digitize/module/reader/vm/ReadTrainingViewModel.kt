/*
 * Loads one reading material and tracks the user's progress through it. loadReadingMaterialData
 * reads the material text through getDictString, parses it with gson and flattens every task's
 * questions into one numbered list. updateReadProgress then reads the star count and each
 * question's history on the IO dispatcher, and posts the first unread index, the all-read flag and
 * the count to LiveData. It can also push a finish event into the shared flow. source should be
 * set before any of these calls run, because a null source becomes the text "null" in the queries
 * and the delete is skipped.
 */
package cn.telleto.android.digitize.module.reader.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ReadMaterialInfo
import cn.telleto.android.digitize.pojo.ReadStatusEvent
import cn.telleto.android.digitize.repo.database.api.DBCommonStarApi
import cn.telleto.android.digitize.repo.database.api.DBReadHistoryApi
import cn.telleto.android.digitize.repo.database.impl.DaoReadingHistoryImpl

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 类描述 ：阅读理解训练
 */
class ReadTrainingViewModel : BaseViewModel() {
    /**
     * 阅读材料的来源 id
     */
    var source: String? = null

    val pendingMaterial: MutableLiveData<ReadMaterialInfo> = MutableLiveData()

    /**
     * 一篇阅读材料的任务类型
     */
    val materialInfo: MutableLiveData<ReadMaterialInfo> = MutableLiveData()

    /**
     * 阅读数量，用来显示在右上角
     */
    val readCount: MutableLiveData<String> = MutableLiveData("0")

    /**
     * 加载状态
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Title of the book being read, from the launching intent.
     */
    val bookTitle: MutableLiveData<String?> = MutableLiveData()

    /**
     * True while the task list dialog is open.
     */
    val tasksDialogShown: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 所有的子任务合并
     */
    val questions = ArrayList<ReadMaterialInfo.ReadQuestion>()

    /**
     * 阅读材料排完顺序的所有问题
     */
    val questionList: MutableLiveData<ArrayList<ReadMaterialInfo.ReadQuestion>> = MutableLiveData()

    /**
     * 首次加载未读的 index
     */
    val firstUnreadIndex = MutableLiveData<Int>()

    /**
     * 是否全部阅读完成
     */
    val allRead = MutableLiveData(false)

    /**
     * 阅读状态事件
     */
    val events = MutableSharedFlow<ReadStatusEvent>(
        replay = 0,
        extraBufferCapacity = 3,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * 当前服务器时间
     */
    val serverTime = WelderexAppEnvApi.servertime

    /**
     * 清除阅读历史记录
     */
    fun clearReadingHistories(callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            source?.let { source ->
                val uid = WelderexAppAccountApi.currentLoginUserUid
                // Holds the DaoReadingHistoryImpl monitor, so this delete cannot interleave with
                // other blocks synchronized on that same object.
                synchronized(DaoReadingHistoryImpl) {
                    try {
                        BaseApplication.getInstance()
                        val database: SQLiteDatabase? = AppDBApi.getDatabase(true)
                        // When getDatabase returns null the delete is silently skipped; uid and
                        // source are bound as arguments rather than concatenated into the SQL.
                        database?.execSQL(
                            "DELETE FROM table_reading_history where uid=? and source=?;",
                            arrayOf(uid, source)
                        )
                    } catch (e: Exception) {
                        // The exception is logged and swallowed, so the callback below still runs
                        // after a failed delete.
                        WelderexLogApi.exception(DaoReadingHistoryImpl.TAG, e)
                    }
                }
            }
            // Invoked on the IO thread in every case, including when source is null and nothing
            // was deleted.
            callback()
        }
    }

    fun emitEvent(name: String) {
        val event = ReadStatusEvent(name)
        // With a buffer of three and DROP_OLDEST, tryEmit never suspends and reports success,
        // dropping the oldest buffered event when full; with replay 0, an event emitted while
        // nobody collects is lost.
        WelderexLogApi.info(tag, "emitEvent:${events.tryEmit(event)}")
    }

    /**
     * 加载材料数据
     * @param bookId 阅读材料的 id
     */
    fun loadReadingMaterialData(bookId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            questions.clear()
            // Resets the first unread index to 0 before parsing starts; the real value is posted
            // later by updateReadProgress.
            firstUnreadIndex.postValue(0)
            kotlin.runCatching {
                // For bookId "42" the key is "data/42.bin".
                val fileName = "data/$bookId" + ".bin"
                val decryptedDictString =
                    getDictString(key = fileName, type = ".reading")
                val readMaterialInfo =
                    gson.fromJson(decryptedDictString, ReadMaterialInfo::class.java)
                // taskIndex records the task's position in the tasks list, and updateReadProgress
                // passes it as the history lookup key.
                readMaterialInfo.tasks?.forEachIndexed { index, readTask ->
                    readTask.taskIndex = index
                    readTask.reformatQuestions()
                    readTask.question?.let { questions.addAll(it) }
                }
                // Positions are 1-based and run across all tasks: tasks with 3 and 2 questions
                // give positions 1 to 5.
                questions.forEachIndexed { index, readQuestion ->
                    readQuestion.adapterPosition = index + 1
                }
                // This starts its own coroutine and returns before any history is read, so
                // materialInfo and questionList may be posted before progress is known; false
                // means no finish event is emitted.
                updateReadProgress(readMaterialInfo,false)
                materialInfo.postValue(readMaterialInfo)
                // A copy of the list, so the next load's clear does not change what is shown.
                questionList.postValue(ArrayList(questions))
            }.onFailure {
                //加载失败
                WelderexLogApi.exception(tag = tag, e = it)
            }
        }
    }

    /**
     * 更新阅读进度
     */
    fun updateReadProgress(materialInfo: ReadMaterialInfo, needCheck: Boolean?) {
        viewModelScope.launch(Dispatchers.IO) {
            val readCount =
                DBCommonStarApi.getStarCountByDtype2("5041", source.toString())
            // Questions of this material only, not the shared list another load may be rebuilding.
            val questions = materialInfo.tasks?.flatMap { it.question.orEmpty() }.orEmpty()

            // 首先从数据库拿到所有的阅读进度
            materialInfo.tasks?.forEach { task ->
                task.question?.forEach { question ->
                    question.historyEntity =
                        DBReadHistoryApi.queryReadHistory(
                            task.taskIndex,
                            question.index,
                            source.toString()
                        )
                }
            }

            // 然后在数据中获取未阅读的第一篇
            val firstUnReadIndex = questions.indexOfFirst { it.historyEntity == null }

            // 然后判断是不是全部阅读完成
            if (firstUnReadIndex == -1) {
                // True when no question lacks history, which also holds for a material with no
                // questions.
                allRead.postValue(true)
            } else {
                allRead.postValue(false)
            }
            // This is a 0-based index into the flattened questions, one less than adapterPosition:
            // with the first question read and the second unread it is 1, and it is -1 when all
            // are read.
            firstUnreadIndex.postValue(firstUnReadIndex)
            this@ReadTrainingViewModel.readCount.postValue(readCount.toString())
            
            // 如果传入true，检查是否所有题目都已完成
            if (needCheck == true) {
                // 总题目数
                val totalQuestions = questions.size
                // 已完成题目数（有历史记录的题目）
                val completedQuestions = questions.count { it.historyEntity != null }
                
                // 如果完成数等于总数，发送完成事件
                if (totalQuestions == completedQuestions) {
                    // Sent only when needCheck is true and every question has history; an empty
                    // material also matches, since 0 equals 0.
                    events.tryEmit(ReadStatusEvent("event_finish"))
                }
            }
        }
    }
}
