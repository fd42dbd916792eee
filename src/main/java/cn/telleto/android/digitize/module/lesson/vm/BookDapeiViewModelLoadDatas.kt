/*
 * Parses a JSON array of ZuciInfo with the view model's Gson and posts it to dapeiList, which may
 * be done from any thread.
 */
package cn.telleto.android.digitize.module.lesson.vm

import cn.telleto.android.digitize.pojo.SchoolWordData
import com.google.gson.reflect.TypeToken

fun BookDapeiViewModel.loadDatas(json: String) {
    val list = gson.fromJson<List<SchoolWordData.ZuciInfo>>(
        json, object : TypeToken<List<SchoolWordData.ZuciInfo?>?>() {}.type
    )
    dapeiList.postValue(list)
}
