/*
 * Fills a request body that asks for several homeworks at once. It sets action mgethomework, the
 * dtype, and hids, an array of each task's homework_id in list order. An empty list sends an empty
 * array.
 */
package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.pojo.DictationTaskInfo
import org.json.JSONArray
import org.json.JSONObject

private class MuiltDictationsDetailParams(
    private val dtype: String,
    private val noResourceHomework: List<DictationTaskInfo>
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "mgethomework")
        cdata.put("dtype", dtype)

        val jsonArray = JSONArray()
        noResourceHomework.forEach {
            jsonArray.put(it.homework_id)
        }
        cdata.put("hids", jsonArray)
    }
}
