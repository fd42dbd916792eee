/*
 * Resolves each uwid to its word text on an IO coroutine, using the parent SchoolBookViewModel's
 * bookCache first and storing found entries back into it, then posts the words to wordList.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.DictWord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookCardPageViewModel : BaseViewModel() {

    val wordList = MutableLiveData<List<String>>()

    fun loadWords(uwids: List<String>, parentVm: SchoolBookViewModel) {
        viewModelScope.launch(Dispatchers.IO) {
            val tmpList = arrayListOf<String>()
            for (uwid in uwids) {
                // Only a cache miss calls lookupWordWithFallback.
                var wordInfo = parentVm.bookCache[uwid] as DictWord? ?: lookupWordWithFallback(uwid)
                if (wordInfo != null) {
                    parentVm.bookCache[uwid] = wordInfo
                }
                // Ids whose entry or word is null are skipped, so wordList can be shorter than
                // uwids.
                wordInfo?.word?.let {
                    tmpList.add(it)
                }
            }
            wordList.postValue(tmpList)
        }
    }

}
