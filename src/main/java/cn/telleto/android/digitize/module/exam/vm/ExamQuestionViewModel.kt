/*
 * Holds the state of one exam question page. loadQuestion takes a question entity and the exam
 * settings, shuffles the options, works out the prompt, definition, collocation and examples, and
 * posts them to LiveData for the view. Fields backed by the SavedStateHandle survive process
 * recreation, and the other fields reset with the ViewModel. The current word id ties the page to
 * the local database: refreshCollectStatus and updateWordFamiliar read its state on the IO
 * dispatcher, and setWordMasterish toggles its familiarity level.
 */
package cn.telleto.android.digitize.module.exam.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ExamExampleEntity
import cn.telleto.android.digitize.pojo.ExamOptionEntity
import cn.telleto.android.digitize.pojo.ExamQuestionEntity
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi

import welderex.callback.ComposeUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

class ExamQuestionViewModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    val options = MutableLiveData<List<ExamOptionEntity>>()
    val currentQuestion = MutableLiveData<ExamQuestionEntity>()
    val passed: MutableLiveData<Boolean> = savedStateHandle.getLiveData(KEY_PASSED, false)
    val submitting = MutableLiveData(false)
    val result = savedStateHandle.getLiveData<Boolean>(KEY_RESULT)
    val answered = MutableLiveData(false)
    /**
     * The setter writes each change back to the handle. The value starts as true when nothing was
     * saved.
     */
    var firstRight: Boolean = savedStateHandle[KEY_FIRST_RIGHT] ?: true
        set(value) {
            field = value
            savedStateHandle[KEY_FIRST_RIGHT] = value
        }
    val wrongCount = IntObservableField(0)
    val flagged = BooleanObservableField(false)
    val loading = MutableLiveData(false)
    val hasMaster: MutableLiveData<Boolean> = savedStateHandle.getLiveData(KEY_HAS_MASTER)
    val showDetail: MutableLiveData<Boolean> = savedStateHandle.getLiveData(KEY_SHOW_DETAIL, false)
    val userInput: MutableLiveData<String> = savedStateHandle.getLiveData(KEY_USER_INPUT, "")
    val showDetailArrow: MutableLiveData<Boolean> = savedStateHandle.getLiveData(KEY_SHOW_DETAIL_ARROW, false)
    /** 答对且不自动跳题时显示“下一题” */
    val showNext = MutableLiveData(false)
    /** Handwriting recognised for the upper and lower lines; empty until a result arrives. */
    val handWriteResultUpper = MutableLiveData<String>()
    val handWriteResultLower = MutableLiveData<String>()
    val retrying = MutableLiveData(false)
    val word = MutableLiveData<String>()
    val definition = MutableLiveData<String>()
    val collocation = MutableLiveData<String>()
    val examples = MutableLiveData<List<ExamExampleEntity>>()
    val posVisible = MutableLiveData(false)
    val hint = MutableLiveData<String>()
    val detail = MutableLiveData<String>()
    /**
     * Setting the id also stores it in the handle, and init reads it back from there when the page
     * is restored.
     */
    var currentUwid: String? = null
        set(value) {
            field = value
            savedStateHandle[KEY_CURRENT_UWID] = value
        }
    val collected = BooleanObservableField(false)
    /** The example under the options shows once the hint button is clicked. */
    val showHint = BooleanObservableField(false)

    /**
     * Restores the word id kept in the handle so the collected flag matches the restored page
     * before any question loads.
     */
    init {
        // Only the word id key triggers work here, because the other saved keys are already bound
        // through getLiveData.
        savedStateHandle.keys()?.forEach {
            when (it) {
                KEY_CURRENT_UWID -> {
                    currentUwid = savedStateHandle[it]
                    refreshCollectStatus()
                }
            }
        }
    }

    fun loadQuestion(entity: ExamQuestionEntity, info: ExamSettingInfo) {
        currentUwid = entity.uwid
        refreshCollectStatus()
        // The shuffle reorders the entity's own list, so the entity keeps the new order. A null
        // list is posted as an empty list.
        entity.options?.shuffle()
        options.postValue(entity.options ?: arrayListOf())
        // The prompt depends on the question type. Type 4 shows nothing, 5 shows the part of
        // speech and a definition, 2 shows the phrase or the word, 3 shows a definition, and any
        // other type shows the word. For example, type 5 with pos "n", no phrase definition and
        // defLang 7 gives "n. " followed by chdef.
        val word = when (entity.type) {
            4 -> ""
            5 -> {
                val pos = entity.pos ?: ""
                val word = if (entity.phraseDef.isNullOrEmpty()) {
                    // With defLang 7, chdef is tried first. Any other value tries endef, then
                    // chdef, and falls back to the word.
                    if (info.defLang == 7)
                        entity.chdef ?: entity.word
                    else
                        entity.endef ?: entity.chdef ?: entity.word
                } else {
                    entity.phraseDef
                }
                ComposeUtils.concatThree(pos, ". ", word.toString())
            }

            2 -> {
                if (entity.phrase.isNullOrEmpty())
                    entity.word
                else
                    entity.phrase

            }

            3 -> if (info.defLang == 7)
                entity.chdef ?: entity.word
            else
                entity.endef ?: entity.chdef ?: entity.word

            else -> entity.word
        }
        this.word.postValue(word)
        // Missing definitions become empty, so the text can start or end with the two-space
        // separator.
        definition.postValue("${entity.endef ?: ""}  ${entity.chdef ?: ""}")
        // Only the first example entry is read. With no examples, collocation and examples keep
        // their previous values.
        entity.example?.firstOrNull()?.run {
            //搭配和例句其实都在例句数组里面 ，这里处理下
            collocation.postValue(this.collo ?: this.prop)
            // Nested data in the first entry is shown if present. Otherwise the whole example
            // array is shown when that entry has its own word, and an empty list when it does not.
            if (this.data.isNullOrEmpty()) {
                if (this.word.isNullOrEmpty())
                    examples.postValue(this.data ?: emptyList())
                else
                    examples.postValue(entity.example)
            } else examples.postValue(this.data ?: emptyList())
        }
        // Only the part of speech "phr v" hides it, so a null pos still shows it.
        val needPosVisible = entity.pos != "phr v"
        posVisible.postValue(needPosVisible)
        currentQuestion.postValue(entity)
        // This call runs after currentUwid is set above, so the lookup uses this question's id.
        updateWordFamiliar()
    }

    fun refreshCollectStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            collected.set(DBCollectionApi.isWordInCollection(currentUwid))
        }
    }

    fun setWordMasterish(removePageCallback: (wordUwid: String, hasMaster: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // A mastered word gets level "1" and any other word gets "4", then hasMaster flips.
            // The callback runs on the IO dispatcher and receives the value from before the flip.
            val hasMaster = this@ExamQuestionViewModel.hasMaster.value ?: false
            DBCollectionApi.saveFamiliarLevel(currentUwid.toString(), if (hasMaster) "1" else "4")
            this@ExamQuestionViewModel.hasMaster.postValue(!hasMaster)
            currentUwid?.let { removePageCallback.invoke(it, hasMaster) }
        }
    }

    fun updateWordFamiliar() {
        viewModelScope.launch(Dispatchers.IO) {
            val uwid = currentUwid ?: return@launch
            val masterish = DBCollectionApi.getFamiliarLevel(uwid)
            // Level 4 counts as mastered, which matches the "4" written by setWordMasterish.
            hasMaster.postValue(masterish == 4)
        }
    }

    companion object {
        const val KEY_PASSED = "bundle_passed"
        const val KEY_RESULT = "bundle_result"
        const val KEY_FIRST_RIGHT = "bundle_first_right"
        const val KEY_HAS_MASTER = "bundle_has_master"
        const val KEY_SHOW_DETAIL = "bundle_show_detail"
        const val KEY_USER_INPUT = "bundle_user_input"
        const val KEY_SHOW_DETAIL_ARROW = "bundle_show_detail_arrow"
        const val KEY_CURRENT_UWID = "bundle_uwid"
    }
}
