/*
 * Tracks the selected textbook and computes the learning progress for a book. updateLearningStatus
 * reads the learned word keys for the book's dtype from the local database. It collects the word
 * ids of every sub-book listed in the book and counts how many were learned. It then posts that
 * count as a percentage of the book's wordCount.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.database.api.DBLessonStudyApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SchoolBookViewModel : BaseViewModel() {
    /**
     * Both preferences go through SharedPreferenceApi under fixed keys, with an empty string as
     * the default.
     */
    var selectBookDtype: String? by SharedPreferenceApi("130", "")
    /** 上次选择的课本 id，空串表示还没有选过 */
    var selectBookPreference: String by SharedPreferenceApi("131", "")
    var bookId: String? = null
    lateinit var selectedBook: StudyBookEntity
    lateinit var savedBook: StudyBookEntity
    val bookLiveData = MutableLiveData<Any?>()
    var learnedWords: ArrayList<String>? = null
    val progressLiveData = MutableLiveData<Float?>()
    val bookCache = LinkedHashMap<String, Any>()
    val wordCache = LinkedHashMap<String, Any>()

    fun updateLearningStatus(bookInfo: StudyBookEntity) {
        viewModelScope.launch (Dispatchers.IO) {
            selectedBook = bookInfo
            // A book without a dtype is looked up with an empty string.
            learnedWords = DBLessonStudyApi.getLocalStorageKeys(bookInfo.dtype ?: "")
            val bookList = arrayListOf<String>()
            bookInfo.list?.forEach {
                bookList.addAll(
                    this@SchoolBookViewModel.gson.fromJson(
                        this@SchoolBookViewModel.getDictString(
                            it,
                            ".fulu"
                        ), StudyBookEntity::class.java
                    )?.list?: arrayListOf()
                )
            }
            // intersect returns a set, so a word listed in two sub-books counts only once.
            val inter = bookList.intersect(learnedWords?: listOf())
            // For example, 30 learned words out of a wordCount of 120 give 0.25, posted as 25. A
            // wordCount of 0 gives NaN or Infinity, because this is float division.
            val progress = (inter?.size?: 0).toFloat() / bookInfo.wordCount.toFloat()
            progressLiveData.postValue(progress * 100)
        }
    }
}
