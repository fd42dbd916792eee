/*
 * Parses a JSON array of ZuciInfo entries on an IO coroutine and posts the result to dapeiList for
 * observers.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.SchoolWordData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookDapeiViewModel : BaseViewModel() {

    val dapeiList = MutableLiveData<List<SchoolWordData.ZuciInfo>>()

    fun loadDatas(wordData: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ZuciInfo objects instead of untyped maps.
            val wordDataList = gson.fromJson<List<SchoolWordData.ZuciInfo>>(wordData, object : TypeToken<List<SchoolWordData.ZuciInfo>>() {}.type)
            dapeiList.postValue(wordDataList)
        }
    }

}
