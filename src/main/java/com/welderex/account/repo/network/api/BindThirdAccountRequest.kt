/*
 * Fills a request's cdata JSON for binding a third-party account: a provider name picked from
 * accountType, then the openId, and a forcebind action when asked.
 */
package com.welderex.account.repo.network.api

import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import org.json.JSONObject

internal class BindThirdAccountRequest(
    private val accountType: Int,
    private val openId: String,
    private val isForceBind: Boolean
) : (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        // Types other than 0, 1, 2, 3 and 7 write no provider key at all.
        when (accountType) {
            0 -> cdata.put("provider", "qq")
            1 -> cdata.put("provider", "weibo")
            2 -> {
                cdata.put("provider", "wechat")
                val wxOpenId: String by AppSharedPreferenceApi("0063", "")
                if (wxOpenId.isNotEmpty()) {
                    cdata.put("wx_openId", wxOpenId)
                }
            }
            3 -> cdata.put("provider", "huawei")
            7 -> cdata.put("provider", " honor")
        }
        cdata.put("openId", openId)
        // Without isForceBind, no action key is written.
        if (isForceBind) {
            cdata.put("action", "forcebind")
        }
    }
}
