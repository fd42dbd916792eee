/*
 * Fills cdata with the action and, only when nid is neither empty nor "0", a notice field.
 */
package com.welderex.framework.repo.network.api

import org.json.JSONObject

/**
 * 获取限时优惠信息
 */
class PromotionPersonalDataCallback(private val action: String, private val nid: String?) :
    (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", action)
        if (!nid.isNullOrEmpty() && nid != "0") {
            cdata.put("notice", nid)
        }
    }
}
