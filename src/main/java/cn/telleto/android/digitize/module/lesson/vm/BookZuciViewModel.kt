/*
 * Parses a JSON array of ZuciInfo entries on an IO coroutine, sets every entry's showingList, and
 * posts the array to zuciList.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.SchoolWordData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookZuciViewModel : BaseViewModel() {

    val zuciList = MutableLiveData<List<SchoolWordData.ZuciInfo>>()

    fun loadDatas(wordData: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val wordDataList = gson.fromJson<List<SchoolWordData.ZuciInfo>>(wordData, object : TypeToken<List<SchoolWordData.ZuciInfo>>() {}.type)
            // 限制组词个数不超过4条
            wordDataList.forEach {
                // For example, 7 entries in list give showingList the first 4, while 3 entries, or
                // a null list, give showingList the list itself.
                if ((it.list?.size ?: 0) > 4) {
                    it.showingList = it.list?.subList(0, 4)
                } else {
                    it.showingList = it.list
                }
            }
            zuciList.postValue(wordDataList)
        }
    }

}
