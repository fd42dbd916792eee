/*
 * Loads a book by id as a ".fulu" dictionary string and parses it with gson into book. It then
 * loads and parses each id in that book's list the same way. It posts the resulting entries, in
 * list order, to booksLiveData from the IO dispatcher.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.StudyBookEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SchoolBookSelectViewModel : BaseViewModel() {
    var book: StudyBookEntity? = null
    val booksLiveData = MutableLiveData<ArrayList<StudyBookEntity>>()
    fun loadBookListById(bookId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val bookStr = this@SchoolBookSelectViewModel.getDictString(bookId, ".fulu")
            book = gson.fromJson(bookStr, StudyBookEntity::class.java)
            val list = arrayListOf<StudyBookEntity>()
            book?.list?.forEach {
                val str = this@SchoolBookSelectViewModel.getDictString(it, ".fulu")
                val bean = gson.fromJson(str, StudyBookEntity::class.java)
                list.add(bean)
            }
            booksLiveData.postValue(list)
        }
    }
}
