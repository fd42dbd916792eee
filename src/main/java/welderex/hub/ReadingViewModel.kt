/*
 * Holds the state of one reading question. startReading loads the question at a given progress on
 * the IO dispatcher and posts the task, the question, its images and any saved history.
 * submitChoice and submitAnswer save a ReadHistoryEntity, and a correct answer awards stars under
 * the key "reading_<taskIndex>_<progress>". isAnswerCorrect and buildAnswerFeedback grade against
 * the question's JSON answer. These methods read LiveData values, so they return early or use
 * defaults until startReading's posts reach the main thread.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.ReadHistoryEntity
import cn.telleto.android.digitize.pojo.ReadMaterialInfo
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ReadingViewModel : BaseRepository() {

    private var questions: List<ReadMaterialInfo.ReadQuestion>? = null
    private var historyEntity: ReadHistoryEntity? = null
    private var source: String? = null
    /**
     * Set before the coroutine starts, so submit calls made right after startReading already use
     * the new progress.
     */
    private var progress = 0

    val taskLiveData = MutableLiveData<ReadMaterialInfo.ReadTask>()
    val questionLiveData = MutableLiveData<ReadMaterialInfo.ReadQuestion>()
    val currentIndexLiveData = MutableLiveData(0)
    val answerIndexLiveData = MutableLiveData(0)
    /**
     * Stays -1 unless the loaded question has a saved, non-empty result.
     */
    val lastIndexLiveData = MutableLiveData(-1)

    val blankEnabledLiveData = MutableLiveData(true)

    val hasAnswerImageLiveData = MutableLiveData(false)
    val resultLiveData = MutableLiveData<String>()

    /**
     * A default MutableSharedFlow has no replay, so images emitted before a collector subscribes
     * are lost. A pair's bitmap is null when decoding fails.
     */
    val imageFlow = MutableSharedFlow<Pair2<String, Bitmap?>>()
    val answerImageLiveData = MutableLiveData<Pair2<String, Bitmap?>>()
    val userInputLiveData = MutableLiveData<String>()

    fun startReading(source: String?, task: ReadMaterialInfo.ReadTask, progress: Int, index: Int) {
        this.progress = progress
        currentIndexLiveData.postValue(index)
        this.source = source
        viewModelScope.launch(Dispatchers.IO) {
            try {
                taskLiveData.postValue(task)
                blankEnabledLiveData.postValue(task.isblank == 0)
                this@ReadingViewModel.questions = task.question
                // An index past the end of the list throws, and the catch below logs it, so
                // nothing after the task is posted.
                val question = this@ReadingViewModel.questions?.get(progress) ?: return@launch
                questionLiveData.postValue(question)
                if (!question.img.isNullOrEmpty()) {
                    question.img?.let {
                        it.forEach { img ->
                            val bytes = getDictBytes(img, ".reading")
                            val bitmap =
                                BitmapFactory.decodeByteArray(bytes, 0, bytes?.size ?: 0)
                            imageFlow.emit(Pair2(img, bitmap))
                        }
                    }
                }
                // Only the first answer is checked, and it counts as an image only if it ends with
                // ".png".
                question.answerList?.firstOrNull()?.let {
                    if (it.endsWith(".png")) {
                        hasAnswerImageLiveData.postValue(true)
                        val bytes = getDictBytes(it, ".reading")
                        val bitmap =
                            BitmapFactory.decodeByteArray(bytes, 0, bytes?.size ?: 0)
                        answerImageLiveData.postValue(Pair2(it, bitmap))
                    }
                }
                historyEntity = question.historyEntity
                question.historyEntity?.let {
                    if (!it.result.isNullOrEmpty()) {
                        // A missing or non-numeric userInput becomes 1. For example, "3" posts 3
                        // to both index LiveData, and "abc" posts 1.
                        val userInput = it.userInput?.toIntOrNull() ?: 1
                        lastIndexLiveData.postValue(userInput)
                        answerIndexLiveData.postValue(userInput)
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.error(logTag, e.message)
            }
        }
    }

    fun submitChoice(isCorrect: Boolean) {
        // Does nothing until the task posted by startReading is visible.
        val task = taskLiveData.value ?: return
        val entity = ReadHistoryEntity().apply {
            this.source = this@ReadingViewModel.source
            this.taskIndex = task.taskIndex
            this.progress = this@ReadingViewModel.progress
            this.result = if (isCorrect) "1" else "0"
            this.userInput = userInputLiveData.value
        }
        historyEntity = entity
        ReadHistoryDb.save(entity)

        val question = questionLiveData.value
        val answerSize = question?.answerList?.size ?: 1
        // Stars come from resolveType; for example, a type 2 question with 3 answers earns 3
        // stars.
        val type = resolveType(task.type, answerSize)
        if (isCorrect) {
            recordResult(task.taskIndex, progress, type)
        }
    }

    fun submitAnswer(result: String, userInput: String) {
        val task = taskLiveData.value ?: return
        val entity = ReadHistoryEntity().apply {
            this.source = this@ReadingViewModel.source
            this.taskIndex = task.taskIndex
            this.progress = this@ReadingViewModel.progress
            this.result = result
            this.userInput = userInput
        }
        historyEntity = entity
        ReadHistoryDb.save(entity)

        val question = questionLiveData.value
        val answerSize = question?.answerList?.size ?: 1
        // The numeric result is passed as the answer size, so for task type 2 a result of "2"
        // earns 2 stars.
        val type = resolveType(task.type, result.toInt())
        if ((result.toIntOrNull() ?: 0) > 0) {
            recordResult(task.taskIndex, this.progress, type)
        }
    }

    /**
     * Returns 1 when a star record already exists for "5041", the source and this question's key,
     * and 0 otherwise.
     */
    fun isAlreadyReported(): Int {
        val taskIndex = taskLiveData.value?.taskIndex
        val indexValue = "reading_${taskIndex}_$progress"
        return if (StarStatementDao.hasStar("5041", source.toString(), indexValue)) 1 else 0
    }

    fun recordResult(taskIndex: Int, progress: Int, result: Int) {
        WelderexLogApi.error(logTag, "阅读给星星，任务：$taskIndex,索引$progress,星星${result} ")
        val indexValue = "reading_${taskIndex}_$progress"
        // A null source means no stars are stored, although the log line above is still written.
        source?.let { src ->
            DictationStarStore.addStars(result, "5041", src, indexValue)
        }
    }

    fun computeQuestionType(): Int {
        val answerSize = questionLiveData.value?.answerList?.size ?: 1
        return resolveType(taskLiveData.value?.type ?: 1, answerSize)
    }

    companion object {

        @JvmStatic
        fun resolveType(taskType: Int, answerSize: Int?): Int = when (taskType) {
            2 -> answerSize ?: 0
            4 -> 3
            else -> 1
        }
    }

    fun isAnswerCorrect(): Boolean {
        val question = questionLiveData.value ?: return false
        val optionArr = question.option
        // Resolve correct answer text
        val correctAnswer: String? = if (question.answer?.isJsonArray == true) {
            question.answer?.asJsonArray?.get(0)?.asString
        } else if (question.answer?.isJsonPrimitive == true) {
            question.answer?.asString
        } else {
            question.answer?.toString()
        }
        // answerIndexLiveData is 1-based, so 0 or a negative value falls back to the first option.
        val answerIndex = (answerIndexLiveData.value ?: 0) - 1
        val selectedAnswer = optionArr?.get(if (answerIndex < 0) 0 else answerIndex) ?: ""
        // A case-sensitive prefix match. For example, with option "B. dog" and answer "B", the
        // result is true.
        return selectedAnswer.startsWith(correctAnswer.toString(), false)
    }

    // Returns pair(isCorrect per answer item, formatted HTML text)

    fun buildAnswerFeedback(dictatedList: List<String>): Pair2<List<Boolean>, String> {
        // Starts with one false per dictated entry, so extra dictated entries beyond the answers
        // stay false.
        val isCorrectList = dictatedList.map { false }.toMutableList() as MutableList<Boolean>
        val sb = StringBuilder()
        val question = questionLiveData.value
        // A missing or non-array answer gives all false and empty text.
        if (question?.answer?.isJsonArray != true) return Pair2(isCorrectList, sb.toString())

        val answerArr = question.answer?.asJsonArray
        val size = answerArr?.size() ?: 0
        for (i in 0 until size) {
            val answerItem = answerArr?.get(i)
            val answerText = answerItem?.asString ?: ""
            var isItemCorrect = false
            // Comparison ignores case. For example, answers ["apple","pear"] with dictated
            // ["Apple"] give [true] and "apple<br>" followed by a coloured "pear" and "<br>".
            if (i < dictatedList.size) {
                isItemCorrect = dictatedList[i].equals(answerText, true)
                isCorrectList[i] = isItemCorrect
            }
            val displayText = if (!isItemCorrect) {
                "<font color='#FF6634'>$answerText</font>"
            } else {
                answerText
            }
            sb.append(displayText).append("<br>")
        }
        return Pair2(isCorrectList, sb.toString())
    }
}
