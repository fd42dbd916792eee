/*
 * Rebuilds the star status of every example sentence of a word. The word's stored data is parsed,
 * and each uwid in its exampleUwid array is checked against the collection. The resulting map of
 * uwid to "1" or "0" is sent to the page's updateAllStarIconStatus function.
 */
package cn.telleto.android.digitize.repo.web.js

import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi

import com.welderex.framework.api.WelderexAppEnvApi

import org.json.JSONArray
import org.json.JSONObject

/**
 * 重新载入所有例句的收藏状态
 */
private suspend inline fun WordPageJsInterface.reloadCollectionStautes(uwid: String) {
    //载词数据详情
    val word = DBDictWordApi.queryWordData(uwid, viewModel?.let {
        WelderexAppEnvApi.gtypeId }.toString())

    if (word != null) {
        // optJSONArray gives null when exampleUwid is missing or not an array, and the page then
        // gets an empty object; if the word is not found, nothing is sent.
        val array: JSONArray? = JSONObject(word.wordData).optJSONArray("exampleUwid")
        val json = JSONObject()
        array?.apply {
            if (length() > 0) {
                for (i in 0 until length()) {
                    getString(i).apply {
                        if (DBCollectionApi.isWordInCollection(this)) {
                            //在收藏中
                            json.put(this, "1")
                        } else {
                            //不在收藏中
                            json.put(this, "0")
                        }
                    }
                }
            }

        }
        //调用js的updateAllStarIconStatus方法，更新所有例句的状态
        callJsMethod("updateAllStarIconStatus", json)
    }
}
