/*
 * Presents one exam question to the UI. showQuestion fills the LiveData fields from a question
 * entity and the settings, then starts a checker on Dispatchers.IO. The uwid and firstRight values
 * are written into SavedStateHandle by their setters and again in onCleared, and init reloads a
 * saved uwid. refreshTitle and toggleMaster run collection reads and writes off the main thread
 * and update titleField and hasMaster.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.ExamExampleEntity
import cn.telleto.android.digitize.pojo.ExamOptionEntity
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExamQuestionViewModel(val savedState: SavedStateHandle) : BaseRepository() {
    val options = MutableLiveData<List<ExamOptionEntity>>()
    val question = MutableLiveData<ExamQuestionEntity>()
    /**
     * Fields made with savedState.getLiveData survive process death under their bundle_ keys. The
     * plain MutableLiveData fields start fresh each time.
     */
    val passed = savedState.getLiveData("bundle_passed", false)
    val checked = MutableLiveData(false)
    val result = savedState.getLiveData<Boolean>("bundle_result")
    val showAnswer = MutableLiveData(false)
    /**
     * Defaults to true when nothing was saved, and every assignment is also written to the saved
     * state.
     */
    var firstRight = savedState.get<Boolean>("bundle_first_right") ?: true
        set(value) {
            field = value
            savedState.set("bundle_first_right", value)
        }
    val tracker = AtomicInteger(0)
    val toggle = NonNullObservableBoolean(false)
    val loading = MutableLiveData(false)
    val hasMaster = savedState.getLiveData<Boolean>("bundle_has_master")
    val showDetail = savedState.getLiveData<Boolean>("bundle_show_detail", false)
    val userInput = savedState.getLiveData<String>("bundle_user_input", "")
    val showDetailArrow = savedState.getLiveData<Boolean>("bundle_show_detail_arrow", false)
    val word = MutableLiveData<String>()
    val translation = MutableLiveData<String>()
    val collocation = MutableLiveData<String>()
    val examples = MutableLiveData<List<ExamExampleEntity>>()
    val wordMode = MutableLiveData(false)
    val notes = MutableLiveData<String>()
    val detail = MutableLiveData<String>()
    val titleField = NonNullObservableBoolean(false)
    var uwid: String? = null
        set(value) {
            field = value
            savedState.set("bundle_uwid", value)
        }

    init {
        // Restores the saved uwid; the title is refreshed only if that key was
        // saved.
        savedState.keys().forEach { key ->
            if (key == "bundle_uwid") {
                uwid = savedState.get(key)
                refreshTitle()
            }
        }
    }

    fun showQuestion(question: ExamQuestionEntity, settingInfo: ExamSettingInfo) {
        uwid = question.uwid
        refreshTitle()
        // Shuffles the entity's own options list in place, so the caller's entity is changed and a
        // repeated call gives a new order.
        question.options?.apply { Collections.shuffle(this) }
        // postValue delivers later on the main thread, so options.value read straight after this
        // call may still hold the old list.
        options.postValue(
            question.options ?: ArrayList()
        )
        // The question type picks the text. Type 2 prefers the phrase. Type 3 shows the
        // definition: Chinese first when getDefLang() is 7, otherwise English and then Chinese.
        // Type 5 prefixes the part of speech. Type 4 shows nothing, and any other type shows the
        // word.
        word.postValue(
            when (question.type) {
                2 -> if (question.phrase.isNullOrEmpty()) question.word else question.phrase
                3 -> if (settingInfo.getDefLang() == 7) {
                    question.chdef ?: question.word
                } else {
                    question.endef ?: (question.chdef ?: question.word)
                }

                // For example, pos "n", no phraseDef, getDefLang() 7 and a null chdef give "n. "
                // followed by the word. A null pos makes the text start with ". ".
                5 -> {
                    "${question.pos ?: ""}. ${if (question.phraseDef.isNullOrEmpty()) {
                        if (settingInfo.getDefLang() == 7) {
                            question.chdef ?: question.word
                        } else {
                            question.endef ?: (question.chdef ?: question.word)
                        }
                    } else {
                        question.phraseDef
                    }}"
                }

                4 -> ""
                else -> question.word
            }
        )
        translation.postValue("${question.endef ?: ""}  ${question.chdef}")
        // When there are no examples, collocation and examples are not posted and keep the
        // previous question's values.
        question.example?.firstOrNull()?.let { explain ->
            collocation.postValue(explain.collo ?: explain.prop)
            // If the first example has data, that data is posted. Otherwise, if it has a word, the
            // whole example list is posted, and if not, an empty list is posted.
            if (explain.data.isNullOrEmpty()) {
                if (explain.word.isNullOrEmpty()) {
                    examples.postValue(explain.data ?: emptyList())
                } else {
                    examples.postValue(question.example)
                }
            } else {
                examples.postValue(explain.data ?: emptyList())
            }
        }
        // Only pos "phr v" turns word mode off; any other pos, null included, turns it on.
        wordMode.postValue(question.pos != "phr v")
        this.question.postValue(question)
        viewModelScope.launch(Dispatchers.IO) { ExamQuestionChecker(this@ExamQuestionViewModel).check() }
    }

    fun refreshTitle() {
        viewModelScope.launch(Dispatchers.IO) {
            titleField.set(CollectionRepository.isWordInCollection(uwid))
        }
    }

    fun toggleMaster(call: (uwid: String, hasMaster: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // An unset hasMaster counts as false, so the first toggle saves level "4" and posts
            // true.
            val hasMaster = hasMaster.value ?: false
            CollectionRepository.saveWordLevel(uwid.toString(), if (hasMaster) "1" else "4")
            this@ExamQuestionViewModel.hasMaster.postValue(!hasMaster)
            // The callback receives the value from before the toggle and runs on the IO
            // dispatcher. It is skipped when uwid is null.
            call(uwid ?: return@launch, hasMaster)
        }
    }

    override fun onCleared() {
        savedState.set("bundle_uwid", uwid)
        savedState.set("bundle_first_right", firstRight)
        super.onCleared()
    }
}
