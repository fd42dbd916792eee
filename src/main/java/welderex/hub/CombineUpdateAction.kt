/*
 * Given a url, releases the lexicon named by the url's file part with ".adgz" removed and
 * decompresses it again. It then searches jsonData for the top-level key whose object's "id" plus
 * ".adgz" equals that file part. The callback gets that key (null when nothing matches), the
 * lexicon name and the decompress result, which is also returned.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class CombineUpdateAction(
    val jsonData: JSONObject,
    val callback: ((String?, String, Boolean) -> Unit)?
) : (String) -> Boolean {
    override fun invoke(url: String): Boolean {
        val value = url
        val packageName = StringUtils3.fileNameAfterSlash(value)
        val ciku = packageName.replace(".adgz", "")
        WelderexLogApi.nLog("combineUpdate() installAction url=$value packageName=$packageName")

        WelderexAppLexiconApi.releaseADict(ciku)
        val result = WelderexAppLexiconApi.decompressLexicon(false, null, ciku, true, true)
        val data = jsonData
        var key: String? = null
        val keys = data.keys()
        while (true) {
            if (!keys.hasNext()) break
            val next = keys.next()
            val item = data.optJSONObject(next)
            if (packageName == "${item?.optString("id")}.adgz") {
                key = next
                break
            }
        }
        WelderexLogApi.nLog("combineUpdate() install cikuDtype=$key ciku=$ciku result=$result")
        callback?.invoke(key, ciku, result)
        return result
    }
}
