/*
 * Fills a request body with env appwebview and the query q. The cached md5 is added only when it
 * is non-null and non-empty.
 */
package cn.telleto.android.digitize.repo.network

import org.json.JSONObject

/**
 * @param cacheDataMd5: 已缓存数据集的MD5值
 */
private class SvgDataInfoParams(
    private val cacheDataMd5: String?,
    private val q: String
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("env", "appwebview")
        if (!cacheDataMd5.isNullOrEmpty()) {
            cdata.put("md5", cacheDataMd5)
        }
        cdata.put("q", q)
    }
}
