/*
 * Turns one JSON string into view model state. A yixiecuo string, if present, is posted to
 * queryText. Each element of the yiducuo array becomes a DictYicuoInfo whose key words take its
 * py. The resulting list is posted to resultList, and it is empty when yiducuo is absent.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictYicuoInfo
import cn.telleto.android.digitize.pojo.DictYicuoWordInfo

import kotlinx.coroutines.CoroutineScope

import org.json.JSONArray
import org.json.JSONObject

// 解析 yixiecuo 和 yiducuo 数据
internal class ParseYicuoCoroutine(
    private val json: String,
    private val viewModel: WordCorrectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val cuoList = ArrayList<DictYicuoInfo>()
        val yiduInfo = JSONObject(json)

        if (yiduInfo.has("yixiecuo")) {
            viewModel.queryText.postValue(yiduInfo.optString("yixiecuo"))
        }
        if (yiduInfo.has("yiducuo")) {
            val jsonArray: JSONArray = yiduInfo.optJSONArray("yiducuo")
            for (i in 0 until jsonArray.length()) {
                val cuoObj = jsonArray.get(i)
                val cuoInfo = viewModel.gson.fromJson(cuoObj.toString(), DictYicuoInfo::class.java)
                // Only word entries with isKey equal to 1 get the pinyin. A null word list or null
                // entries are skipped through the safe calls.
                cuoInfo.word
                    ?.filter { it?.isKey == 1 }
                    ?.forEach { wordInfo: DictYicuoWordInfo? -> wordInfo?.py = cuoInfo.py }
                cuoList.add(cuoInfo)
            }
        }
        viewModel.resultList.postValue(cuoList)
    }
}
