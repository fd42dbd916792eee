/*
 * Holds the state of one reading question for a screen. loadTask fills the LiveData fields and, on
 * the IO dispatcher, emits the question's images through imageFlow, loads any answer image and
 * restores a saved answer from history. submitResult and submitJudgement save a ReadHistoryEntity
 * and award stars through saveStarResult. isStarred checks the same star key that saveStarResult
 * writes. The grading helpers read question.value and task.value, so they return defaults until
 * the values posted by loadTask have arrived.
 */
package cn.telleto.android.digitize.module.reader.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ReadHistoryEntity
import cn.telleto.android.digitize.pojo.ReadMaterialInfo
import cn.telleto.android.digitize.repo.database.api.DBCommonStarApi
import cn.telleto.android.digitize.repo.database.api.DBReadHistoryApi
import cn.telleto.android.digitize.repo.database.impl.DBCommonStarImpl
import com.google.gson.JsonArray
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ReadTaskOneViewModel : BaseViewModel() {
    var questions: List<ReadMaterialInfo.ReadQuestion>? = null
    /**
     * Index into questions for the current item; also stored as the history progress and used as
     * the tag in the star key.
     */
    var position = 0
    var historyEntity: ReadHistoryEntity? = null
    var source: String? = null // 阅读来源

    val task = MutableLiveData<ReadMaterialInfo.ReadTask>()
    val question = MutableLiveData<ReadMaterialInfo.ReadQuestion>()
    val currentPosition = MutableLiveData(0)
    val progress = MutableLiveData(0)
    /**
     * Stays -1 until loadTask restores an earlier answer from history.
     */
    val lastInput = MutableLiveData(-1)
    val isBlank = MutableLiveData(true)
    val showAnswerImage = MutableLiveData(false)
    val answerState = MutableLiveData<Boolean>()
    @JvmField val resultShowingText = MutableLiveData<String>()  // result and answer text shown under the question
    /**
     * Receives one (path, bitmap) pair per question image; the bitmap is null when the bytes
     * cannot be decoded.
     */
    val imageFlow = MutableSharedFlow<Pair<String, Bitmap?>>()

    val answerImage = MutableLiveData<Pair<String, Bitmap?>>()
    val userInput = MutableLiveData<String>()  //用户答案

    fun loadTask(source: String?, task: ReadMaterialInfo.ReadTask, position: Int, currentPosition: Int) {
        // These fields are set at once, before the coroutine starts, so saveStarResult and
        // isStarred can use position and source right away.
        this.position = position
        this.currentPosition.postValue(currentPosition)
        this.source = source
        viewModelScope.launch(Dispatchers.IO) {
            try {
                this@ReadTaskOneViewModel.task.postValue(task)
                // A task whose isblank is 0 counts as blank.
                isBlank.postValue(task.isblank == 0)
                questions = task.question
                if (questions == null) return@launch
                // An index outside the question list throws, and the catch below only logs the
                // error.
                val question = questions!![position]
                if (question == null) return@launch
                this@ReadTaskOneViewModel.question.postValue(question)
                if (!question.img.isNullOrEmpty()) {
                    for (path in question.img.orEmpty()) {
                        val image = loadDictBytes(path, ".reading")
                        val bitmap = BitmapFactory.decodeByteArray(image, 0, image?.size ?: 0)
                        imageFlow.emit(Pair(path, bitmap))
                    }
                }
                val answer = question.answerList?.firstOrNull()
                // Only the first answer is checked, and only a .png name switches the screen to an
                // answer image.
                if (answer?.endsWith(".png") == true) {
                    showAnswerImage.postValue(true)
                    val image = loadDictBytes(answer, ".reading")
                    val bitmap = BitmapFactory.decodeByteArray(image, 0, image?.size ?: 0)
                    answerImage.postValue(Pair(answer, bitmap))
                }
                historyEntity = question.historyEntity
                question.historyEntity?.let { entity ->
                    if (!entity.result.isNullOrEmpty()) {
                        // The saved userInput is parsed as a number with a default of 1, so "3"
                        // sets lastInput and progress to 3.
                        val index = entity.userInput?.toIntOrNull() ?: 1
                        lastInput.postValue(index)
                        progress.postValue(index)
                    }
                }
            } catch (e: Throwable) {
                WelderexLogApi.error(TAG, e.message)
            }
        }
    }

    /**
     * Expects result to be a number string. For type 4 the award is 3 stars, for type 2 it is the
     * value of result, and otherwise it is 1. For example, type 2 with result "2" gives 2 stars.
     * Stars are saved only when result is above 0.
     */
    fun submitResult(result: String, userInput: String?) {
        val task = task.value ?: return
        val historyEntity = ReadHistoryEntity()
        historyEntity.apply {
            this.source = this@ReadTaskOneViewModel.source
            this.taskIndex = task.taskIndex
            this.progress = this@ReadTaskOneViewModel.position
            this.result = result
            this.userInput = userInput
        }.also {
            this.historyEntity = it
            DBReadHistoryApi.saveReadHistory(it)
        }
        val question = question.value
        question?.answerList?.size
        val count = result.toInt()
        val point = when (task.type) {
            4 -> 3
            2 -> count
            else -> 1
        }
        if (result.toIntOrNull() ?: 0 > 0) {
            saveStarResult(task.taskIndex, position, point)
        }
    }

    /**
     * Unlike submitResult, type 2 awards one star per entry in answerList, with 1 when that list
     * is absent. Stars are saved only for a correct judgement.
     */
    fun submitJudgement(result: Boolean) {
        val task = task.value ?: return
        val historyEntity = ReadHistoryEntity()
        historyEntity.apply {
            this.source = this@ReadTaskOneViewModel.source
            this.taskIndex = task.taskIndex
            this.progress = this@ReadTaskOneViewModel.position
            this.result = if (result) "1" else "0"
            this.userInput = this@ReadTaskOneViewModel.userInput.value
        }.also {
            this.historyEntity = it
            DBReadHistoryApi.saveReadHistory(it)
        }
        val question = question.value
        val size = question?.answerList?.size ?: 1
        val point = when (task.type) {
            4 -> 3
            2 -> size
            else -> 1
        }
        if (result) {
            saveStarResult(task.taskIndex, position, point)
        }
    }

    fun saveStarResult(taskIdx: Int, tag: Int, point: Int) {
        WelderexLogApi.error(
            TAG,
            "阅读给星星，任务：$taskIdx,索引$tag,星星${point} "
        )
        // The key for taskIndex 5 and tag 2 is "reading_5_2", the same form isStarred builds. No
        // star is saved while source is null.
        val key = "reading_${taskIdx}_${tag}"
        source?.let {
            DBCommonStarImpl.addDictationStar2(point, "5041", it, key)
        }
    }

    fun isStarred(): Int {
        // When source is null, source.toString() gives "null", so the lookup uses that text.
        val position = "reading_${task.value?.taskIndex}_$position"
        return if (DBCommonStarApi.isStarStatementExists(
                "5041",
                source.toString(),
                position
            )
        ) 1
        else 0
    }

    /**
     * 返回值，第一个参数为每个空白的答题结果，[true,false,true]；第二个参数为正确答案的html，[答案1<br>答案2]
     */
    fun buildAnswerDisplay(answers: List<String>): Pair<List<Boolean>, String> {
        // One flag per user answer, so answer keys past the user's count get no flag. When answer
        // is not a JSON array, the flags stay false and the HTML is empty.
        val correct = MutableList(answers.size) { false }
        val correctAnswers = StringBuilder()

        val question = question.value
        if (question?.answer?.isJsonArray == true) {
            val answerArray: JsonArray? = question.answer?.asJsonArray
            val size = answerArray?.size() ?: 0
            for (i in 0 until size) {
                var result = answerArray?.get(i)?.asString ?: ""
                if (i < answers.size) {
                    // Comparison ignores case: "Cat" matches "cat".
                    correct[i] = answers[i].equals(result, ignoreCase = true)
                }
                // Blanks without a user answer count as wrong
                if (i >= correct.size || !correct[i]) {
                    // Wrong or unanswered keys are coloured. For user answers ["Cat"] and keys
                    // ["cat","dog"], the result is flags [true] and the HTML "cat<br><font
                    // color='#FF6634'>dog</font><br>".
                    result = "<font color='#FF6634'>$result</font>"
                }
                correctAnswers.append(result)
                correctAnswers.append("<br>")
            }
        }

        return Pair(correct, correctAnswers.toString())
    }

    fun getAnswerCount(): Int {
        val question = question.value
        val count = question?.answerList?.size ?: 1
        val type = task.value?.type ?: 1
        // Uses the same star rules as submitJudgement, so the count shown matches what a correct
        // judgement awards.
        return when (type) {
            2 -> count
            4 -> 3
            else -> 1
        }
    }

    fun isAnswerCorrect(): Boolean {
        val question = question.value ?: return false
        val option = question.option
        val answer = question.answer
        // Uses the first array element as the answer, or the text of a primitive, or else the JSON
        // text of the answer.
        val answerText = when (answer?.isJsonArray) {
            true -> question.answer?.asJsonArray?.get(0)?.asString
            else -> if (answer?.isJsonPrimitive == true) answer.asString else question.answer?.toString()
        }
        // progress holds a 1-based choice, which becomes a 0-based option index clamped at 0, so
        // progress 2 reads option[1].
        var progress = progress.value ?: 0
        progress -= 1
        if (progress < 0) progress = 0
        val select = option?.get(progress) ?: ""
        // The choice counts as correct when the option text contains the answer text.
        return select.contains(answerText.toString())
    }
}
