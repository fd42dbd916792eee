/*
 * Copies every key of the given JSON object into the request body, replacing any value already
 * stored under the same key.
 */
package cn.telleto.android.digitize.repo.network

import org.json.JSONObject

private class WebPhpRequestParams(private val paramsObject: JSONObject) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        for (key in paramsObject.keys()) {
            cdata.put(key, paramsObject.get(key))
        }
    }
}
