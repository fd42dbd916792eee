/*
 * Parses a JSON array of ZuciInfo, caps each entry's showingList at four items, and posts the list
 * to zuciList.
 */
package cn.telleto.android.digitize.module.lesson.vm

import cn.telleto.android.digitize.pojo.SchoolWordData
import com.google.gson.reflect.TypeToken

fun BookZuciViewModel.loadDatas(json: String) {
    val list = gson.fromJson<List<SchoolWordData.ZuciInfo>>(
        json, object : TypeToken<List<SchoolWordData.ZuciInfo?>?>() {}.type
    )

    list.forEach {
        val size = it.list?.size ?: 0
        // For example, six items show the first four, while a null list stays null.
        val n = if (size > 4) {
            it.list?.subList(0, 4)
        } else {
            it.list
        }
        it.showingList = n
    }

    zuciList.postValue(list)
}
