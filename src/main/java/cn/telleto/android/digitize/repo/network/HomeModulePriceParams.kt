/*
 * Puts an md5 string into a request body, read through the shared-preference delegate each time
 * invoke runs.
 */
package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import org.json.JSONObject

private class HomeModulePriceParams(
    private val dataMd5Delegate:SharedPreferenceApi<String>
) : (JSONObject) -> Unit {
    private val dataMd5: String by dataMd5Delegate

    override fun invoke(cdata: JSONObject) {
        cdata.put("md5", dataMd5)
    }
}
