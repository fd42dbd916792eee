/*
 * Turns a study book into one flat list for a grouped word view: for each course unit it appends a
 * head item naming the unit, then one child item per word, and posts the list from the IO
 * dispatcher. The child items are also kept per unit name.
 */
package cn.telleto.android.digitize.module.memorize.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BookUnitWordChildInfo
import cn.telleto.android.digitize.pojo.BookUnitWordHeadInfo
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookWordsViewModel : BaseViewModel() {

    val unitWordsLiveData = MutableLiveData<ArrayList<Any>>()

    val wordsByUnitName = LinkedHashMap<String, ArrayList<Any>>()
    val unitWordsCache = LinkedHashMap<String, DictWord>()

    fun getCurrentUnitWords(unitbookId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val entity = DBStudyBookApi.getStudyBook(unitbookId)
            val wordsList = ArrayList<Any>()
            entity?.course?.forEach { unit ->
                val words = queryLocalDictByType("$unitbookId-${unit.index}", ".index")
                // A null result skips the unit, so it gets no head item either.
                words?.let {
                    wordsList.add(
                        BookUnitWordHeadInfo(courseName = unit.name ?: "")
                    )
                    val listWords = ArrayList<Any>(words.size)
                    listWords.addAll(words.map { word -> BookUnitWordChildInfo(word, unit.name ?: "") })
                    // Units that share a name, or have no name, overwrite one entry here.
                    wordsByUnitName[unit.name ?: ""] = listWords
                    wordsList.addAll(listWords)
                }
            }
            unitWordsLiveData.postValue(wordsList)
        }
    }
}
