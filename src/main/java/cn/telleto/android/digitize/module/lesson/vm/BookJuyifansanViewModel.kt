/*
 * Turns one word's JSON object into a flat list of JuyifansanInfo groups for display. loadDatas
 * walks the object's keys on an IO coroutine and maps each recognised group through Gson. It trims
 * each group with limitShowingList and posts the whole list to juyifansanList once, at the end.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.SchoolWordData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class BookJuyifansanViewModel : BaseViewModel() {

    val juyifansanList = MutableLiveData<List<SchoolWordData.JuyifansanInfo>>()

    fun loadDatas(wordData: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val tmpList = arrayListOf<SchoolWordData.JuyifansanInfo>()
            val jObj = JSONObject(wordData)
            // Items follow the key order of the parsed object, and keys other than the five
            // handled below are ignored.
            val iter = jObj.keys()
            while (iter.hasNext()) {
                // tongyin, fan and jin each hold one object and add one item, while qubushou and
                // tongbushou hold arrays and add one item per element.
                when (iter.next()) {
                    "tongyin" -> {
                        val obj = jObj.optJSONObject("tongyin")
                        val info = gson.fromJson(obj.toString(), SchoolWordData.JuyifansanInfo::class.java)
                        limitShowingList(info!!)
                        tmpList.add(info)
                    }
                    "fan" -> {
                        val obj = jObj.optJSONObject("fan")
                        val info = gson.fromJson(obj.toString(), SchoolWordData.JuyifansanInfo::class.java)
                        limitShowingList(info!!)
                        tmpList.add(info)
                    }
                    "jin" -> {
                        val obj = jObj.optJSONObject("jin")
                        val info = gson.fromJson(obj.toString(), SchoolWordData.JuyifansanInfo::class.java)
                        limitShowingList(info!!)
                        tmpList.add(info)
                    }
                    "qubushou" -> {
                        // For example, a qubushou array of three objects adds three items to
                        // tmpList.
                        val arr = jObj.optJSONArray("qubushou")
                        for (i in 0 until arr.length()) {
                            val obj = arr.getJSONObject(i)
                            val info = gson.fromJson(obj.toString(), SchoolWordData.JuyifansanInfo::class.java)
                            limitShowingList(info!!)
                            tmpList.add(info)
                        }
                    }
                    "tongbushou" -> {
                        val arr = jObj.optJSONArray("tongbushou")
                        for (i in 0 until arr.length()) {
                            val obj = arr.getJSONObject(i)
                            val info = gson.fromJson(obj.toString(), SchoolWordData.JuyifansanInfo::class.java)
                            limitShowingList(info!!)
                            tmpList.add(info)
                        }
                    }
                }
            }
            // postValue is needed because this runs off the main thread, and observers receive the
            // list on the main thread.
            juyifansanList.postValue(tmpList)
        }
    }

    // Shows at most the first 6 entries
    fun limitShowingList(info: SchoolWordData.JuyifansanInfo) {
        // For example, a list of 9 entries gives showingList its first 6, while a list of 6 or
        // fewer, or a null list, leaves showingList as it was.
        info.run {
            if ((list?.size ?: 0) > 6) {
                showingList = list?.subList(0, 6)
            }
        }
    }

}
