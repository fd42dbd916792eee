/*
 * Reads a word's error-prone data on an IO coroutine. The yixiecuo string goes to yixiecuoText,
 * and each yiducuo array element becomes a DictYicuoInfo in yiducuoList.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.DictYicuoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class BookYicuoViewModel : BaseViewModel() {

    val yixiecuoText = MutableLiveData<String>()

    val yiducuoList = MutableLiveData<List<DictYicuoInfo>>()

    fun loadDatas(wordData: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val tmpList = arrayListOf<DictYicuoInfo>()
            val jObj = JSONObject(wordData)
            // yixiecuoText is posted only when its key exists and otherwise keeps its earlier
            // value, while yiducuoList is always posted and is empty when yiducuo is absent.
            if (jObj.has("yixiecuo")) {
                val text = jObj.optString("yixiecuo")
                yixiecuoText.postValue(text)
            }
            if (jObj.has("yiducuo")) {
                val arr = jObj.optJSONArray("yiducuo")
                for (i in 0 until arr.length()) {
                    val obj = arr.get(i)
                    val info = gson.fromJson(obj.toString(), DictYicuoInfo::class.java)
                    // Only words with isKey equal to 1 take the item-level py, and the other words
                    // keep their own.
                    info.word?.forEach { word ->
                        if (word?.isKey == 1) {
                            word.py = info.py
                        }
                    }
                    tmpList.add(info)
                }
            }
            yiducuoList.postValue(tmpList)
        }
    }

}
