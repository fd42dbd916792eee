/*
 * Adds socket connection fields to cdata: the action if present, then each extra param, then the
 * stored last sid.
 */
package com.welderex.framework.repo.network.api

import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import org.json.JSONObject

class WebSocketWssInfoCallback(
    private val action: String?,
    private val extraParams: HashMap<String, String>?
) : (JSONObject) -> Unit {
    /**
     * 获取套接字 连接信息
     */
    override fun invoke(cdata: JSONObject) {
        if (!this.action.isNullOrEmpty())
            cdata.put("action", this.action)
        this.extraParams?.apply {
            if (this.isNotEmpty()) {
                // Extra params are put after action, so an extra "action" key replaces it.
                forEach { key, value ->
                    cdata.put(key, value)
                }
            }
        }
        // This is read from preferences on each invoke; the empty default sends no last field.
        val lastSid: String by AppSharedPreferenceApi("0045", "")
        if (lastSid.length > 0) {
            cdata.put("last", lastSid)
        }
    }
}
